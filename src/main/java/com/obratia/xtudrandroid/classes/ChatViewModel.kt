/*
 * A ViewModel that fetches and updates chat data from a remote server through blocking OkHttp GET
 * calls. Each suspend method moves that work onto Dispatchers.IO with withContext. The methods
 * catch exceptions and return a fallback value (false, "false" or an empty list) instead of
 * throwing. cargamosChats decodes the conversation with processJson and falls back to a cached
 * file in the app's files directory when the server gives no usable body. The injected Gson is
 * used by processJson and processJsonImg, which turn unparsable JSON into empty lists.
 */
package com.obratia.xtudrandroid.classes

import androidx.lifecycle.ViewModel
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obratia.xtudrandroid.Message
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.model.GridUser
import com.obratia.xtudrandroid.model.ImageUser
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

class ChatViewModel(
    private val client: OkHttpClient,
    private val gson: Gson
) : ViewModel() {
    /**
     * Returns the messages exchanged with message_dest. The server is tried first and the file
     * chat-<message_dest>.json is read otherwise. For example, a 500 response leaves result null,
     * so the cached file is decoded instead.
     */
    suspend fun cargamosChats(user_id: String, message_dest: String): List<Message> {
        var result: List<Message>? = null
        return withContext(Dispatchers.IO) {
            try {
                val request = Request.Builder()
                    .url("https://www.chatserver.example/conversaciones/app_ultimos_android_todos/" + user_id + "/" + message_dest)
                    .build()
                val response = client.newCall(request).execute()
                if(response.isSuccessful) {
                    val responseBody = response.body.string()
                    if(responseBody.length > 0) {
                        result = processJson(responseBody)
                    }
                }

                // result stays null only when the status was unsuccessful or the body was empty. A
                // non-empty body that fails to parse already became an empty list in processJson,
                // so the cache is not consulted in that case.
                if(result === null){

                    // Fall back to the locally cached conversation
                    val filePath = "chat-$message_dest.json"
                    val jsonFile = File(Xtudr.applicationContext().filesDir, filePath)

                    if (jsonFile.exists()) {
                        val jsonString = jsonFile.readText()
                        result = processJson(jsonString)
                    }
                }
            } catch (e: java.lang.Exception) {

                // Any exception from the request or parsing lands here. result is reset to empty
                // first, so a missing cache file still yields an empty list.
                result = mutableListOf()

                val filePath = "chat-$message_dest.json"
                val jsonFile = File(Xtudr.applicationContext().filesDir, filePath)

                if (jsonFile.exists()) {
                    val jsonString = jsonFile.readText()
                    result = processJson(jsonString)
                }
            }
            // This is null only if the server path failed and no cache file existed.
            result ?: emptyList()
        }
    }

    /**
     * Returns true whenever the response body is non-empty. The status code and the body content
     * are not inspected.
     */
    suspend fun entradaConv(user_id: String, message_dest: String): Boolean {
        var result = false
        return withContext(Dispatchers.IO) {
            try {
                // The HttpUrl builder encodes user_id and message_dest as the query parameters
                // fromId and toId.
                val url = "https://www.chatserver.example/conversaciones/app_entrada_conv_new".toHttpUrlOrNull()
                    ?.newBuilder()
                    ?.addQueryParameter("fromId", user_id)
                    ?.addQueryParameter("toId", message_dest)
                    ?.build()

                // toHttpUrlOrNull returns null for an unparsable URL. In that case no request is
                // made and false is returned.
                if(url != null) {
                    val request = Request.Builder().url(url).build()
                    val response = client.newCall(request).execute()
                    val responseBody = response.body.string()

                    result = responseBody.length > 0

                }
            } catch(e: java.lang.Exception) {
            }
            result
        }
    }

    /**
     * Fetches the images shared with message_dest. An empty body, a request failure or unparsable
     * JSON all give an empty list.
     */
    suspend fun getPicis(user_id: String, message_dest: String): List<ImageUser>{
        return withContext(Dispatchers.IO) {
            var result: List<ImageUser> = emptyList()
            try {
                val url =
                    "https://www.chatserver.example/conversaciones/app_media_destinatario_new2".toHttpUrlOrNull()
                        ?.newBuilder()
                        ?.addQueryParameter("user_id", user_id)
                        ?.addQueryParameter("destinatario_id", message_dest)

                url?.let {
                    val request = Request.Builder().url(it.build()).build()
                    val responseBody = client.newCall(request).execute().body.string()

                    if (responseBody.isNotEmpty()) {
                        result = processJsonImg(responseBody)
                    }
                }
            } catch (e: java.lang.Exception) {
            }
            result
        }
    }

    /**
     * The return type is Any: a JSONObject when the body is non-empty and parses, otherwise the
     * Boolean false. Callers must check the type before use. A non-JSON body makes the JSONObject
     * constructor throw, and the exception is caught, leaving false.
     */
    suspend fun saveMessageUserData(
        message_dest: String,
        user_token: String
    ): Any {
        var json: Any = false
        return withContext(Dispatchers.IO) {
            try {
                val request = Request.Builder()
                    .url("https://www.chatserver.example/usuarios/app_message_data_v3/$message_dest/$user_token")
                    .build()
                val responseBody = client.newCall(request).execute().body.string()

                if (responseBody.length > 0) {
                    json = JSONObject(responseBody)
                }

            } catch (e: java.lang.Exception) {

            }
            json
        }
    }

    /**
     * Reports true for any non-empty response body, whatever its content or status. Here the path
     * puts message_dest before user_id.
     */
    suspend fun readAll(message_dest: String, user_id: String): Boolean {
        var readed = false
        return withContext(Dispatchers.IO) {
            try {

                val request =
                    Request.Builder()
                        .url("https://www.chatserver.example/conversaciones/app_message_read_all/$message_dest/$user_id")
                        .build()
                val response = client.newCall(request).execute()
                val responseBody = response.body.string()

                if (responseBody.length > 0) {
                    readed = true
                }

            } catch (e: java.lang.Exception) {
            }
            readed
        }
    }

    /**
     * Returns the "user_read" field as a string. The default "false" is returned for an empty
     * body, a failed request, or a body lacking that key, since getString throws JSONException
     * when the key is missing and the catch returns leido unchanged. Here the path order is
     * user_id then message_dest.
     */
    suspend fun check_leido(user_id: String, message_dest: String): String {
        var leido = "false"
        return withContext(Dispatchers.IO) {
            try {
                val request = Request.Builder()
                    .url("https://www.chatserver.example/conversaciones/app_last_read/$user_id/$message_dest")
                    .build()
                val response = client.newCall(request).execute()
                val responseBody = response.body.string()
                if (responseBody.length > 0) {
                    val json = JSONObject(responseBody)
                    leido = json.getString("user_read")
                }
                leido
            } catch (e: java.lang.Exception) {
                leido
            }
        }
    }

    /**
     * Same pattern as readAll, but against the message_read endpoint: true for any non-empty body.
     */
    suspend fun onRead(
        message_dest: String,
        user_id: String
    ): Boolean {
        var readed = false
        return withContext(Dispatchers.IO) {
            try {
                val request =
                    Request.Builder()
                        .url("https://www.chatserver.example/conversaciones/message_read/$message_dest/$user_id")
                        .build()
                val response = client.newCall(request).execute()
                val responseBody = response.body.string()
                if (responseBody.length > 0) {
                    readed = true
                }
            } catch (e: java.lang.Exception) {
            }
            readed
        }
    }

    suspend fun userData(userToken: String, messageDest: String): List<GridUser> {
        return withContext(Dispatchers.IO) {
            // This local Gson shadows the constructor's instance, so only this method decodes with
            // a fresh default Gson.
            val gson = Gson()
            var gridUsers: List<GridUser> = emptyList()
            try {
                val request = Request.Builder()
                    .url("https://www.chatserver.example/usuarios/app_user_data_android/$userToken/$messageDest")
                    .build()
                // FirebasePerfOkHttpClient.execute runs the call synchronously and records it in
                // Firebase Performance Monitoring.
                val response = FirebasePerfOkHttpClient.execute(client.newCall(request))

                val responseBody = response.body.string()
                if (responseBody.isNotEmpty()) {
                    gridUsers = gson.fromJson(
                        responseBody,
                        object : TypeToken<List<GridUser>>() {}.type
                    )
                }
            } catch (e: Exception) {
            }
            gridUsers
        }
    }



    /**
     * Catching Throwable turns malformed JSON, or any other Gson failure, into an empty list
     * rather than an error.
     */
    fun processJson(json: String): List<Message>{
        return try{
            val chats = gson.fromJson<List<Message>>(json, object: TypeToken<List<Message>>() {}.type)
            chats
        }catch(e: Throwable){
            emptyList()
        }
    }

    /**
     * Same decoding as processJson but for ImageUser lists, and it is used by getPicis.
     */
    fun processJsonImg(json: String): List<ImageUser>{
        return try{
            val chats = gson.fromJson<List<ImageUser>>(json, object: TypeToken<List<ImageUser>>() {}.type)
            chats
        }catch(e: Throwable){
            emptyList()
        }
    }

}
