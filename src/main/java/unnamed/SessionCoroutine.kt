/*
 * Runs one of four session jobs, picked by a type byte, and casts the given context to the class
 * that job needs. Type 0 checks actions on an AccionesActivity, type 1 loads the profile image
 * state on an OptionsActivity, type 2 logs out, and any other value starts an endless refresh loop
 * on an Xtudr context. Work that may block runs on Dispatchers.IO, and UI updates switch to
 * Dispatchers.Main. Logout blanks credentials, runs the database services and resets many
 * preferences to defaults. It then detaches notifications, opens login, wipes the "XtudrPref"
 * shared preferences and analytics, and deletes the cache directory.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.content.edit
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.AccionesActivity
import com.obratia.xtudrandroid.LoginActivity
import com.obratia.xtudrandroid.OptionsActivity
import com.obratia.xtudrandroid.Xtudr
import com.telnotec.sdk.TelnoTec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The context must match the class that type expects, for example an OptionsActivity for type 1,
 * or the cast in run throws ClassCastException.
 */
class SessionCoroutine(val type: Byte, val context: Context) {
    suspend fun run() {
        when (type) {
            0.toByte() -> {
                (context as AccionesActivity).checkAcciones()
            }
            1.toByte() -> {
                (context as OptionsActivity).loadOptionsImage()
            }
            2.toByte() -> {
                logout(context)
            }
            else -> {
                (context as Xtudr).refreshLoop()
            }
        }
    }

    /**
     * DismissCoroutine runs on IO over visitStats. A false result sends state code 9 to the
     * activity on Main. A true result calls loadAcciones on the caller's dispatcher.
     */
    private suspend fun AccionesActivity.checkAcciones() {
        withContext(Dispatchers.IO) {
            DismissCoroutine(visitStats, 0.toByte()).run()
        }
            .let { result ->
                if (!result) {
                    withContext(Dispatchers.Main) {
                        AccionesStateUpdate(this@checkAcciones, 9.toByte())
                            .update()
                    }
                } else loadAcciones()
            }
    }

