/*
 * Holds one user's data for a grid as an immutable data class with generated equals, hashCode and
 * copy, and has the same fields as Favorito plus an optional position.
 */
package com.obratia.xtudrandroid.entities

/**
 * The nullable fields, position among them, may hold null, so code reading them must handle that
 * case.
 */
data class GridUserEntity(
    val profile_id: String,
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
    val oculta_distancia: String,
    val validado: Boolean,
    val profilepro: Boolean,
    val incidental: Boolean,
    val position: Int?
)
