/*
 * Sends a GET to the chat server's message-deletion path for the given user and remote id, with
 * the image token as a query parameter. On any non-empty reply, it posts "resetChat" on the main
 * thread.
 */
package com.obratia.xtudrandroid.adapters

import com.obratia.xtudrandroid.classes.NotificationCenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

suspend fun deleteChatImage(userId: String,remoteId:String, imgToken:String) { try {
    val httpUrl = HttpUrl.Builder()
        .scheme("https")
        .host("www.chatservice.example")
        .addPathSegments("conversaciones/app_borrar_mensaje_new/$userId/$remoteId")
        .addQueryParameter("imagencita", imgToken)
        .build()
    val request = Request.Builder()
        .url(httpUrl)
        .build()
    val call = OkHttpClient().newCall(request)
    val response = call.execute()
    // A null body throws here. Like network errors, it is swallowed by the catch below.
    val jsonString = response.body!!.string()
    // Any non-empty body counts as success. Its content is never parsed.
    if(jsonString.isNotEmpty()){
        withContext(Dispatchers.Main) {
            NotificationCenter.defaultCenter().postNotification("resetChat")
        }
    }
} catch (e: Exception) {
    // Failures are ignored
}
}
