/*
 * Serializable holder of one image string with aprobada, rechazada and incidental Boolean flags.
 */
package com.obratia.xtudrandroid.model

import java.io.Serializable

data class ImageUser(
    val user_image: String,
    val aprobada: Boolean,
    val rechazada: Boolean,
    val incidental: Boolean

) : Serializable
