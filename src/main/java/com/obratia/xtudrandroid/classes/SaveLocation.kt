/*
 * Sends the device's coordinates and place names to the server for the token in Xtudr, using
 * OkHolder's client on the IO dispatcher. Coordinates and names run in separate jobs, so a new
 * request of one kind cancels only the earlier request of that kind. Coordinates are copied into
 * Xtudr only after a non-empty reply, and the reply to a name update is read and dropped. Both
 * jobs end in onCleared.
 */
package com.obratia.xtudrandroid.classes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.model.OkHolder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request

class SaveLocation : ViewModel() {
    private var job: Job? = null
    private var jobName: Job? = null

    /**
     * Read once when the ViewModel is built, so both URLs use this token even if Xtudr.userToken
     * is later reassigned.
     */
    val usTok = Xtudr.userToken

    fun refreshLocation(latitude: String, longitude: String) {
        // Cancels any coordinate request still running, so only the latest call can write
        // Xtudr.latitude and Xtudr.longitude.
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            try {
                // If the token yields an unparsable URL, toHttpUrlOrNull gives null and the
                // coroutine returns without sending anything; addQueryParameter encodes the
                // values.
                val httpUrl =
                    ("https://www.appservice.example/usuarios/app_location_update_new/" + usTok).toHttpUrlOrNull()
                        ?.newBuilder()
                        ?.addQueryParameter("latitude", latitude)
                        ?.addQueryParameter("longitude", longitude)
                        ?.build() ?: return@launch
                val request = Request.Builder()
                    .url(httpUrl)
                    .build()
                val response = FirebasePerfOkHttpClient.execute(OkHolder.instance.newCall(request))
                val usresponse = response.body!!.string()
                // Only a non-empty body counts as accepted; an empty body or any exception leaves
                // the stored coordinates as they were.
                if (usresponse.length > 0) {
                    Xtudr.latitude = latitude
                    Xtudr.longitude = longitude
                }
            } catch (e: Exception) {
            }
        }

    }
    fun cancelJob() {
        job?.cancel()
        jobName?.cancel()
    }
    override fun onCleared() {
        super.onCleared()
        // Cancelar el Job en el método onCleared() del ViewModel
        cancelJob()
    }
    /**
     * Works like refreshLocation, except that no Xtudr field depends on the reply.
     */
    fun refreshLocationName(geoPais: String, geoCiudad: String) {
        jobName?.cancel()
        jobName = viewModelScope.launch(Dispatchers.IO) {
            try {
                val httpUrl =
                    ("https://www.appservice.example/usuarios/app_location_name_new/" + usTok).toHttpUrlOrNull()
                        ?.newBuilder()
                        ?.addQueryParameter("geopais", geoPais)
                        ?.addQueryParameter("geociudad", geoCiudad)
                        ?.build() ?: return@launch
                val request = Request.Builder()
                    .url(httpUrl)
                    .build()
                val response = FirebasePerfOkHttpClient.execute(OkHolder.instance.newCall(request))
                response.body!!.string()
            } catch (e: Exception) {
            }
        }

    }
}
