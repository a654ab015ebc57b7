/*
 * Callback taking the clicked view and that item's Int position.
 */
package com.obratia.xtudrandroid.interfaces

import android.view.View

interface ClickListenerChangePass {
    fun onClick(vista: View, position: Int)
}
