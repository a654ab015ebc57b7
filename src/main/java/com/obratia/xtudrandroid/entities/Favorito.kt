package com.obratia.xtudrandroid.entities

/**
 * Representa un usuario guardado como favorito.
 */
data class Favorito(
    val user_nickname: String,
    val user_image_thumb: String,
    val user_image_large: String,
    val user_status: String,
    val user_distance: String?,
    val user_last_seen: String,
    val user_condition: String?,
    val user_body: String?,
    val user_age: Int,
    val user_weight: String?,
    val user_height: String?,
    val user_ethnicy: String?,
    val user_role: String?,
    val user_safe: String?,
    val profile_id: String,
    val oculta_distancia: String,
    val validado: Boolean,
    val profilepro: Boolean,
    val incidental: Boolean
)
