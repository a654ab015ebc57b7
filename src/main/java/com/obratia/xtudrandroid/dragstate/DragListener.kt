/*
 * Callback that receives a drag progress value as a Float.
 */
package com.obratia.xtudrandroid.dragstate

interface DragListener {
    fun onDrag(progress: Float)
}
