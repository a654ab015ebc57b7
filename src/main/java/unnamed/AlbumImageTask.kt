/*
 * Runs one of three album actions chosen by the variant byte. Variants 0 and 1 hide the activity's
 * status text on the caller's dispatcher, then run AlbumUpdateTask or ActivityBackgroundTask on
 * the IO dispatcher. Any other variant asks the backend to delete the user's selected private
 * image. It then runs AlbumUpdateTask variant 2 on the main dispatcher only when the reply is
 * successful and has a nonempty body. For that branch, the blocking HTTP call runs on whatever
 * dispatcher invoked this task, so the caller decides which thread does the network work.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.AlbumActivity
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.model.OkHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AlbumImageTask(private val activity: AlbumActivity, private val variant: Byte) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (this.variant.toInt()) {
            0 -> {
                (this.activity.binding.statusText as TextView).visibility = View.INVISIBLE
                val io = Dispatchers.IO
                withContext(io, AlbumUpdateTask(this.activity, 0.toByte()))
            }
            1 -> {
                (this.activity.binding.statusText as TextView).visibility = View.INVISIBLE
                val io = Dispatchers.IO
                withContext(io, ActivityBackgroundTask(this.activity, 6.toByte()))
            }
            else -> {
                val mUsuarioSettings = Xtudr.userSettings
                // The selected id is stored on the activity first and is then read back from there
                // for the image_id query.
                this.activity.imageId = mUsuarioSettings.getSelectedImageId()
                try {
                    val request = UrlBuilder()
                    request.setScheme("https")
                    request.setHost("www.backend.example")
                    request.addPath("usuarios/app_borrar_imagen_privada_v2_new")
                    request.addQuery("user_id", mUsuarioSettings.getUserId())
                    request.addQuery("image_id", this.activity.imageId)
                    val url = request.build()
                    val requestBuilder = MultiHolder(15.toByte())
                    requestBuilder.url = url
                    requestBuilder.applyDefaults()
                    val httpRequest = HttpRequest(requestBuilder)
                    val client = OkHolder.INSTANCE.getInstance()
                    val response = FirebasePerfOkHttpClient.execute(HttpCall(client, httpRequest, false))
                    // Both checks must pass, so a successful reply with an empty body is treated
                    // like a failure and no update runs.
                    if (response.successful && response.responseBody.readText().length > 0) {
                        val main = Dispatchers.Main
                        withContext(main, AlbumUpdateTask(this.activity, 2.toByte()))
                    }
                } catch (e2: Exception) {
                    // Any exception from building or running the request is printed and swallowed,
                    // so no update runs and the caller sees normal completion.
                    e2.printStackTrace()
                }
            }
        }
    }
}
