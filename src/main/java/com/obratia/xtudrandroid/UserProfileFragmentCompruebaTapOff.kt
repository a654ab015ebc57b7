/*
 * Tints the tap icon with colorText and clears existeTap; requireActivity throws if the fragment
 * is detached.
 */
package com.obratia.xtudrandroid

import android.graphics.PorterDuff

import androidx.core.content.ContextCompat

fun UserProfileFragment.compruebaTapOff() {
    binding.profileTap.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.colorText), PorterDuff.Mode.MULTIPLY)
    existeTap = false
}
