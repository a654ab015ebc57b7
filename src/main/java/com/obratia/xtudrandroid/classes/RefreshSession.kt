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
     * Read once when the ViewModel is built. A later change to Xtudr.usuarioToken is not seen by
     * refreshSession.
     */
    val token = Xtudr.usuarioToken
    private var job: Job? = null
    private var jobRegalo: Job? = null
    private var jobAct: Job? = null
    /**
     * Starting at 0 means the first call always passes the throttle, since the current time minus
     * 0 is far above 120000.
     */
    private var lastSessionRefreshTime: Long = 0

    fun refreshSession() {
        val currentTime = System.currentTimeMillis()
        // For example, a last refresh at 1,000,000 ms and a call at 1,100,000 ms give 100,000,
        // which is below 120,000, so the call returns without a request.
        val deltaT = currentTime - lastSessionRefreshTime

        // Load only if deltaT is more than 2 minutes
        if (deltaT < 120000) {
            return
        }

        // Cancelling first keeps at most one session check in flight.
        this.job?.cancel()
        this.job = viewModelScope.launch(Dispatchers.IO) {
            val response: Response

            try {
                val url = "https://www.xtudr.com/usuarios/app_session/$token"

                val request: Request = Request.Builder()
                    .url(url)
                    .build()

                response = FirebasePerfOkHttpClient.execute(OkHolder.getInstance().newCall(request))
                // A null body throws here. The exception is caught below, so nothing changes.
                val jsonData = response.body!!.string()
                if (jsonData.isNotEmpty()) {
                    // A missing key or malformed JSON throws JSONException, which is swallowed the
                    // same way.
                    val Jobject = JSONObject(jsonData)
                    val estadoUser = Jobject.getString("estado_user")
                    // Only states "3" and "99" force the logout. Any other value leaves the
                    // session untouched.
                    when (estadoUser) {
                        "3",
                        "99"  -> withContext(Dispatchers.Main) {
                            baneado()
                        }
                    }
                    // The timestamp is set only after a non-empty reply is parsed. An empty body
                    // or any exception leaves it unchanged, so the next call checks again without
                    // the two-minute wait.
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
                val url = "https://www.xtudr.com/suscripciones/app_comprueba_regalo/${Xtudr.usuarioID}"

                val request: Request = Request.Builder()
                    .url(url)
                    .build()

                response = FirebasePerfOkHttpClient.execute(OkHolder.getInstance().newCall(request))
                val jsonData = response.body!!.string()
                if (jsonData.isNotEmpty()) {
                    val Jobject = JSONObject(jsonData)
                    val estadoUser = Jobject.getBoolean("respuesta")
                    // Only a true reply is written. A false reply keeps the earlier value of
                    // usuarioRegalo, while an empty body resets it to false.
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
     * Returns false on an empty body or on any failure, so callers cannot tell "no update" from an
     * error.
     */
    suspend fun hayActualizacion(): Boolean = withContext(Dispatchers.IO) {
        var hayActua = false // Default value in case of an error

        val response: Response
        try {
            val url = "https://www.xtudr.com/suscripciones/actualizaap/52000000"

            val request: Request = Request.Builder()
                .url(url)
                .build()

            response = FirebasePerfOkHttpClient.execute(OkHolder.getInstance().newCall(request))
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

        return@withContext hayActua
    }

    fun cancelJob() {
        this.job?.cancel()
        this.jobRegalo?.cancel()
        this.jobAct?.cancel()
    }

    /**
     * Cancels all pending checks so they do not run after the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        cancelJob()
    }

    /**
     * The wipe runs in a separate coroutine on Dispatchers.Default, so the logout, navigation and
     * cache removal below do not wait for it and may run before the database and settings are
     * reset.
     */
    internal fun baneado() {
        // Borramos en segundo plano los datos locales del usuario y restablecemos sus ajustes
        viewModelScope.launch(Dispatchers.Default) {
            Xtudr.usuarioID = ""
            Xtudr.usuarioToken = ""
            Xtudr.database.userDao().deleteAll()
            Xtudr.database.favoritosDao().deleteAllFavoritos()
            Xtudr.database.mePonesDao().deleteAllMePones()
            Xtudr.database.visitasDao().deleteAllVisitas()
            Xtudr.database.accionesDao().deleteAllAcciones()
            Xtudr.database.gridUserDao().deleteAll()
            Xtudr.database.conversationDao().deleteAllConversations()
            Xtudr.usuarioPro = false
            Xtudr.usuariopantallaon = true
            Xtudr.usuarioSonido = true
            Xtudr.usuariovibra = true
            Xtudr.usuarioSafe = false
            Xtudr.usuarioNumensajes = 0
            Xtudr.usarioNumepones = 0
            Xtudr.usuariolocated = false
            Xtudr.usuarioopentimes = 0
            Xtudr.usuariofilter_safe = "Cualquiera"
            Xtudr.usuariofilter_role = "Cualquiera"
            Xtudr.usuariofilter_ethnicy = "Cualquiera"
            Xtudr.usuariofilter_body = "Cualquiera"
            Xtudr.usuariofilter_peso_max = "Cualquiera"
            Xtudr.usuariofilter_peso_max_imperial = "Cualquiera"
            Xtudr.usuariofilter_peso_min = "Cualquiera"
            Xtudr.usuariofilter_peso_min_imperial = "Cualquiera"
            Xtudr.usuariofilter_altura_max_imperial = "Cualquiera"
            Xtudr.usuariofilter_altura_max = "Cualquiera"
            Xtudr.usuariofilter_altura_min_imperial = "Cualquiera"
            Xtudr.usuariofilter_altura_min = "Cualquiera"
            Xtudr.usuariofilter_edad_max = "Cualquiera"
            Xtudr.usuariofilter_edad_min = "Cualquiera"
            Xtudr.usuariofilter_condition = "Cualquiera"
            Xtudr.usuariofilter_recientes = false
            Xtudr.usuariofilter_picture = false
            Xtudr.usuariofilter_conectados = false
            Xtudr.usuariofilter_name = "Cualquiera"
            Xtudr.usuariofilter_descripcion = "Cualquiera"
            Xtudr.usuariofilter_verificados = false
            Xtudr.usuariouser_system = ""
            Xtudr.usuariouser_system_internal = ""
            Xtudr.usuarioes_vitalicio = false
            Xtudr.usuarioes_unlimited = false
            Xtudr.usuarioes_invisible = false
            Xtudr.usuarioviaje_zona = "nil"
            Xtudr.usuarioviaje_longitud = "0.0"
            Xtudr.usuarioviaje_latitud = "0.0"
            Xtudr.usuariolongitude = "0.0"
            Xtudr.usuariolatitude = "0.0"
            Xtudr.usuariouser_description = ""
            Xtudr.usuariouser_nickname = ""
            Xtudr.usuariomaxDaysConnected = "1"
            Xtudr.usuariomaxProfiles = "99"
            Xtudr.usuariomenu_abierto = false
            Xtudr.usuarioselectedValue = ""
            Xtudr.usuarioselectedObject = 0
            Xtudr.usuariois_from_remote = false
            Xtudr.usuariouser_condition = ""
            Xtudr.usuariouser_privacy = "1"
            Xtudr.usuariouser_email = ""
            Xtudr.usuariouser_safe = ""
            Xtudr.usuariouser_role = ""
            Xtudr.usuariouser_ethnicy = ""
            Xtudr.usuariouser_body = ""
            Xtudr.usuariouser_weight = "40"
            Xtudr.usuariouser_weight_imperial = "88"
            Xtudr.usuariouser_height = "140"
            Xtudr.usuariouser_height_imperial = "0"
            Xtudr.usuariouser_height_feet = "4"
            Xtudr.usuariouser_height_inches = "120"
            Xtudr.usuariouser_birthdate = "1980-08-08"
            Xtudr.usuariouser_image = ""
            Xtudr.usuariouser_pending = ""
            Xtudr.usuariodestinatario_id = ""
            Xtudr.usuarioseleccionadahash = ""
            Xtudr.usuariolastAudio = ""
            Xtudr.usuariotextoseleccionado = ""
            Xtudr.usuariotextosideleccionado = ""
            Xtudr.usuariooculto_distancia = false
            Xtudr.usuariosignup_nickname = ""
            Xtudr.usuariosignup_email = ""
            Xtudr.usuariosignup_password = ""
            Xtudr.usuariosignup_birthdate = ""
            Xtudr.usuariooculta_distancia = false
            Xtudr.usuarioaparece_explorar = true
            Xtudr.usuariotodas_conv = false
            Xtudr.usuarionotificacionesnew2 = false
            Xtudr.usuariotexto_reply = ""
            Xtudr.usuarionotifchat2 = true
            Xtudr.usuarionotifpromo2 = true
            Xtudr.usuarioversionactual = ""
            Xtudr.usuariotitusocket = ""
            Xtudr.usuariomensasocket = ""
            Xtudr.usuarioimagesocket = ""
            Xtudr.usuariostatussocket = ""
            Xtudr.usuarioconvsocket = ""
            Xtudr.usuarioprofilesocket = ""
            Xtudr.usuariosubverified = "false"
            Xtudr.usuariosehamostradoverificacion = false
            Xtudr.usuariopuedehacerswipedown = true
        }
        // Resto de la lógica para manejar el baneo
        TelnoTec.setUserId(null);
        TelnoTec.unsubscribeFromNotifications();
        SocketIOClient.desconecta()
        val intent = Intent(applicationContext(), LoginActivity::class.java)
        // These flags clear the existing activities, so the user cannot navigate back into the
        // banned session.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        applicationContext().startActivity(intent);
        ActivityCompat.finishAffinity(applicationContext() as Activity)
        // This removes every key in "XtudrPref". apply() writes asynchronously.
        applicationContext().getSharedPreferences("XtudrPref",Context.MODE_PRIVATE).edit().clear().apply()
        NotificationCenter.defaultCenter().removeAll()
        // deleteRecursively returns false on a partial failure, and that result is ignored here.
        applicationContext().cacheDir.deleteRecursively()
    }
}
