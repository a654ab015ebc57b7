/*
 * Builds ready-made AnimatorSets that play attention effects on a view.
 */
package com.obratia.xtudrandroid.frogobox.animation.core

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

object Attention {
    /**
     * Stretches the view wide and flat, then tall and thin, and back to its size.
     */
    fun Ruberband(view: View): AnimatorSet = AnimatorSet().apply {
        // Both scales run together over the same keyframes, so width and height move in opposite
        // directions at each step; for example, 1.25 wide goes with 0.75 tall.
        playTogether(
            ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.25f, 0.75f, 1.15f, 1f),
            ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.75f, 1.25f, 0.85f, 1f)
        )
    }
}
