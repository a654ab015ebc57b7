package com.obratia.xtudrandroid.androidtagview

import android.content.Context
import android.graphics.drawable.GradientDrawable

import androidx.appcompat.widget.AppCompatTextView

/**
 * One tag: its text on a rounded background with an optional border.
 */
class TagView(context: Context, text: String) : AppCompatTextView(context) {

    private val shape = GradientDrawable()

    init {
        this.text = text
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
        background = shape
    }

    fun setTagBackgroundColor(color: Int) = shape.setColor(color)

    fun setBorderWidth(width: Float) = shape.setStroke(width.toInt(), 0)

    fun setBorderRadius(radius: Float) {
        shape.cornerRadius = radius * resources.displayMetrics.density
    }

    fun setTagTextColor(color: Int) = setTextColor(color)
}
