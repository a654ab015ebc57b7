/*
 * Records whether the profile has album photos and shows or removes the album view to match.
 */
package com.obratia.xtudrandroid

import android.view.View

fun UserProfileFragment.compruebaAlb(hayFotos: Boolean) {
    if (hayFotos) {
        hayalbum = true
        binding.profAlb.visibility = View.VISIBLE
    } else {
        hayalbum = false
        binding.profAlb.visibility = View.GONE
    }
}
