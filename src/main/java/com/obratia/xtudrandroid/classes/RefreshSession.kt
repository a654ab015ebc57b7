/*
 * Checks the signed-in user's session and gift status against the server, asks whether an app
 * update exists, and tears down the local account when the server reports a blocked state. Each
 * request runs a blocking OkHttp call on Dispatchers.IO through the shared client, reads the body
 * as JSON and writes results into Xtudr's global fields. The two fire-and-forget checks keep their
 * coroutine in a field and cancel the previous one before launching, and onCleared cancels them
 * all. When refreshSession sees a blocked state it calls baneado on the main thread, which
 * launches settingsReset in the background and then clears the remaining local state.
 */
package com.obratia.xtudrandroid.classes

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.LoginActivity
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.Xtudr.Companion.applicationContext
import com.obratia.xtudrandroid.model.OkHolder
import com.telnotec.sdk.TelnoTec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

class RefreshSession() : ViewModel() {
    /**
     * Read once when the ViewModel is built. A later change to Xtudr.userToken is not seen by
     * refreshSession.
     */
    val token = Xtudr.userToken
    /**
     * Coroutine for refreshSession; replaced on each call that passes the throttle.
     */
    private var job: Job? = null
    /**
     * Coroutine for tieneregalo; replaced on each call.
     */
    private var jobRegalo: Job? = null
    private var jobAct: Job? = null
    /**
     * Starts at 0, so the first refreshSession always passes the throttle, because the current
     * time minus 0 is far above 120000.
     */
    private var lastSessionRefreshTime: Long = 0

    fun refreshSession() {
        val currentTime = System.currentTimeMillis()
        // Example: if the last success was at 1,000,000 ms and now is 1,100,000 ms, deltaT is
        // 100,000, which is below 120,000, so the call returns without a request.
        val deltaT = currentTime - lastSessionRefreshTime

        // Load only if deltaT is more than 2 minutes
        if (deltaT < 120000) {
            return
        }

        // A call that passes the throttle while an earlier request is still running cancels that
        // request, because the timestamp only moves after a successful parse.
        this.job?.cancel()
        this.job = viewModelScope.launch(Dispatchers.IO) {
            val response: Response

            try {
                val url = "https://www.xtudr.com/usuarios/app_session/$token"

                val request: Request = Request.Builder()
                    .url(url)
                    .build()

                // execute blocks the thread until the response arrives, which is why the coroutine
                // runs on Dispatchers.IO.
                response = FirebasePerfOkHttpClient.execute(OkHolder.instance.newCall(request))
                // A null body throws here and lands in the empty catch, like network or JSON
                // errors, leaving lastSessionRefreshTime unchanged so the next call retries at
                // once.
                val jsonData = response.body!!.string()
                if (jsonData.isNotEmpty()) {
                    val Jobject = JSONObject(jsonData)
                    // getString throws if "estado_user" is missing, so such a reply is treated
                    // like a failed request.
                    val estadoUser = Jobject.getString("estado_user")
                    // Only the values "3" and "99" act; any other state is accepted and just
                    // starts the two-minute throttle.
                    when (estadoUser) {
                        "3",
                        "99"  -> withContext(Dispatchers.Main) {
                            baneado()
                        }
                    }
                    // Set only after a non-empty body parses, so empty replies and errors don't
                    // start the throttle window.
                    lastSessionRefreshTime = System.currentTimeMillis()
                }
            } catch (e: Exception) {

            }
        }
    }

