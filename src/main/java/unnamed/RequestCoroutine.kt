/*
 * Two network helpers that run inside coroutines. openUserProfile asks the server for the grid
 * users behind one match, then opens the profile pager on the main thread with that list. Any
 * exception in it is printed and swallowed. requestWithRetry makes a GET with 5-second timeouts
 * and reports each outcome through the callback as a success flag, a message, and the body or
 * error text.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.obratia.xtudrandroid.ProfilePagerActivity
import com.obratia.xtudrandroid.model.GridUser
import com.obratia.xtudrandroid.model.GsonHolder
import com.obratia.xtudrandroid.model.MatchUser
import com.obratia.xtudrandroid.model.OkHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

internal suspend fun openUserProfile(source: MatchSource, page: Int, context: Context) {
    try {
        val client = OkHolder.getInstance()
        // The path joins the source's user id with the match id of the entry at page. A page out
        // of range, or an entry that is not a MatchUser, throws and ends in the catch below.
        val httpUrlBuilder = HttpUrlBuilder()
            .scheme("https")
            .host("www.site.example")
            .addPath("usuarios/app_user_data_android/" + source.userId + "/" + (source.matches[page] as MatchUser).match_id)
        val request = RequestBuilder(15)
            .url(httpUrlBuilder.build())
            .build()
        val execute = FirebasePerfOkHttpClient.execute(client.newCall(request))
        val string = execute.body.string()
        // An empty body opens nothing.
        if (string.isNotEmpty())
        {
            val gridUserArr = GsonHolder.getInstance()
                .fromJson(string, Array<GridUser>::class.java)
            val arrToList = gridUserArr.toList()
            val intent = Intent(
                context,
                ProfilePagerActivity::class.java
            )
            intent.putExtra("gridUsers", ArrayList(arrToList))
            intent.putExtra("gridPosition", 0)
            intent.putExtra("contenidoseguro", source.safeContent)
            // REORDER_TO_FRONT brings an existing pager activity forward instead of stacking a new
            // one.
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            withContext(
                Dispatchers.Main,
                block = StartActivityAction(context, intent, null, 1)
            )
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

internal suspend fun requestWithRetry(url: String, callback: (Boolean, String, String?) -> Unit) {
    repeat(3) { attempt ->
        try {
            val connection =
                (FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection).apply {
                    requestMethod = "GET"
                    connectTimeout = 5000
                    readTimeout = 5000
                }
            val responseCode = connection.responseCode
            // Any status other than 200 calls the callback with the error body, which is null if
            // the server sends none, and then retries. A server that always answers 500 therefore
            // gets the callback three times here and once more after the loop.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                val response =
                    connection.inputStream.bufferedReader().use { it.readText() }
                callback(true, "Request successful: $url", response)
                return // Exit on success
            } else {
                val errorReason =
                    connection.errorStream?.bufferedReader()?.use { it.readText() }
                callback(false, "Failed with HTTP code: $responseCode", errorReason)
                return@repeat // Retry
            }
        } catch (e: IOException) {
            // Only IOExceptions are retried, with a one-second pause between attempts. The third
            // failure reports and returns, so the final callback below runs only when the last
            // attempt got a non-200 response.
            if (attempt == 2) {
                callback(false, "Failed after 3 attempts: $url, Error: ${e.message}", null)
                return // Exit after 3rd attempt
            }
            delay(1000)
        }
    }
    callback(false, "Request failed: $url", null)
}
