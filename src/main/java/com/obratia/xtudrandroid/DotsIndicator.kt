/*
 * Builds one round dot per adapter item of a ViewPager2 and recolours the dots from the pager's
 * scroll callbacks, blending between the unselected colour and white. attachTo must run after the
 * pager has its adapter, because the dot count is read only once there. Old dots are cleared
 * before the new ones are inflated.
 */
package com.obratia.xtudrandroid

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.viewpager2.widget.ViewPager2

import com.obratia.xtudrandroid.databinding.DotLayoutBinding

/**
 * One dot per page of a ViewPager2; the current page's dot is filled and the colour slides to
 * the next dot while the pager is dragged. A tap on a dot shows its page.
 */
class DotsIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    var pager: ViewPager2? = null
        private set
    private val dots = ArrayList<ImageView>()

    /**
     * This only stores the pager; no dots are built and no callback is registered.
     */
    fun setViewPager2(viewPager2: ViewPager2) {
        pager = viewPager2
    }

    fun attachTo(viewPager2: ViewPager2) {
        pager = viewPager2
        removeAllViews()
        dots.clear()
        // This is 8 dp in pixels: at density 2.0 the dot is 16 px square.
        val size = (8 * resources.displayMetrics.density).toInt()
        repeat(viewPager2.adapter?.itemCount ?: 0) { index ->
            val dot = DotLayoutBinding.inflate(LayoutInflater.from(context), this, true).dot
            dot.setImageDrawable(DotsGradientDrawable().apply { shape = GradientDrawable.OVAL; setSize(size, size) })
            dot.setOnClickListener { viewPager2.currentItem = index }
            dots += dot
        }
        val helper = object : OnPageChangeListenerHelper() {
            override val pageCount: Int get() = dots.size
            override fun onPageScrolled(selectedPosition: Int, nextPosition: Int, positionOffset: Float) {
                // The two weights sum to 1: at offset 0.25 the current dot gets 0.75 of white and
                // the next dot gets 0.25.
                paint(selectedPosition, 1 - positionOffset)
                paint(nextPosition, positionOffset)
            }
            override fun resetPosition(position: Int) = paint(position, 0f)
        }
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
                helper.onPageScrolled(position, positionOffset)
        })
        // Paints the starting state, because no scroll callback may have arrived yet.
        dots.indices.forEach { paint(it, if (it == viewPager2.currentItem) 1f else 0f) }
    }

    private fun paint(index: Int, selected: Float) {
        (dots.getOrNull(index)?.drawable as? DotsGradientDrawable)
            ?.setColor(ArgbEvaluator().evaluate(selected, 0x80FFFFFF.toInt(), Color.WHITE) as Int)
    }
}
