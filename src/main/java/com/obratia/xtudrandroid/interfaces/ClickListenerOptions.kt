/*
 * Single-method callback receiving the clicked view and an Int index.
 */
package com.obratia.xtudrandroid.interfaces

import android.view.View

interface ClickListenerOptions {
    fun onClick(vista: View, index: Int)
}
