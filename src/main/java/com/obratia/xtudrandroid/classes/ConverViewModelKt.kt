/*
 * Converts conversations between the Gson-parsed ConversationUser model and the Room
 * ConversationEntity, copying the same ten fields in each direction. ConverViewModel calls
 * toEntity when caching fetched conversations and toModel when reading them back. JvmName fixes
 * the Java class name for these top-level functions.
 */
@file:JvmName("ConverViewModelKt")

package com.obratia.xtudrandroid.classes

import com.obratia.xtudrandroid.entities.ConversationEntity
import com.obratia.xtudrandroid.model.ConversationUser

/**
 * A field added to both classes must be copied here and in toModel, or it is lost through the
 * cache.
 */
fun ConversationUser.toEntity() = ConversationEntity(
    conv_id = this.conv_id,
    message_nickname = this.message_nickname,
    message_image_thumb = this.message_image_thumb,
    message_large_thumb = this.message_large_thumb,
    message_modified = this.message_modified,
    message_status = this.message_status,
    message_unread = this.message_unread,
    message_dest = this.message_dest,
    ultimo_texto = this.ultimo_texto,
    incidental = this.incidental
)

fun ConversationEntity.toModel() = ConversationUser(
    conv_id = this.conv_id,
    message_nickname = this.message_nickname,
    message_image_thumb = this.message_image_thumb,
    message_large_thumb = this.message_large_thumb,
    message_modified = this.message_modified,
    message_status = this.message_status,
    message_unread = this.message_unread,
    message_dest = this.message_dest,
    ultimo_texto = this.ultimo_texto,
    incidental = this.incidental
)
