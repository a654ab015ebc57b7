/*
 * Downloads the profile for the token in Xtudr as a JSON object and copies its fields into Xtudr's
 * user properties. The request runs on the IO dispatcher in a single job that each new call
 * cancels first, and onCleared cancels it too. Any failure in the request or parsing is caught, so
 * the coroutine stops without a crash.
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

import okhttp3.Request

import org.json.JSONObject

class SaveUserData : ViewModel() {
    var job: Job? = null
    /**
     * Read once when the ViewModel is built, so every call fetches the profile for this token.
     */
    val token = Xtudr.userToken
    fun saveUserData() {
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            try {
                val url = "https://www.appservice.example/usuarios/app_profile_data_new/$token"
                val request = Request.Builder().url(url).build()
                val response = FirebasePerfOkHttpClient.execute(OkHolder.instance.newCall(request))
                val profileData = response.body!!.string()
                // An empty body skips parsing; fields are assigned in order, so a missing key
                // makes getString throw after earlier fields are already updated, leaving the
                // later ones unchanged.
                if (profileData.length > 0) {
                    val arrayLocations = JSONObject(profileData)
                    Xtudr.userNickname = arrayLocations.getString("user_nickname")
                    Xtudr.userDescription = arrayLocations.getString("user_description")
                    Xtudr.userCondition = arrayLocations.getString("user_condition")
                    Xtudr.userBirthdate = arrayLocations.getString("user_birthdate")
                    Xtudr.userHeight = arrayLocations.getString("user_height")
                    Xtudr.userWeight = arrayLocations.getString("user_weight")
                    Xtudr.userBody = arrayLocations.getString("user_body")
                    Xtudr.userEthnicity = arrayLocations.getString("user_ethnicy")
                    Xtudr.userRole = arrayLocations.getString("user_role")
                    Xtudr.userSafety = arrayLocations.getString("user_safe")
                    Xtudr.userEmail = arrayLocations.getString("user_email")
                    Xtudr.userPrivacy = arrayLocations.getString("user_privacy")
                    Xtudr.userImage = if (arrayLocations.getString("user_pending") == "rechazada") {
                        "https://www.appservice.example/images/getToken/0ce8c6806ec351e5355bc3759540abc6/mini/C/0ce8c6806ec351e5355bc3759540abc6.jpg"
                    } else {
                        "https://www.appservice.example" + arrayLocations.getString("user_image")
                    }
                    // Stored after the image choice that reads the same key.
                    Xtudr.userPending = arrayLocations.getString("user_pending")
                }
            } catch (e: Exception) {
            }
        }
    }
    fun cancelJob() {
        job?.cancel()
    }
    override fun onCleared() {
        super.onCleared()
        // Cancelar el Job en el método onCleared() del ViewModel
        cancelJob()
    }
}
