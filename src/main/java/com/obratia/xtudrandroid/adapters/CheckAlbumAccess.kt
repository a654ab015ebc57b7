/*
 * Asks the chat server whether the current user may see the album of the sender of the message at
 * a list position. On the main thread it then either posts getPicsAlbumData or shows a no-access
 * toast. The blocking request runs on the caller's dispatcher; only the UI work switches to Main.
 */
package com.obratia.xtudrandroid.adapters

import android.content.Context
import android.widget.Toast
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.Message
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.classes.NotificationCenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

suspend fun checkAlbumAccess(adapter: ChatRoomAdapter, position: Int, context: Context){
        try {
            val url = HttpUrl.Builder()
                .scheme("https")
                .host("www.chatservice.example")
                .addPathSegments(
                    "usuarios/app_tengo_acceso_album/${(adapter.chatList[position] as Message).sender}/${adapter.mi_id}",
                )
                .build()
            val request = Request.Builder()
                .url(url)
                .build()
            val result =
                FirebasePerfOkHttpClient.execute(OkHttpClient().newCall(request)).body?.string()
            // A null or empty body is ignored, with neither notification nor toast.
            if (result?.isNotEmpty() == true) {
                val json = JSONObject(result)
                if(json.getBoolean("hayacceso")){
                    withContext(Dispatchers.Main){
                        NotificationCenter.defaultCenter().postNotification("getPicsAlbumData")
                    }
                }else{
                    withContext(Dispatchers.Main){
                        Toast.makeText(context,context.getString(R.string.txtnoaccess), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }catch (_: Exception){}
}
