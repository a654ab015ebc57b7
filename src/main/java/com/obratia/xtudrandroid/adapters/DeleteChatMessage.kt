/*
 * Deletes a text message the same way as the image variant, sending the message text as the query
 * parameter. On a non-empty reply, it posts "resetChat" on the main thread.
 */
package com.obratia.xtudrandroid.adapters

import com.obratia.xtudrandroid.classes.NotificationCenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

suspend fun deleteChatMessage(userId: String,remoteId:String, text:String) { try {
    val httpUrl = HttpUrl.Builder()
        .scheme("https")
        .host("www.chatservice.example")
        .addPathSegments("conversaciones/app_borrar_mensaje_new/$userId/$remoteId")
        .addQueryParameter("textito", text)
        .build()
    val request = Request.Builder()
        .url(httpUrl)
        .build()
    val call = OkHttpClient().newCall(request)
    // execute() blocks the calling coroutine's thread until the server replies.
    val response = call.execute()
    val jsonString = response.body!!.string()
    // An empty body skips the notification without any error.
    if(jsonString.isNotEmpty()){
        withContext(Dispatchers.Main) {
            NotificationCenter.defaultCenter().postNotification("resetChat")
        }
    }
} catch (e: Exception) {
    // Failures are ignored
}
}
