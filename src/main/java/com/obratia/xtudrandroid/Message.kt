/*
 * Holds one chat message's sender, receiver, text, timestamp, read flag, and media and location
 * strings, with mutable viewType and messageType.
 */
package com.obratia.xtudrandroid

data class Message(
    val unique_id: String,
    val sender: String,
    val receiver: String,
    val nickname: String?,
    val message:String,
    val send_at: String,
    val user_read: Boolean,
    val imagehash:String,
    val latitude: String,
    val longitude: String,
    val audiourl: String,
    var viewType: Int,
    var messageType:Int,
    val enrespuesta:String
)
