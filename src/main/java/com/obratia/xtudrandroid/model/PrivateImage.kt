package com.obratia.xtudrandroid.model

import java.io.Serializable

/**
 * Una foto privada o compartida en un chat: la miniatura (ruta bajo el servidor) y su token.
 */
data class PrivateImage(
    val user_image_thumb: String,
    val user_image_token: String
) : Serializable
