/*
 * Loads a user's image list from a cached JSON file or from a remote endpoint, chosen by the
 * variant byte. Zero reads the cache, and any other value goes to the network. Both paths pass the
 * JSON text to JsonListTask on the IO dispatcher and copy the returned iterable into a list. A
 * missing file, an empty body or a failure gives an empty list.
 */
package unnamed

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import okhttp3.internal.connection.RealCall

class ImageListLoader(private val variant: Byte, val userId: String, private val repository: ApiHolder) {

    suspend fun load(): List<Any?> {
        return if (variant == 0.toByte()) {
            loadCached()
        } else {
            loadRemote()
        }
    }

    private suspend fun loadCached(): List<Any?> {
        val contexto = UserSettings.getAppContext()
        // The file name contains userId, so each user has a separate cache file in the app's files
        // directory.
        val fileName = "images-${userId}.json"
        val file = File(contexto.filesDir, fileName)
        return if (file.exists()) {
            val jsonString = FileUtils.readText(file)
            withContext(
                Dispatchers.IO,
                JsonListTask(repository, jsonString, null, 4.toByte()) as suspend CoroutineScope.() -> Iterable<Any?>
            ).toList()
        } else {
            emptyList()
        }
    }

    private suspend fun loadRemote(): List<Any?> {
        return try {
            val httpUrl = "https://www.app.example/usuarios/app_practicas_user_new".toHttpUrlOrNull()
            var builder: HttpUrl? = null
            if (httpUrl != null) {
                val newBuilder = httpUrl.newBuilder()
                newBuilder.addQueryParameter("user_id", userId)
                builder = newBuilder.build()
            }

            // If the URL fails to parse, builder stays null and no request is sent.
            if (builder == null) {
                return emptyList<Any?>()
            }

            val request = Request.Builder().url(builder).build()
            val r = repository
            // The call is built on the repository's client and run synchronously through the
            // performance wrapper, so the current thread waits for the response.
            val call = RealCall(r.client, request, false)
            val executed = FirebasePerfOkHttpClient.execute(call)
            val body = executed.body.string()
            // A body whose text is literally "null" is treated like an empty one.
            if(body.isNullOrEmpty() || body.equals("null")) {
                emptyList<Any?>()
            } else {
                withContext(
                    Dispatchers.IO,
                    JsonListTask(repository, body, null, 3.toByte()) as suspend CoroutineScope.() -> Iterable<Any?>
                ).toList()
            }
        } catch (ioe: IOException) {
            // IO failures return an empty list without logging; any other exception prints its
            // stack trace first.
            emptyList()
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }
}
