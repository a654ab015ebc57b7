/*
 * Clips an image view to a rounded rectangle through its outline, so the drawn content follows the
 * rounded corners.
 */
package com.obratia.xtudrandroid

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

/**
 * Imagen de las burbujas del chat (foto, mapa) con las esquinas redondeadas.
 */
class RoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The radius is 12 dp converted to pixels; at density 2.0 that is 24 px. Width and
                // height are read on each call, so the shape tracks the current size.
                outline.setRoundRect(0, 0, view.width, view.height, 12 * resources.displayMetrics.density)
            }
        }
        clipToOutline = true
    }
}
