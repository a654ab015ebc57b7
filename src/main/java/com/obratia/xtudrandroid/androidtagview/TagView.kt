/*
 * Shows a text view with 8 dp padding on the sides and half of that above and below. Its
 * background is a single GradientDrawable that the colour, border and radius setters change in
 * place.
 */
package com.obratia.xtudrandroid.androidtagview

import android.content.Context
import android.graphics.drawable.GradientDrawable

import androidx.appcompat.widget.AppCompatTextView

/**
 * One tag: its text on a rounded background with an optional border.
 */
class TagView(context: Context, text: String) : AppCompatTextView(context) {

    /**
     * Kept as a field so the setters below change the drawable that is already set as the
     * background.
     */
    private val shape = GradientDrawable()

    init {
        this.text = text
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
        background = shape
    }

    var tagBackgroundColor = 0
        set(color) { field = color; shape.setColor(color) }

    var borderWidth = 0f
        set(width) { field = width; shape.setStroke(width.toInt(), 0) }

    var borderRadius = 0f
        set(radius) { field = radius; shape.cornerRadius = radius * resources.displayMetrics.density }

    var tagTextColor = 0
        set(color) { field = color; setTextColor(color) }
}
