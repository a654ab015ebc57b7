/*
 * Wraps the profile screen's backend calls. Each network method switches to Dispatchers.IO, builds
 * a GET request to a fixed endpoint with the ids in the path or query, and runs it through
 * FirebasePerfOkHttpClient.execute on the shared client. It then reduces the body to a String, a
 * Boolean or a list, and turns any exception into a default ("", false or an empty list). Image
 * lists are also written to filesDir as one JSON file per profile and read back when the server
 * gives nothing or the network fails. Array bodies are parsed with Gson through processJson and
 * processJsonImg.
 */
package com.obratia.xtudrandroid.classes

import androidx.lifecycle.ViewModel
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.model.ImageUser
import com.obratia.xtudrandroid.model.Practicas
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.io.File
import java.io.IOException

/**
 * ViewModel de Perfil: consultas al servidor ejecutadas en el dispatcher de IO.
 */
class ProfileViewModel(
    private val client: OkHttpClient,
    private val gson: Gson
) : ViewModel() {

    // --- DESCRIPCION DE USUARIO --------------------------------------------------------
    suspend fun descUsu(profile_id: String): String = withContext(Dispatchers.IO) {
        // Starts as "" so an empty body, a missing "userdesc" key, bad JSON or a network error all
        // return "". trimEnd strips only trailing whitespace, e.g. "Hola \n" becomes "Hola".
        var desc = ""
        try {
            val url = "https://www.app-backend.example/usuarios/app_description/" + profile_id
            val request = Request.Builder().url(url).build()
            val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
            val s = response.body.string()
            if (s.isNotEmpty()) {
                val json = JSONObject(s)
                desc = json.getString("userdesc").trimEnd()
            }
        } catch (_: Exception) {}
        desc
    }

    // --- PRACTICAS DE USUARIO ----------------------------------------------------------
    suspend fun practicasUsuario(user_id: String): List<Practicas> = withContext(Dispatchers.IO) {
        try {
            val base = "https://www.app-backend.example/usuarios/app_practicas_user_new"
            // toHttpUrlOrNull gives null only if the base string is not a valid URL, which returns
            // an empty list. addQueryParameter percent-encodes the value, so user_id "a b" is sent
            // as user_id=a%20b.
            val url = base.toHttpUrlOrNull()
                ?.newBuilder()
                ?.addQueryParameter("user_id", user_id)
                ?.build()
                ?: return@withContext emptyList<Practicas>()
            val request = Request.Builder().url(url).build()
            val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
            val s = response.body.string()
            // A literal "null" body is treated like an empty one. Gson would turn it into a null
            // array, and toList on that would throw inside processJson.
            if (s.isNotEmpty() && s != "null") {
                processJson(s).toList()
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

    // --- IMAGENES DE USUARIO (con caché) -----------------------------------------------
    suspend fun imagesUsuario(profile_id: String): List<ImageUser> = withContext(Dispatchers.IO) {
        try {
            val url = "https://www.app-backend.example/usuarios/app_images_user_v2/" + profile_id
            val request = Request.Builder().url(url).build()
            val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
            val s = response.body.string()
            if (s.isNotEmpty() && s != "null") {
                // The body is parsed before it is cached. Because processJsonImg swallows parse
                // errors, an unparsable body still yields an empty list and is still written to
                // the cache.
                val result = processJsonImg(s).toList()
                // Guardar en caché
                val file = File(Xtudr.applicationContext().filesDir, "images-$profile_id.json")
                // writeText replaces the whole file. If the write throws an IOException, control
                // goes to the IOException branch below, which returns the older cached list
                // instead of the freshly parsed result.
                file.writeText(s)
                result
            } else {
                // Leer de caché
                getCachedImages(profile_id)
            }
        } catch (e: IOException) {
            // Red caída → leer caché
            getCachedImages(profile_id)
        } catch (e: Exception) {
            // Reached by non-IO failures such as a missing application context. These return an
            // empty list without consulting the cache.
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * Fallback reader for imagesUsuario. With no cache file for the profile it returns an empty
     * list. A corrupt file also comes back empty because processJsonImg catches parse errors.
     */
    private suspend fun getCachedImages(profile_id: String): List<ImageUser> = withContext(Dispatchers.IO) {
        val file = File(Xtudr.applicationContext().filesDir, "images-$profile_id.json")
        if (file.exists()) {
            processJsonImg(file.readText()).toList()
        } else {
            emptyList()
        }
    }

    // --- VISITA ------------------------------------------------------------------------
    suspend fun visita(user_id: String, profile_id: String): Boolean = withContext(Dispatchers.IO) {
        try {
            val url = "https://www.app-backend.example/usuarios/app_visita/$user_id/$profile_id"
            val request = Request.Builder().url(url).build()
            val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
            val s = response.body.string()
            // The body is not parsed: any non-empty response counts as success, and an empty body
            // or exception gives false.
            s.isNotEmpty()
        } catch (_: Exception) { false }
    }

    // --- CALCULADOR DE MATCH ------------------------------------------------------------
    suspend fun calcMatch(user_id: String, profile_id: String): Boolean = withContext(Dispatchers.IO) {
        try {
            // Here profile_id travels in the path and user_id as an encoded query parameter. Only
            // an empty body or an error gives false.
            val base = "https://www.app-backend.example/usuarios/app_match_calculator_new/${profile_id}"
            val url = base.toHttpUrlOrNull()
                ?.newBuilder()
                ?.addQueryParameter("user_id", user_id)
                ?.build()
                ?: return@withContext false
            val request = Request.Builder().url(url).build()
            val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
            val s = response.body.string()
            s.isNotEmpty()
        } catch (e: Exception) {
            false
        }
    }

    // --- COMPRUEBA FAVORITO --------------------------------------------------------------
    suspend fun compruebaFav(user_id: String, profile_id: String): Boolean = withContext(Dispatchers.IO) {
        try {
            // Both ids are concatenated into the path without encoding.
            val url = "https://www.app-backend.example/listas/app_fav_exist/" + user_id + "/" + profile_id
            val request = Request.Builder().url(url).build()
            val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
            val s = response.body.string()
            if (s.isNotEmpty()) {
                val json = JSONObject(s)
                // getBoolean throws if "favorito" is missing or not a boolean or "true"/"false"
                // string. The catch turns that into false, so false means either not a favourite
                // or not determinable.
                json.getBoolean("favorito")
            } else {
                false
            }
        } catch (_: Exception) { false }
    }

    // --- DELETE FAVORITO -----------------------------------------------------------------
    suspend fun deleteFav(user_token: String, profile_id: String): Boolean = withContext(Dispatchers.IO) {
        try {
            // Takes a user token rather than a user id. Success is just a non-empty body, the same
            // rule addFav uses.
            val url = "https://www.app-backend.example/listas/app_delete_fav/" + user_token + "/" + profile_id
            val request = Request.Builder().url(url).build()
            val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
            val s = response.body.string()
            s.isNotEmpty()
        } catch (_: Exception) { false }
    }

    // --- ADD FAVORITO --------------------------------------------------------------------
    suspend fun addFav(user_token: String, profile_id: String): Boolean = withContext(Dispatchers.IO) {
        try {
            // Mirror of deleteFav with a different endpoint. The caller decides which one to call,
            // presumably from the result of compruebaFav.
            val url = "https://www.app-backend.example/listas/app_add_fav/" + user_token + "/" + profile_id
            val request = Request.Builder().url(url).build()
            val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
            val s = response.body.string()
            s.isNotEmpty()
        } catch (_: Exception) { false }
    }

    // --- COMPRUEBA TAP ---------------------------------------------------------------------
    suspend fun compruebaTap(user_id: String, profile_id: String): Boolean = withContext(Dispatchers.IO) {
        try {
            val url = "https://www.app-backend.example/usuarios/app_me_pones_envi/" + user_id + "/" + profile_id
            val request = Request.Builder().url(url).build()
            val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
            val s = response.body.string()
            if (s.isNotEmpty()) {
                val json = JSONObject(s)
                // Same pattern as compruebaFav, reading the "mePones" flag. A missing key, empty
                // body or error all give false.
                json.getBoolean("mePones")
            } else {
                false
            }
        } catch (_: Exception) { false }
    }

    // --- COMPRUEBA GIFT --------------------------------------------------------------------
    suspend fun compruebaGift(profile_id: String): Boolean = withContext(Dispatchers.IO) {
        try {
            val url = "https://www.app-backend.example/suscripciones/app_comprueba_regalar/" + profile_id
            val request = Request.Builder().url(url).build()
            val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
            val s = response.body.string()
            if (s.isNotEmpty()) {
                val json = JSONObject(s)
                // Reads "respuesta". Only a parsable true value returns true.
                json.getBoolean("respuesta")
            } else {
                false
            }
        } catch (_: Exception) { false }
    }

    // --- COMPRUEBA ALBUM -----------------------------------------------------------------
    suspend fun compruebaAlb(profile_id: String): Boolean = withContext(Dispatchers.IO) {
        try {
            val url = "https://www.app-backend.example/usuarios/app_existe_album/" + profile_id
            val request = Request.Builder().url(url).build()
            val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
            val s = response.body.string()
            if (s.isNotEmpty()) {
                val json = JSONObject(s)
                // Reads "hayfotos". Every failure path reports no album.
                json.getBoolean("hayfotos")
            } else {
                false
            }
        } catch (_: Exception) { false }
    }

    // --- ADD TAP ---------------------------------------------------------------------------
    suspend fun addTap(profile_id: String, user_id: String, textoTap: String): Boolean = withContext(Dispatchers.IO) {
        try {
            // The ids go into the path and the tap text goes into the "content" query parameter.
            // That parameter is percent-encoded, so spaces and accented characters in textoTap
            // survive.
            val base = "https://www.app-backend.example/notificaciones/enviar_v2_new/1/$profile_id/$user_id/ajaxapp"
            val url = base.toHttpUrlOrNull()
                ?.newBuilder()
                ?.addQueryParameter("content", textoTap)
                ?.build()
                ?: return@withContext false
            val request = Request.Builder().url(url).build()
            val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
            val s = response.body.string()
            s.isNotEmpty()
        } catch (e: Exception) {
            false
        }
    }

    // --- ABRE CONVERSACION ---------------------------------------------------------------
    /** La conversación con el perfil (conv_id), o "" si no se puede abrir. */
    suspend fun openConversation(user_id: String, profile_id: String): String = withContext(Dispatchers.IO) {
        try {
            val url = "https://www.app-backend.example/conversaciones/app_recibe_id_conv/$user_id/$profile_id"
            val request = Request.Builder().url(url).build()
            val s = FirebasePerfOkHttpClient.execute(client.newCall(request)).body.string()
            // optString returns "" when "conv_id" is absent. A body without that key therefore
            // behaves the same as an empty body or a failed request.
            if (s.isNotEmpty()) JSONObject(s).optString("conv_id") else ""
        } catch (_: Exception) { "" }
    }

    // --- PROCESO JSON PRACTICAS -----------------------------------------------------------
    suspend fun processJson(json: String): List<Practicas> = withContext(Dispatchers.IO) {
        try {
            // Expects a JSON array. A JSON object or malformed text throws and yields an empty
            // list, as does "null", which makes fromJson return null before toList.
            gson.fromJson(json, Array<Practicas>::class.java).toList()
        } catch (e: Exception) {
            emptyList<Practicas>()
        }
    }

    // --- PROCESO JSON IMAGENES ------------------------------------------------------------
    suspend fun processJsonImg(json: String): List<ImageUser> = withContext(Dispatchers.IO) {
        try {
            // Parses both fresh server bodies and cached file contents. Both sources therefore
            // fall back to an empty list on any parse failure.
            gson.fromJson(json, Array<ImageUser>::class.java).toList()
        } catch (e: Exception) {
            emptyList<ImageUser>()
        }
    }
}
