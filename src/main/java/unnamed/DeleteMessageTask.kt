/*
 * Sends a delete request for one message and reports back through MessageDeletedUpdate on the main
 * dispatcher. The two path values go into the URL path. The message content is sent under a query
 * name picked by the type byte. Failures of any kind are silently dropped.
 */
package unnamed

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.model.OkHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteMessageTask(
    private val pathFirst: String,
    private val pathSecond: String,
    private val content: String,
    private val owner: MessageOwner,
    private val type: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // the query parameter name depends on the kind of message
        val paramName = when (this.type.toInt()) {
            0 -> "localizacionzita"
            1 -> "textito"
            else -> "imagencita"
        }
        try {
            val request = UrlBuilder()
            request.setScheme("https")
            request.setHost("www.backend.example")
            // The two path values are inserted into the path text as given.
            request.addPath("conversaciones/app_borrar_mensaje_new/$pathFirst/$pathSecond")
            request.addQuery(paramName, content)
            val url = request.build()
            val requestBuilder = MultiHolder(15.toByte())
            requestBuilder.url = url
            val httpRequest = HttpRequest(requestBuilder)
            val client = OkHolder.INSTANCE.getInstance()
            val response = FirebasePerfOkHttpClient.execute(HttpCall(client, httpRequest, false))
            // Only the body length is checked, not the HTTP status, so any nonempty reply counts
            // as a completed delete.
            if (response.responseBody.readText().length > 0) {
                val main = Dispatchers.Main
                // The message type is remapped for the callback: 0 stays 0, 1 becomes 2, and
                // anything else becomes 3. For example, an image message of type 2 reports 3. The
                // value 1 is never produced here.
                val callbackType = when (this.type.toInt()) {
                    0 -> 0
                    1 -> 2
                    else -> 3
                }
                withContext(main, MessageDeletedUpdate(owner, callbackType.toByte()))
            }
        } catch (e2: Exception) {
            // failures are ignored
        }
    }
}
