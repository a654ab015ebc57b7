/*
 * Holds one user row of an activity list as a serializable data class. All values are strings
 * except the Int age and the incidental Boolean, and several profile details are nullable.
 */
package com.obratia.xtudrandroid.model

import java.io.Serializable

/**
 * Only niceTime is a var. It defaults to an empty string, so it can be set after construction.
 * Because it sits in the primary constructor, it also counts in equals and hashCode.
 */
data class ActivityUser(val user_nickname: String,
                        val user_image_thumb: String,
                        val user_image_large: String,
                        val user_status: String,
                        val user_distance: String,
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
                        var niceTime: String = "" ) : Serializable