    fun tieneregalo() {
        this.jobRegalo?.cancel()
        this.jobRegalo = viewModelScope.launch(Dispatchers.IO) {
            val response: Response

            try {
                // Reads Xtudr.userId when the call is made, unlike refreshSession, which uses the
                // token captured at construction.
                val url = "https://www.xtudr.com/suscripciones/app_comprueba_regalo/${Xtudr.userId}"

                val request: Request = Request.Builder()
                    .url(url)
                    .build()

                response = FirebasePerfOkHttpClient.execute(OkHolder.instance.newCall(request))
                val jsonData = response.body!!.string()
                if (jsonData.isNotEmpty()) {
                    val Jobject = JSONObject(jsonData)
                    val estadoUser = Jobject.getBoolean("respuesta")
                    // A false reply leaves usuarioRegalo as it was; only an empty body sets it to
                    // false, and any exception changes nothing.
                    if (estadoUser) {
                        Xtudr.usuarioRegalo = Jobject.getBoolean("respuesta")
                    }

                } else {
                    Xtudr.usuarioRegalo = false
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Suspends the caller instead of keeping a job, so cancelJob doesn't stop it; the caller's
     * scope controls its lifetime.
     */
    suspend fun hayActualizacion(): Boolean = withContext(Dispatchers.IO) {
        var hayActua = false // Default value in case of an error

        val response: Response
        try {
            val url = "https://www.xtudr.com/suscripciones/actualizaap/52000000"

            val request: Request = Request.Builder()
                .url(url)
                .build()

            response = FirebasePerfOkHttpClient.execute(OkHolder.instance.newCall(request))
            val jsonData = response.body!!.string()
            if (jsonData.isNotEmpty()) {
                val Jobject = JSONObject(jsonData)
                val respuesta = Jobject.getBoolean("respuesta")
                hayActua = respuesta
            } else {
                Xtudr.usuarioRegalo = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // In case of an error, hayActua remains false
        }

        // Returns the server's "respuesta" value, or false after an empty body or any exception.
        return@withContext hayActua
    }

    /**
     * Cancels both fire-and-forget checks; the settingsReset coroutine launched by baneado is not
     * kept in a field and is not cancelled here.
     */
    fun cancelJob() {
        this.job?.cancel()
        this.jobRegalo?.cancel()
        this.jobAct?.cancel()
    }

    override fun onCleared() {
        super.onCleared()
        cancelJob()
    }

    /**
     * Logs the user out locally: the background reset, removal of the user from TelnoTec and from
     * push notifications, the socket disconnect, the login screen, then the preference,
     * notification and cache wipes.
     */
    internal fun baneado() {
        // Borramos en segundo plano los datos locales del usuario y restablecemos sus ajustes
        viewModelScope.launch(Dispatchers.Default) { settingsReset() }
        // Resto de la lógica para manejar el baneo
        TelnoTec.setUserId(null);
        // With the user id cleared just before this, the device stops receiving notifications tied
        // to the blocked account.
        TelnoTec.unsubscribeFromNotifications();
        SocketIOClient.desconecta()
        val intent = Intent(applicationContext(), LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // CLEAR_TASK together with NEW_TASK removes the existing task, so Back can't return to
        // screens of the blocked session.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Started from the application context, so the activity needs a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        applicationContext().startActivity(intent);
        (applicationContext() as? Activity)?.let { ActivityCompat.finishAffinity(it) }
        // apply writes the cleared preferences asynchronously and doesn't report failure.
        applicationContext().getSharedPreferences("XtudrPref",Context.MODE_PRIVATE).edit().clear().apply()
        NotificationCenter.defaultCenter().removeAll()
        // The boolean result is ignored, so a partly deleted cache dir is not reported.
        applicationContext().cacheDir.deleteRecursively()
    }

    companion object {
        /** The local part of a ban (and of deleting the account): ids, Room tables and settings back to their defaults. */
        suspend fun settingsReset() {
            // Clears the id and token first; Xtudr.userToken is cleared here, but a RefreshSession
            // instance keeps the token it captured when it was built.
            Xtudr.userId = ""
            Xtudr.userToken = ""
            // The Room deletes are suspend calls, so settingsReset must run inside a coroutine, as
            // baneado does.
            Xtudr.database.userDao().deleteAll()
            Xtudr.database.favoritoDao().deleteAllFavoritos()
            Xtudr.database.meponeMdfDao().deleteAllMePones()
            Xtudr.database.appStatsDao().deleteAllVisitas()
            Xtudr.database.actionBackupDao().deleteAllAcciones()
            Xtudr.database.gridUserDao().deleteAll()
            Xtudr.database.conversationDao().deleteAllConversations()
            Xtudr.proUser = false
            Xtudr.keepScreenOn = true
            Xtudr.soundEnabled = true
            Xtudr.vibrationEnabled = true
            Xtudr.userSafe = false
            Xtudr.usuarioNumensajes = 0
            Xtudr.usarioNumepones = 0
            Xtudr.located = false
            Xtudr.openTimes = 0
            // Every string filter returns to "Cualquiera"; the boolean filters return to false.
            Xtudr.filterSafe = "Cualquiera"
            Xtudr.filterRole = "Cualquiera"
            Xtudr.filterEthnicity = "Cualquiera"
            Xtudr.filterBody = "Cualquiera"
            Xtudr.filterWeightMax = "Cualquiera"
            Xtudr.filterWeightMaxImperial = "Cualquiera"
            Xtudr.filterWeightMin = "Cualquiera"
            Xtudr.filterWeightMinImperial = "Cualquiera"
            Xtudr.filterHeightMaxImperial = "Cualquiera"
            Xtudr.filterHeightMax = "Cualquiera"
            Xtudr.filterHeightMinImperial = "Cualquiera"
            Xtudr.filterHeightMin = "Cualquiera"
            Xtudr.filterAgeMax = "Cualquiera"
            Xtudr.filterAgeMin = "Cualquiera"
            Xtudr.filterCondition = "Cualquiera"
            Xtudr.filterRecent = false
            Xtudr.filterPicture = false
            Xtudr.filterConnected = false
            Xtudr.filterName = "Cualquiera"
            Xtudr.filterDescription = "Cualquiera"
            Xtudr.filterVerified = false
            Xtudr.userSystem = ""
            Xtudr.userSystemInternal = ""
            Xtudr.lifetimeMember = false
            Xtudr.unlimitedMember = false
            Xtudr.invisibleMode = false
            // Travel and location fields are stored as strings, so their reset values are strings
            // too.
            Xtudr.travelZone = "nil"
            Xtudr.travelLongitude = "0.0"
            Xtudr.travelLatitude = "0.0"
            Xtudr.longitude = "0.0"
            Xtudr.latitude = "0.0"
            Xtudr.userDescription = ""
            Xtudr.userNickname = ""
            Xtudr.maxDaysConnected = "1"
            Xtudr.maxProfiles = "99"
            Xtudr.menuOpen = false
            Xtudr.selectedValue = ""
            Xtudr.selectedObject = 0
            Xtudr.isFromRemote = false
            Xtudr.userCondition = ""
            Xtudr.userPrivacy = "1"
            Xtudr.userEmail = ""
            Xtudr.userSafety = ""
            Xtudr.userRole = ""
            Xtudr.userEthnicity = ""
            Xtudr.userBody = ""
            // Body measurements and birthdate return to fixed default values rather than empty
            // strings.
            Xtudr.userWeight = "40"
            Xtudr.userWeightImperial = "88"
            Xtudr.userHeight = "140"
            Xtudr.userHeightImperial = "0"
            Xtudr.userHeightFeet = "4"
            Xtudr.userHeightInches = "120"
            Xtudr.userBirthdate = "1980-08-08"
            Xtudr.userImage = ""
            Xtudr.userPending = ""
            Xtudr.recipientId = ""
            Xtudr.selectedHash = ""
            Xtudr.lastAudio = ""
            Xtudr.selectedText = ""
            Xtudr.selectedTextSecondary = ""
            Xtudr.hiddenDistance = false
            Xtudr.signupNickname = ""
            Xtudr.signupEmail = ""
            Xtudr.signupPassword = ""
            Xtudr.signupBirthdate = ""
            Xtudr.distanceHidden = false
            // Visibility and notification preferences go back to enabled.
            Xtudr.showInExplore = true
            Xtudr.allConversations = false
            Xtudr.newNotifications = false
            Xtudr.replyText = ""
            Xtudr.chatNotifications = true
            Xtudr.promoNotifications = true
            Xtudr.currentVersion = ""
            Xtudr.titleSocket = ""
            Xtudr.messageSocket = ""
            Xtudr.imageSocket = ""
            Xtudr.statusSocket = ""
            Xtudr.conversationSocket = ""
            Xtudr.profileSocket = ""
            // subVerified is a string field, so it is reset to the text "false", not a boolean.
            Xtudr.subVerified = "false"
            Xtudr.verificationShown = false
            Xtudr.canSwipeDown = true
        }
    }
}
