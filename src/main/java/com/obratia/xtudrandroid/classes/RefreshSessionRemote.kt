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

/**
 * Asks the server for the account state of the stored session; when it answers "3" or "99", wipes
 * local user data and sends the app back to the login screen.
 */
class RefreshSessionRemote {

    /**
     * Read once when the instance is created, so later changes to Xtudr.usuarioToken are not seen
     * by this instance.
     */
    private val xtudrToken: String?
    init {
        xtudrToken = Xtudr.usuarioToken
    }


    /**
     * context must be an Activity, because baneado casts it to finish the task.
     */
    fun refreshSession(context: Context, system: String) {

        // Fire-and-forget: nothing is returned, and the new scope is not tied to any lifecycle, so
        // the check runs to the end even after the caller is gone.
        CoroutineScope(Dispatchers.IO).launch {
                try {
                    val client = OkHttpClient()

                    val urlBuilder = HttpUrl.Builder()
                        .scheme("https")
                        .host("www.service-host.example")
                        .addPathSegments("usuarios/app_session_remote/$xtudrToken/$system")


                    val url = urlBuilder.build()
                    val request = Request.Builder()
                        .url(url)
                        .build()
                    // The call is synchronous and blocks, which is why it runs on the IO
                    // dispatcher; the Firebase wrapper only records network metrics.
                    val response =
                        FirebasePerfOkHttpClient.execute(client.newCall(request))
                    val resbody = response.body.string()
                    // An empty body means no state to check. Invalid JSON or a missing
                    // "estado_user" key throws, and the catch below swallows it.
                    if (resbody.isNotEmpty()) {
                        val rootobj =
                            JSONObject(resbody)
                        val estado = rootobj.getString("estado_user")
                        if ((estado == "3") || (estado == "99")) {
                            // baneado starts and finishes activities, so it has to run on the main
                            // thread.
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

    private fun baneado(context: Context) {

            // This launch is not awaited. The code from TelnoTec onward runs at once, so the
            // login screen can open before the tables and session fields are cleared.
            CoroutineScope(Dispatchers.Default).launch {
                Xtudr.database.userDao().deleteAll()
                Xtudr.database.favoritosDao().deleteAllFavoritos()

                    Xtudr.usuarioID = ""
                    Xtudr.usuarioToken = ""

                    //limpiar mepones
                    Xtudr.database.mePonesDao().deleteAllMePones()
                    //limpiar visitas
                    Xtudr.database.visitasDao().deleteAllVisitas()
                    //limpiar acciones
                    Xtudr.database.accionesDao().deleteAllAcciones()
                    //limpiar grid user
                    Xtudr.database.gridUserDao().deleteAll()

                //limpiar conversations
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
            // Unlink the push user and close the socket so no further notifications or events
            // reach the old session.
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
            // For a non-Activity context this throws ClassCastException after the login screen has
            // already been started. The caller's try swallows it, and the preference, notification
            // and cache cleanup below are skipped.
            ActivityCompat.finishAffinity(context as Activity)
            // apply() writes asynchronously; the in-memory preferences are empty at once.
            Xtudr.applicationContext()
                .getSharedPreferences("XtudrPref", Context.MODE_PRIVATE).edit().clear().apply()
            NotificationCenter.defaultCenter().removeAll()
            // deleteRecursively also removes the cache directory itself, and its false result on
            // partial failure is ignored.
            val cacheDir = Xtudr.applicationContext ().getCacheDir()
                cacheDir.deleteRecursively()

    }




}
