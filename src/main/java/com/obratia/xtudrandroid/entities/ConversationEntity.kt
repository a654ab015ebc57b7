/*
 * Room row of the conversations table, keyed by conv_id. Only niceTime is mutable, and it defaults
 * to an empty string so it can be set after the row is built.
 */
package com.obratia.xtudrandroid.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "conversations")
data class ConversationEntity(
    @PrimaryKey
    val conv_id: String,
    val message_nickname: String,
    val message_image_thumb: String,
    val message_large_thumb: String,
    val message_modified: String,
    val message_status: String,
    val message_unread: Int,
    val message_dest: String,
    val ultimo_texto: String,
    val incidental: Boolean,
    var niceTime: String = ""
)
