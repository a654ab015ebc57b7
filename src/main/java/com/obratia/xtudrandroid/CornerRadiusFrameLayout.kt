/*
 * A frame layout that clips all of its drawing, children included, to a rectangle with rounded top
 * corners. The path is rebuilt whenever the size or the radius changes.
 */
package com.obratia.xtudrandroid

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Sheet container whose two upper corners are clipped to cornerRadius; 0 draws square corners.
 */
class CornerRadiusFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val path = Path()
    private val rect = RectF()
    private var cornerRadius = 0f

    fun setCornerRadius(radius: Float) {
        // With the same radius there is no rebuild and no redraw.
        if (radius == cornerRadius) return
        cornerRadius = radius
        resetPath()
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rect.set(0f, 0f, w.toFloat(), h.toFloat())
        // The path depends on the view's bounds, so a new size needs a new path.
        resetPath()
    }

    override fun draw(canvas: Canvas) {
        if (cornerRadius == 0f) {
            super.draw(canvas)
            return
        }
        // Saving and then restoring to the saved count keeps the clip from leaking into whatever
        // draws after this view.
        val save = canvas.save()
        canvas.clipPath(path)
        super.draw(canvas)
        canvas.restoreToCount(save)
    }

    private fun resetPath() {
        path.reset()
        val r = cornerRadius
        // The radius pairs run top-left, top-right, bottom-right, bottom-left, so only the first
        // two corners get radius r.
        path.addRoundRect(rect, floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f), Path.Direction.CW)
    }
}
