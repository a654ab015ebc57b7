/*
 * Fetches the conversation id for the current user and the viewed profile, then opens
 * ChatRoomActivity with the profile's nickname, image, status and id as extras. The network call
 * blocks on the calling thread, so callers must run this off the main thread; only the activity
 * launch switches to Main.
 */
package com.obratia.xtudrandroid

import android.content.Intent

import com.google.firebase.perf.network.FirebasePerfOkHttpClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.Request

import org.json.JSONObject

suspend fun UserProfileFragment.entraConv() {
    val targetUrl = "https://api.social-app.example/conversaciones/app_recibe_id_conv/${Xtudr.userId}/$profile_id"

    val emptyResponse = ""
    val request = Request.Builder()
        .url(targetUrl)
        .build()

    val response =
        FirebasePerfOkHttpClient.execute(client.newCall(request)).body?.string() ?: emptyResponse
    // An empty or missing body opens nothing.
    if (response.isNotEmpty()) {
        val convsJSON = JSONObject(response)
        val jconv = convsJSON.getString("conv_id")
        withContext(Dispatchers.Main) {
            val intent = Intent(requireContext(), ChatRoomActivity::class.java)
            intent.putExtra("message_nickname", user_nickname)
            intent.putExtra("message_image_thumb", user_image)
            intent.putExtra("message_large_thumb", user_image)
            intent.putExtra("message_status", user_status)
            intent.putExtra("conv_id", jconv)
            intent.putExtra("message_dest", profile_id)
            activity?.startActivity(intent)
        }
    }
}
