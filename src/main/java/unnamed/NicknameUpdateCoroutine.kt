/*
 * Saves a changed nickname in two stages; the mode is chosen only by which public constructor is
 * used, and the two differ just in argument order. Mode 0 (owner first) launches a new mode-1
 * instance on the owner's lifecycleScope with Dispatchers.IO, then stores the nickname in
 * Xtudr.contextUtils and in the "XtudrPref" preferences, posts "actualizaOptions" on the AppEvents
 * bus and dismisses the owner. Mode 1 sends the nickname to the server in a GET request through
 * the owner's OkHttp client, wrapped by Firebase Performance monitoring.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.Xtudr
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.HttpUrl
import okhttp3.Request

class NicknameUpdateCoroutine private constructor(
    @JvmField val mode: Byte,
    @JvmField val nickname: String,
    @JvmField val owner: NameOptionsFragment
) : suspend (CoroutineScope) -> Unit {

    /** Sends the new nickname to the server. */
    constructor(nickname: String, owner: NameOptionsFragment) : this(1, nickname, owner)

    /** Stores the new nickname locally and starts sending it in the background. */
    constructor(owner: NameOptionsFragment, nickname: String) : this(0, nickname, owner)

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode.toInt()) {
            0 -> {
                // Launched first, so the request runs on an IO thread while the local update below
                // goes on without waiting for the server.
                owner.lifecycleScope.launch(Dispatchers.IO, block = NicknameUpdateCoroutine(nickname, owner))
                val utils = Xtudr.contextUtils
                utils.setUsuarioselectedObject(0)
                utils.setUsuarioselectedValue(nickname)
                utils.setUsuarionickname(nickname)
                val preferences = ContextUtils.getAppContext().getSharedPreferences("XtudrPref", 0)
                val editor = preferences.edit()
                editor.putString("usuariouser_nickname", nickname)
                editor.apply()
                AppEvents.shared.bus().post("actualizaOptions")
                owner.dismiss()
            }
            else -> {
                // Any failure, whether in building the URL, on the network or in reading the body,
                // is printed and swallowed; the locally stored nickname is left unchanged.
                try {
                    val urlBuilder = HttpUrl.Builder()
                    urlBuilder.scheme("https")
                    urlBuilder.host("www.service.example")
                    urlBuilder.addPathSegments("usuarios/app_update_profile_new")
                    // HttpUrl.Builder encodes the query values, so a nickname with spaces or
                    // symbols is sent intact.
                    urlBuilder.addQueryParameter("user_token", Xtudr.contextUtils.getUsuarioToken2())
                    urlBuilder.addQueryParameter("type", "user_nickname")
                    urlBuilder.addQueryParameter("value", nickname)
                    val url = urlBuilder.build()
                    val requestBuilder = Request.Builder()
                    requestBuilder.url(url)
                    requestBuilder.get()
                    val request = requestBuilder.build()
                    // execute() blocks until the response arrives, which is why this mode is
                    // launched on Dispatchers.IO.
                    val response = FirebasePerfOkHttpClient.execute(owner.client.newCall(request))
                    // A non-successful response is ignored without any further action.
                    if (response.isSuccessful) {
                        response.body!!.string().length
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
