/*
 * Asks the server whether the current session is still allowed and, when it is not, signs the user
 * out on this device. refreshSession sends an HTTPS GET on an IO coroutine, using the token
 * captured at construction and the given system string. It reads estado_user from the JSON reply,
 * and only for "3" or "99" does it switch to the main thread and call baneado. baneado wipes Room
 * tables and the global Xtudr fields in a background coroutine. On the calling thread it drops
 * push and socket links, opens LoginActivity, finishes the current activities, clears preferences
 * and notifications, and deletes the cache directory.
 */
package com.obratia.xtudrandroid.classes

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.core.app.ActivityCompat

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.LoginActivity
import com.obratia.xtudrandroid.Xtudr
import com.telnotec.sdk.TelnoTec

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONObject

class RefreshSessionRemote {

    /**
     * Read once when the instance is created, so later changes to Xtudr.userToken are not seen
     * by this instance.
     */
    private val xtudrToken: String?
    init {
        xtudrToken = Xtudr.userToken
    }


    /**
     * Returns at once, because the check runs in a new CoroutineScope that nothing holds or
     * cancels, so it can outlive the caller. The context must be an Activity whenever the ban path
     * is reached, since baneado casts it. If the token is null, the string template puts the text
     * null into the path.
     */
    fun refreshSession(context: Context, system: String) {

        CoroutineScope(Dispatchers.IO).launch {
                try {
                    val client = OkHttpClient()

                    // addPathSegments splits its argument on slashes, so the token and the system
                    // value each become one segment, and a slash inside either one adds extra
                    // segments.
                    val urlBuilder = HttpUrl.Builder()
                        .scheme("https")
                        .host("www.service-host.example")
                        .addPathSegments("usuarios/app_session_remote/$xtudrToken/$system")


                    val url = urlBuilder.build()
                    val request = Request.Builder()
                        .url(url)
                        .build()
                    // execute blocks this IO thread until the reply arrives. The call goes through
                    // the Firebase Performance wrapper, so the request is recorded as a network
                    // trace.
                    val response =
                        FirebasePerfOkHttpClient.execute(client.newCall(request))
                    // An empty body is skipped without error. A non-empty body that is not JSON,
                    // or that lacks estado_user, throws and ends up in the catch below.
                    val resbody = response.body.string()
                    if (resbody.isNotEmpty()) {
                        val rootobj =
                            JSONObject(resbody)
                        val estado = rootobj.getString("estado_user")
                        // getString turns a JSON number into text, so a numeric 3 also matches.
                        // Any other value, such as "0", leaves the session untouched.
                        if ((estado == "3") || (estado == "99")) {
                            // baneado starts and finishes activities, so the work is moved to the
                            // main thread before it is called.
                            withContext(Dispatchers.Main) {
                                baneado(context)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Network and parsing failures are ignored
                }
            }


    }

    /**
     * Called on the main thread from refreshSession. It splits the sign-out between a background
     * coroutine for data and direct calls for UI and system state.
     */
    private fun baneado(context: Context) {

            // This launch is not awaited. The code from TelnoTec onward runs at once, so the
            // login screen can open before the tables and session fields are cleared.
            CoroutineScope(Dispatchers.Default).launch {
                // These DAO deletes run on a Default-dispatcher thread, off the main thread that
                // called baneado. If any of them throws, the rest of this coroutine, including the
                // field resets below, does not run.
                Xtudr.database.userDao().deleteAll()
                Xtudr.database.favoritoDao().deleteAllFavoritos()

                    // The ids are cleared between the table deletes, so they stay set if one of
                    // the first two deletes fails.
                    Xtudr.userId = ""
                    Xtudr.userToken = ""

                    //limpiar mepones
                    Xtudr.database.meponeMdfDao().deleteAllMePones()
                    //limpiar visitas
                    Xtudr.database.appStatsDao().deleteAllVisitas()
                    //limpiar acciones
                    Xtudr.database.actionBackupDao().deleteAllAcciones()
                    //limpiar grid user
                    Xtudr.database.gridUserDao().deleteAll()

                //limpiar conversations
                Xtudr.database.conversationDao().deleteAllConversations()


                    // Each global setting goes back to a fixed starting value. The filters all get
                    // the same any-value text, the coordinates get "0.0", the travel zone gets
                    // "nil", and the profile measurements get preset numbers.
                    Xtudr.proUser = false
                    Xtudr.keepScreenOn = true
                    Xtudr.soundEnabled = true
                    Xtudr.vibrationEnabled = true
                    Xtudr.userSafe = false
                    Xtudr.usuarioNumensajes = 0
                    Xtudr.usarioNumepones = 0
                    Xtudr.located = false
                    Xtudr.openTimes = 0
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
                    Xtudr.subVerified = "false"
                    Xtudr.verificationShown = false
                    Xtudr.canSwipeDown = true



            }
            // These calls run right after the launch above, on the main thread, without waiting
            // for the coroutine.
            TelnoTec.setUserId(null)
            TelnoTec.unsubscribeFromNotifications()
            SocketIOClient.desconecta()
            val intent = Intent(
                context,
                LoginActivity::class.java
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
            // finishAffinity closes this activity and the ones below it in the same task. The cast
            // throws ClassCastException if the context is not an Activity.
            ActivityCompat.finishAffinity(context as Activity)
            // apply updates the in-memory preferences at once and writes them to disk in the
            // background.
            Xtudr.applicationContext()
                .getSharedPreferences("XtudrPref", Context.MODE_PRIVATE).edit().clear().apply()
            NotificationCenter.defaultCenter().removeAll()
            // deleteRecursively removes the cache directory itself along with its contents. If
            // some file cannot be removed, it returns false rather than throwing.
            val cacheDir = Xtudr.applicationContext ().getCacheDir()
                cacheDir.deleteRecursively()

    }




}
