/*
 * Stores the user's sub-verified choice, marks verification as shown, then reports the choice to
 * the server over HTTPS. The verified dialog is refreshed on the main thread only when the
 * response body is non-empty.
 */
package unnamed

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.model.OkHolder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun toggleSubvalidado(host: VerifiedDialogFragment, mode: Byte) {
    val preferences = Xtudr.preferenceStore
    // Mode 0 gives "true" with the activate route; any other byte, such as 1, gives "false" with
    // the deactivate route.
    val (preferenceValue, route) = if (mode == 0) {
        "true" to "usuarios/app_activa_subvalidado/"
    } else {
        "false" to "usuarios/app_desactiva_subvalidado/"
    }

    // Written before the request, so they stay changed even if it fails.
    preferences.setUsuariosubverified(preferenceValue)
    preferences.setUsuariosehamostradoverificacion(true)

    try {
        val requestUrl = HttpUrlBuilder()
            .scheme("https")
            .host("www.app.example")
            .path(route + preferences.getUsuarioToken2())
            .build()
        val requestBuilder = RequestBuilder(15)
        requestBuilder.url = requestUrl
        val request = HttpRequest(requestBuilder)
        // Synchronous call in the caller's context; use closes the response after the body is
        // read.
        FirebasePerfOkHttpClient.execute(HttpCall(OkHolder.instance, request, false)).use { response ->
            if (response.body.string().isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    refreshVerifiedDialog(host, mode)
                }
            }
        }
    } catch (e: Exception) {
        // Any failure is only printed, and the dialog is not refreshed.
        e.printStackTrace()
    }
}
