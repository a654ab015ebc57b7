/*
 * Callback pair for drag start and drag end, passing isMenuOpened on end.
 */
package com.obratia.xtudrandroid.dragstate

interface DragStateListener {
    fun onDragStart()
    fun onDragEnd(isMenuOpened: Boolean)
}
