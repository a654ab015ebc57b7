/*
 * Fetches one profile's data over HTTPS, parses it as an array of grid users and opens a pager
 * screen showing them. The user-based overload moves to the IO dispatcher and passes the user's
 * profile_id to the string-based overload. That overload builds the URL from settings.userId and
 * the id, runs the call through the Firebase performance wrapper, and starts the activity on the
 * main thread only for a non-empty body.
 */
package unnamed

import android.content.Context
import android.content.Intent

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.ProfilePagerActivity
import com.obratia.xtudrandroid.model.ActivityUser
import com.obratia.xtudrandroid.model.GridUser
import com.obratia.xtudrandroid.model.GsonHolder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadProfile(
    settings: ImageItem,
    user: ActivityUser,
    gridPosition: Int,
    context: Context,
) {
    // Ejecuta la operación en un hilo de Dispatchers.IO
    withContext(Dispatchers.IO) {
        // Arguments are reordered here because the string overload takes context before
        // gridPosition.
        loadProfile(settings, user.profile_id, context, gridPosition)
    }
}

suspend fun loadProfile(
    settings: ImageItem,
    profileId: String,
    context: Context,
    gridPosition: Int,
) {
    val client = HttpClient()
    try {
        val url = HttpUrlBuilder().apply {
            scheme("https")
            host("www.xtudr.com")
            addPathSegments("usuarios/app_user_data_android/${settings.userId}/$profileId")
        }.build()

        val request = RequestBuilder(15.toByte()).run {
            this.url = url
            RequestWrapper(this)
        }
        val response = FirebasePerfOkHttpClient.execute(HttpCall(client, request, false))
        val responseBody = response.body
        val temp = responseBody.string()

        // An empty body opens nothing and reports nothing.
        if (temp.isNotEmpty()) {
            val gson = GsonHolder.instance
            val users = gson.fromJson(temp, Array<GridUser>::class.java).toList()
            val intent = Intent(context, ProfilePagerActivity::class.java)
            // Copying into java.util.ArrayList gives a Serializable type, so the Serializable
            // putExtra overload is chosen.
            intent.putExtra("gridUsers", java.util.ArrayList(users))
            intent.putExtra("gridPosition", gridPosition)
            intent.putExtra("contenidoseguro", settings.secureContent)

            // Cambiar de contexto a Main para iniciar la actividad
            withContext(Dispatchers.Main) {
                context.startActivity(intent)
            }
        }
    } catch (e: Exception) {
        // Network, parsing or start failures are only logged, and no activity opens.
        e.printStackTrace()
    }
}
