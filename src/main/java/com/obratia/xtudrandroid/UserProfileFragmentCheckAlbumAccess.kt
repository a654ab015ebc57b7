/*
 * Reacts to an album-access JSON reply: with access and contenidoseguro equal to the string "true"
 * it loads the album pictures, otherwise it shows an error toast.
 */
package com.obratia.xtudrandroid

import com.obratia.xtudrandroid.classes.CpmToast

import org.json.JSONObject

fun UserProfileFragment.checkAlbumAccess(convsJSON: JSONObject) {
    // getBoolean throws JSONException if hayacceso is missing.
    val hayacceso = convsJSON.getBoolean("hayacceso")
    if (hayacceso) {
        if (contenidoseguro == "true") {
            getPicsAlbumDataProfile()
        } else {
            activity?.let {
                CpmToast.toastError(
                    it,
                    getString(R.string.nsfwexp)
                )
            }
        }
    } else {
        activity?.let {
            CpmToast.toastError(
                it,
                getString(R.string.txtnoaccess)
            )
        }
    }
}
