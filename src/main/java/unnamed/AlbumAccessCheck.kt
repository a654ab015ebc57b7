/*
 * Asks the server whether the current user may see the album of the sender of the message at
 * position pos, then opens the album or shows a denial on the main thread. The URL carries both
 * user names, the request blocks on the shared client, and the JSON body supplies a boolean. Any
 * exception, such as a non-Message item or a missing field, is swallowed and nothing is shown.
 */
package unnamed

import android.content.Context
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.Message
import com.obratia.xtudrandroid.model.OkHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun albumAccessCheck(
    adapter: ChatAdapter,
    pos: Int,
    context: Context
) {
    try {
        val book = adapter.messages[pos] as Message
        val otherUser = book.getSender()
        val myUser = adapter.currentUser

        val url = HttpUrlBuilder()
            .scheme("https")
            .host("www.chatapp.example")
            .addPathSegments("usuarios/app_tengo_acceso_album/$otherUser/$myUser")
            .build()

        val requestBuilder = RequestBuilder(15.toByte())
        requestBuilder.url = url
        val request = RequestWrapper(requestBuilder)
        val client = OkHolder.getInstance()!!
        val responseBody = FirebasePerfOkHttpClient.execute(HttpCall2(client, request, false)).body.string()
        // An empty body skips parsing and leaves the UI untouched.
        if (responseBody.isNotEmpty()) {
            val json = JSONObject(responseBody)
            val hasAccess = json.getBoolean("hayacceso")
            // Opening the album and showing the denial touch views, so they run on Main.
            withContext(Dispatchers.Main) {
                if (hasAccess) adapter.openAlbum()
                else showAlbumAccessDenied(context)
            }
        }
    } catch (e: Exception) {
    }
}
