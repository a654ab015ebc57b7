/*
 * Wraps one AnimatorSet and configures it. The duration is set on the set itself, while the repeat
 * count and repeat mode go on each child that is an ObjectAnimator.
 */
package com.obratia.xtudrandroid.frogobox.animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator

class FrogoAnimation : IFrogoAnimation {

    private var animatorSet = AnimatorSet()

    override fun setAnimation(animatorSet: AnimatorSet) {
        // Replaces the set, and settings applied earlier stay on the old one, so call this before
        // the other setters.
        this.animatorSet = animatorSet
    }

    override fun setDuration(duration: Long) {
        animatorSet.duration = duration
    }

    /**
     * Repeats without end.
     */
    override fun setRepeated() = setRepeated(ValueAnimator.INFINITE)

    override fun setRepeated(repeatCount: Int) {
        // The safe cast skips any child that is not an ObjectAnimator.
        animatorSet.childAnimations.forEach { (it as? ObjectAnimator)?.repeatCount = repeatCount }
    }

    override fun setRepeatModeReverse() {
        animatorSet.childAnimations.forEach { (it as? ObjectAnimator)?.repeatMode = ValueAnimator.REVERSE }
    }

    override fun setRepeatModeRestart() {
        animatorSet.childAnimations.forEach { (it as? ObjectAnimator)?.repeatMode = ValueAnimator.RESTART }
    }

    override fun start() = animatorSet.start()
}
