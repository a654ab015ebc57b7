/*
 * Immutable record of one profile entry; nickname, images, last-seen and activity times, age and
 * profile id are required, while most descriptive attributes may be null.
 */
package com.obratia.xtudrandroid.entities

/**
 * niceTime is the only var and has a default, so callers may omit it and set it later; it still
 * counts in equals, hashCode and copy.
 */
data class MePonesRoom(val user_nickname: String,
                       val user_image_thumb: String,
                       val user_image_large: String,
                       val user_status: String?,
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
                       val activity_created: String,
                       val incidental: Boolean,
                       var niceTime: String = "")
