/*
 * Holds one visit entry: the visiting user's profile details plus profile_id, activity_created and
 * the incidental flag, with data-class equality and copy.
 */
package com.obratia.xtudrandroid.entities

/**
 * Every field except niceTime is read-only; niceTime defaults to an empty string and, being var,
 * can be set after construction.
 */
data class VisitasRoom(val user_nickname : String,
                         val user_image_thumb : String,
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
