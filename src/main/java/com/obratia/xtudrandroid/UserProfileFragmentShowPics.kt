package com.obratia.xtudrandroid

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.obratia.xtudrandroid.model.ImageUser

fun UserProfileFragment.showPics(
    viewPager: ViewPager2,
    resultado: MutableList<ImageUser>,
    dotsIndicator: DotsIndicator
) {
    // Jumps without animation to the saved position before the dots attach.
    viewPager.setCurrentItem(imagesPosition, false)
    // With no images the dots are never attached.
    if (resultado.isNotEmpty()) {
        dotsIndicator.attachTo(viewPager)
        if (resultado.size <= 2) {
            // We hide the point indicator if there are 2 images or less
            dotsIndicator.visibility = View.INVISIBLE
        }
    }
}
