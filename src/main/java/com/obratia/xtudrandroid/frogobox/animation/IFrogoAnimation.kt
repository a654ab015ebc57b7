/*
 * Declares an animation wrapper's operations: take an AnimatorSet, set the duration, repeat count
 * and repeat mode, then start; every method returns Unit, so calls cannot be chained.
 */
package com.obratia.xtudrandroid.frogobox.animation

import android.animation.AnimatorSet

interface IFrogoAnimation {

    fun setAnimation(animatorSet: AnimatorSet)

    /*
    Animation Duration
    */
    fun setDuration( duration: Long)

    /*
    Continous Animation Playback
    */
    fun setRepeated()

    fun setRepeated( repeatCount: Int)

    fun setRepeatModeReverse()

    fun setRepeatModeRestart()

    /*
    Start Animation
    */
    fun start()

}
