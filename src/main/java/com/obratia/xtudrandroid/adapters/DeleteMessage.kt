/*
 * Asks the chat server to delete a message addressed by the two ids, sending the longitude as the
 * localizacionzita query parameter. On any non-empty reply it posts resetChat on the main thread.
 */
package com.obratia.xtudrandroid.adapters

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.classes.NotificationCenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

suspend fun deleteMessage(userId: String, remiteId: String, longitude: String) {
    try {
        val url = HttpUrl.Builder()
            .scheme("https")
            .host("www.chatservice.example")
            .addPathSegments("conversaciones/app_borrar_mensaje_new/$userId/$remiteId")
            .addQueryParameter("localizacionzita", longitude)
            .build()
        val request = Request.Builder()
            .url(url)
            .build()
        val result = FirebasePerfOkHttpClient.execute(OkHttpClient().newCall(request)).body?.string()
        // The body is not parsed; any non-empty text counts as success.
        if(!result.isNullOrEmpty()){
            withContext(Dispatchers.Main){
                NotificationCenter.defaultCenter().postNotification("resetChat")
            }
        }
    }catch (_: Exception){
    }
}
