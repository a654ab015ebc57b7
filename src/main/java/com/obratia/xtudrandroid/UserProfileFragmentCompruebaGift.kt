/*
 * Only a true flag shows the gift view and sets existeGift; false changes nothing.
 */
package com.obratia.xtudrandroid

import android.view.View

fun UserProfileFragment.compruebaGift(hayGift: Boolean) {
    if (hayGift) {
        binding.profileGift.visibility = View.VISIBLE
        existeGift = true
    }
}
