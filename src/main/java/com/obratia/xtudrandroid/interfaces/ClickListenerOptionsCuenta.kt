package com.obratia.xtudrandroid.interfaces

import android.view.View

interface ClickListenerOptionsCuenta {
    fun onClick(vista: View, index: Int)
}
