/*
 * Runs one of two suspend jobs chosen by the variant byte: 0 deletes a match over HTTP, and any
 * other value pulses a buffering indicator. target is cast to MatchList or VideoBufferingIndicator
 * to match the variant. index is either the match position or the value passed to
 * VideoBufferingIndicator.a.
 */
package unnamed

import com.giphy.sdk.ui.views.VideoBufferingIndicator
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.model.MatchUser
import com.obratia.xtudrandroid.model.OkHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class SuspendTask(private val variant: Byte, private val target: Any?, private val index: Int) {

    suspend fun run() {
        when (variant.toInt()) {
            0 -> deleteMatch(target as MatchList, index)
            else -> pulseIndicator(target as VideoBufferingIndicator, index)
        }
    }
        /**
         * Builds a GET URL from the holder's userId and the match_id at pos, then runs it with a
         * blocking execute. It switches to the main dispatcher for WriteTask only when the body is
         * non-empty. Any exception, such as a bad pos or cast, is printed and swallowed.
         */
        private suspend fun deleteMatch(holder: MatchList, pos: Int) {
            try {
                val okHttpClient = OkHolder.getInstance()
                val urlBuilder = HttpUrlBuilder()
                urlBuilder.scheme("https")
                urlBuilder.host("www.app.example")
                urlBuilder.path("usuarios/app_eliminar_match_new")
                urlBuilder.addQueryParameter("user_id", holder.userId)
                urlBuilder.addQueryParameter(
                    "match_id",
                    (holder.matches[pos] as MatchUser).getMatch_id()
                )
                val url = urlBuilder.build()

                val requestBuilder = RequestBuilder(15.toByte())
                requestBuilder.url = url
                requestBuilder.get()
                val request = HttpRequest(requestBuilder)

                val response = FirebasePerfOkHttpClient.execute(HttpCall(okHttpClient, request, false))

                if (response.body.string().isNotEmpty()) {

                    withContext(Dispatchers.Main, WriteTask(2, null, 2.toByte()))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    private suspend fun pulseIndicator(ring: VideoBufferingIndicator, reveals: Int) {
        // Waits half a second and starts the color animation only if the indicator is still
        // visible at that point.
        delay(500)
        if (ring.visible) {
            VideoBufferingIndicator.a(ring, reveals)
            ring.colorAnimation.start()
        }
    }
}
