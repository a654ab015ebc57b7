package com.obratia.xtudrandroid.model

/**
 * Foto privada (o del álbum) tal como la devuelve el servidor: la miniatura como ruta que se añade
 * al host, y el hash que la identifica.
 */
data class PrivateImage(
    val user_image_thumb: String,
    val user_image_token: String
)
