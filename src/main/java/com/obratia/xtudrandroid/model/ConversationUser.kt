/*
 * Holds one conversation summary row as a serializable data class. message_unread is its only
 * numeric field.
 */
package com.obratia.xtudrandroid.model

import java.io.Serializable

/**
 * niceTime is the only var and starts empty, so it can be filled in after construction. Since it
 * is part of equals, two rows differing only in niceTime are unequal.
 */
data class ConversationUser(val message_nickname: String,
                            val message_image_thumb: String,
                            val message_large_thumb: String,
                            val message_modified: String,
                            val message_status: String,
                            val message_unread: Int,
                            val conv_id: String,
                            val message_dest: String,
                            val ultimo_texto: String,
                            val incidental: Boolean,
                            var niceTime: String = ""  ) : Serializable