    /**
     * Reads user_image, aprobada and rechazada from the server. An approved image takes priority
     * over a rejected flag. A failed response or an empty body changes nothing, and any exception,
     * including a missing JSON key, is caught below.
     */
    private suspend fun OptionsActivity.loadOptionsImage() {
        try {
            var userImage: String
            var aprobada: Boolean
            var rechazada: Boolean
            lateinit var strResponse: String
            lateinit var jsonResponse: JSONObject
            val url = HttpUrlBuilder().run {
                scheme("https")
                host("www.app-server.example")
                // The path is the fixed prefix followed by usuarioID2, so each user gets their own
                // endpoint.
                addPath("usuarios/app_image_principal_user_android_v2/".plus(Xtudr.preferenceStore.usuarioID2))
                build()
            }

            val request = RequestBuilder(15.toByte()).run {
                url(url)
                get()
                RequestWrapper(this)
            }

            // The call executes synchronously and blocks the thread this coroutine is running on
            // until the response arrives.
            val response = FirebasePerfOkHttpClient.execute(client.newCall(request))

            if (response.isSuccessful) {
                strResponse = response.body.string()
                if (strResponse.isNotEmpty()) {
                    jsonResponse = JSONObject(strResponse)
                    userImage = jsonResponse.getString("user_image")
                    aprobada = jsonResponse.getBoolean("aprobada")
                    rechazada = jsonResponse.getBoolean("rechazada")
                    // The image is stored on the activity before branching, so it is set whatever
                    // the approval state.
                    this@loadOptionsImage.userImage = userImage
                    if (aprobada) {

                        // An approved image that differs from the stored photo token sets
                        // refreshPending, so the change is picked up later.
                        if (Xtudr.photoToken.getValue(Xtudr.preferenceStore, AppPreferences.PROPERTIES[3]) != userImage)
                            Xtudr.refreshPending = true

                        withContext(Dispatchers.Main) {
                            ProfileAvatarTask(this@loadOptionsImage, userImage, 8.toByte())
                                .loadAvatar()
                        }
                    } else if (rechazada) {
                        withContext(Dispatchers.Main) {
                            OptionsActionCoroutine(this@loadOptionsImage, 7.toByte())
                                .optionsAction()
                        }
                    } else {
                        // When the image is neither approved nor rejected and equals this fixed
                        // value, no avatar is loaded.
                        if (userImage != "0ce8c6806ec351e5355bc3759540abc6") {
                            withContext(Dispatchers.Main) {
                                ProfileAvatarTask(userImage, this@loadOptionsImage, 9.toByte())
                                    .loadAvatar()
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Errors are only printed, so the activity keeps whatever image state it already had.
            e.printStackTrace()
        }
    }

    private suspend fun logout(context: Context) {

        val preferenceStore = Xtudr.preferenceStore

        // Clean session ID and token
        preferenceStore.setUsuarioID("")
        preferenceStore.setUsuarioToken("")

        // Each service's run() is called in turn and awaited, after the ID and token have already
        // been blanked.
        AppPreferences.getDatabase().taskScheduler().run()
        AppPreferences.getDatabase().favoritesRepository().run()
        AppPreferences.getDatabase().syncService().run()
        AppPreferences.getDatabase().cacheService().run()
        AppPreferences.getDatabase().authService().run()
        AppPreferences.getDatabase().sessionService().run()
        AppPreferences.getDatabase().storageService().run()

        // Every filter is reset to "Cualquiera", the same no-filter sentinel the description
        // filter sheet uses. Flags, profile fields and socket fields go back to fixed defaults,
        // and the static open and launch counters return to zero.
        preferenceStore.apply {
            setUsuarioPro(false)
            setUsuariopantallaon(true)
            setUsuarioSonido(true)
            setUsuariovibra(true)
            setUsuarioSafe(false)
            Xtudr.openCount = 0
            Xtudr.launchCount = 0
            setUsuariolocated(false)
            setUsuarioOpenTimes(0)
            setUsuariofilterSafe("Cualquiera")
            setUsuariofilterRole("Cualquiera")
            setUsuariofilterEthnicy("Cualquiera")
            setUsuariofilterBody("Cualquiera")
            setUsuariofilterPesoMax("Cualquiera")
            setUsuariofilterPesoMaxImperial("Cualquiera")
            setUsuariofilterPesoMin("Cualquiera")
            setUsuariofilterPesoMinImperial("Cualquiera")
            setUsuariofilterAlturaMaxImperial("Cualquiera")
            setUsuariofilterAlturaMax("Cualquiera")
            setUsuariofilterAlturaMinImperial("Cualquiera")
            setUsuariofilterAlturaMin("Cualquiera")
            setUsuariofilterEdadMax("Cualquiera")
            setUsuariofilterEdadMin("Cualquiera")
            setUsuariofilterCondition("Cualquiera")
            setUsuariofilterRecientes(false)
            setUsuariofilterPicture(false)
            setUsuariofilterConectados(false)
            setUsuariofilterName("Cualquiera")
            setUsuariofilterDescripcion("Cualquiera")
            setUsuariofilterVerificados(false)
            setUsuariouserSystem("")
            setUsuariouserSystemInternal("")
            setUsuarioesVitalicio(false)
            setUsuarioesUnlimited(false)
            setUsuarioesInvisible(false)
            setUsuarioviajeZona("nil")
            setUsuarioviajeLongitud("0.0")
            setUsuarioviajeLatitud("0.0")
            setUsuariolongitude("0.0")
            setUsuariolatitude("0.0")
            setUsuariouserDescription("")
            setUsuariouserNickname("")
            setUsuariomaxDaysConnected("1")
            setUsuariomaxProfiles("99")

            // Some fields use dedicated reset or clear calls instead of a setter with a default
            // value.
            resetUsuariomenuAbierto()

            setUsuarioselectedValue("")
            setUsuarioselectedObject(0)
            setUsuarioIsFromRemote(false)

            setUsuariouserCondition("")
            setUsuariouserPrivacy("1")
            setUsuariouserEmail("")
            setUsuariouserSafe("")
            setUsuariouserRole("")
            setUsuariouserEthnicy("")
            setUsuariouserBody("")
            setUsuariouserWeight("40")
            setUsuariouserWeightImperial("88")
            setUsuariouserHeight("140")
            setUsuariouserHeightImperial("0")
            setUsuariouserHeightFeet("4")
            setUsuariouserHeightInches("120")
            setUsuarioBirthdate("1980-08-08")

            setUsuariouserImage("")
            setUsuariouserPending("")
            setUsuariodestinatario_id("")
            setUsuarioseleccionadahash("")
            setUsuariolastAudio("")
            setUsuariotextoseleccionado("")
            setUsuariotextosideleccionado("")

            setUsuariooculto_distancia(false)
            setUsuariosignupNickname("")
            setUsuariosignupEmail("")
            Xtudr.signupNote = ""
            setUsuariosignupBirthdate("")
            clearUsuarioExplore()
            setUsuarioaparece_explorar(true)
            setUsuariotodasConv(false)
            setUsuarionotificacionesnew2(false)
            setUsuariotextoReply("")
            setUsuarionotifchat2(true)
            setUsuarionotifpromo2(true)
            clearUsuarioVersionActual()
            setUsuariotitusocket("")
            setUsuariomensasocket("")
            setUsuarioimagesocket("")
            setUsuariostatussocket("")
            setUsuarioconvsocket("")
            setUsuarioprofilesocket("")
            setUsuariosubverified("false")
            setUsuariosehamostradoverificacion(false)
            setUsuariopuedehacerswipedown(true)
        }

        // The notification SDK is detached from the user and unsubscribed before the screens
        // change.
        TelnoTec.setUserId(null)
        TelnoTec.unsubscribeFromNotifications()
        SessionCleaner.clear()
        val intent = Intent(context, LoginActivity::class.java)
        // CLEAR_TOP with NEW_TASK starts login on top of a cleared task, and finishAffinity then
        // closes this activity and the ones below it in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        (context as Activity).finishAffinity()

        val appContext = AppPreferences.getAppContext()

        // Every key in "XtudrPref" is removed, including "usuariofilter_descripcion", which the
        // filter sheet writes there directly.
        appContext.getSharedPreferences("XtudrPref", Context.MODE_PRIVATE).edit {
            clear()
        }

        Analytics.getInstance().clear()

        // Deletes the cache directory and everything in it; the Boolean result is ignored.
        appContext.cacheDir.deleteRecursively()
    }

    /**
     * Calls refresh every 200000 ms (200 s). delay is a cancellation point, so the loop ends only
     * when the surrounding coroutine is cancelled.
     */
    private suspend fun Xtudr.refreshLoop() {
        while (true) {
            delay(200000L)
            RequestBuilder.of(this).refresh(Xtudr.refreshSessionIntent)
        }
    }
}
