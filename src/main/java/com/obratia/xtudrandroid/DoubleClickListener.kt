/*
 * The callback pair that DoubleClick calls once it has classified a tap as single or double.
 */
package com.obratia.xtudrandroid

import android.view.View

interface DoubleClickListener {
    fun onSingleClickEvent(view: View)
    fun onDoubleClickEvent(view: View)
}
