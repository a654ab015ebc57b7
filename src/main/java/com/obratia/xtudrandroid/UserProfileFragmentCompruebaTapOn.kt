/*
 * Counterpart of compruebaTapOff: tints the tap icon colorOrange and sets existeTap to true.
 */
package com.obratia.xtudrandroid

import android.graphics.PorterDuff

import androidx.core.content.ContextCompat

fun UserProfileFragment.compruebaTapOn() {
    binding.profileTap.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.colorOrange), PorterDuff.Mode.MULTIPLY)
    existeTap = true
}
