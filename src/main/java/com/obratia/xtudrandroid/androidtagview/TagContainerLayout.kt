/*
 * Places TagView children left to right and starts a new row when the next tag would pass the
 * available width. onMeasure runs this wrapping to find the widest row and the total height.
 * onLayout walks the children again row by row; with a centred gravity it shifts each row by half
 * of its free space. Tags and rows are separated by the same 6 dp gap.
 */
package com.obratia.xtudrandroid.androidtagview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup

/**
 * Tags laid out in rows that wrap at the layout's width; with a centred gravity each row is
 * centred.
 */
class TagContainerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    var gravity = Gravity.START
    /**
     * 6 dp converted to pixels and truncated; used both between tags and between rows.
     */
    private val gap = (6 * resources.displayMetrics.density).toInt()

    fun addTag(text: String) {
        addView(TagView(context, text))
    }

    /**
     * Throws if the position is out of range or the child there is not a TagView.
     */
    fun getTagView(position: Int): TagView = getChildAt(position) as TagView

    fun removeAllTags() = removeAllViews()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With an UNSPECIFIED width there is no limit, so every tag stays on one row.
        val width = MeasureSpec.getSize(widthMeasureSpec).takeIf { MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED } ?: Int.MAX_VALUE
        var x = 0; var y = 0; var rowHeight = 0; var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // The x > 0 test keeps a tag wider than the whole width on a row of its own instead of
            // leaving an empty row before it. For example, with width 100, tags 60 and 50 and a
            // gap of 6, the second tag starts at x = 66, and 66 + 50 = 116 > 100, so it wraps.
            if (x > 0 && x + child.measuredWidth > width) { y += rowHeight + gap; x = 0; rowHeight = 0 }
            x += child.measuredWidth + gap
            rowHeight = maxOf(rowHeight, child.measuredHeight)
            // x includes a trailing gap, so the gap is subtracted to get the row's real width.
            widest = maxOf(widest, x - gap)
        }
        // The height is all wrapped rows plus the last row, whose following gap is never added.
        setMeasuredDimension(resolveSize(widest, widthMeasureSpec), resolveSize(y + rowHeight, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var start = 0; var y = 0
        while (start < childCount) {
            var end = start; var rowWidth = 0; var rowHeight = 0
            // Uses the same fit test as onMeasure but against r - l, so the first tag of a row is
            // always taken even when it is too wide.
            while (end < childCount && (end == start || rowWidth + gap + getChildAt(end).measuredWidth <= r - l)) {
                rowWidth += (if (end > start) gap else 0) + getChildAt(end).measuredWidth
                rowHeight = maxOf(rowHeight, getChildAt(end).measuredHeight)
                end++
            }
            // Only the horizontal bits of gravity count. For example, width 300 and row 200 give
            // an offset of 50.
            var x = if (gravity and Gravity.HORIZONTAL_GRAVITY_MASK == Gravity.CENTER_HORIZONTAL) (r - l - rowWidth) / 2 else 0
            for (i in start until end) {
                val child = getChildAt(i)
                child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
                x += child.measuredWidth + gap
            }
            y += rowHeight + gap
            start = end
        }
    }
}
