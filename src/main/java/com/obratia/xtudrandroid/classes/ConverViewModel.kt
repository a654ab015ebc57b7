/*
 * Fetches the user's conversation list over HTTP, parses it with Gson, replaces the Room cache in
 * one transaction and updates a global unread count; it also reads that cache back, loads one
 * user's data and hides a conversation. Each network method runs a blocking OkHttp call on
 * Dispatchers.IO and turns failures into an empty list or false instead of throwing. The remote
 * and local list methods share the cache through conversationDao, so getLocalConversationsData
 * returns what the last successful getConversationsData stored.
 */
package com.obratia.xtudrandroid.classes

import androidx.lifecycle.ViewModel
import androidx.room.withTransaction

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.dao.ConversationDao
import com.obratia.xtudrandroid.model.ConversationUser
import com.obratia.xtudrandroid.model.GridUser

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

class ConverViewModel(
    val client: OkHttpClient,
    val conversationDao: ConversationDao,
    private val gson: Gson,
    private val xtudrToken: String
) : ViewModel() {

    suspend fun getConversationsData(): List<ConversationUser> = withContext(Dispatchers.IO) {
        val baseUrl = "https://www.chatservice.example/conversaciones/app_lista_android"
        // Xtudr.allConversations picks the "_todas" variant, e.g. token abc gives
        // .../app_lista_android_todas/abc instead of .../app_lista_android/abc.
        val urlFinal = if (Xtudr.allConversations) "${baseUrl}_todas/$xtudrToken" else "$baseUrl/$xtudrToken"

        try {
            val request = Request.Builder().url(urlFinal).build()
            val response = client.newCall(request).execute()
            val json = response.body.string()

            // An empty body returns an empty list and leaves the cache and unread count unchanged.
            if (json.length > 0) {
                val conversations = processJson(json).toList()
                // Replace the local cache with the freshly fetched conversations
                Xtudr.database.withTransaction {
                    // Inside withTransaction the delete and insert commit together, so a failed
                    // insert rolls back the delete and readers never see an empty table in
                    // between.
                    conversationDao.deleteAllConversations()
                    conversationDao.insertAll(conversations.map { it.toEntity() })
                }
                // Sums unread counts across all fetched conversations, e.g. 2 and 3 give 5.
                Xtudr.usuarioNumensajes = conversations.sumOf { it.message_unread }
                conversations
            } else {
                emptyList()
            }
        } catch (e: IOException) {
            emptyList()
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    suspend fun getLocalConversationsData(): List<ConversationUser> = withContext(Dispatchers.IO) {
        val entities = conversationDao.getAllConversations()
        entities.map { it.toModel() }.toList()
    }

    suspend fun userData(message_dest: String): List<GridUser> = withContext(Dispatchers.IO) {
        val baseUrl = "https://www.chatservice.example/usuarios/app_user_data_android"
        val urlFinal = "$baseUrl/$xtudrToken/$message_dest"

        try {
            val request = Request.Builder().url(urlFinal).build()
            val response = client.newCall(request).execute()
            val json = response.body.string()

            if (json.length > 0) {
                // The body must be a JSON array; anything else throws and the catch below returns
                // an empty list.
                gson.fromJson(json, Array<GridUser>::class.java).toList()
            } else {
                emptyList()
            }
        } catch (e: Throwable) {
            emptyList()
        }
    }

    suspend fun ocultaConver(conv_id: String, user_id: String): Boolean = withContext(Dispatchers.IO) {
        try {
            val baseUrl = "https://www.chatservice.example/conversaciones/app_oculta_conv_new/$conv_id"
            // fromId goes in as an encoded query parameter; a null from parsing makes the method
            // return false.
            val finalUrl = baseUrl.toHttpUrlOrNull()?.newBuilder()?.addQueryParameter("fromId", user_id)?.build()

            if (finalUrl != null) {
                val request = Request.Builder().url(finalUrl).build()
                val response = client.newCall(request).execute()
                val json = response.body.string()

                // Success means only that the body is non-empty; its content is not checked.
                json.length > 0
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
    }

    private suspend fun processJson(json: String): List<ConversationUser> = withContext(Dispatchers.IO) {
        gson.fromJson(json, Array<ConversationUser>::class.java).toList()
    }
}
