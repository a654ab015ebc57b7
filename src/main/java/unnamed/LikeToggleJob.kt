/*
 * Toggles a like for a practice by calling one of two backend endpoints, then refreshes the like
 * UI. Which endpoint is used depends on whether the like button is selected. The request carries
 * the stored user token and the practica_id, is executed synchronously through the
 * performance-monitoring OkHttp wrapper, and its body is read as a string. Only a non-empty body
 * leads to LikeUpdateTask running on the main dispatcher.
 */
package unnamed

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.model.Practicas
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LikeToggleJob(
    private val likeButton: TagView,
    private val practice: Practicas,
    private val client: HttpClient,
    private val listener: PracticeOptionsFragment,
    private val tag: Byte
) {
    suspend fun toggle() {
        var response = ""
        val url: String
        // The selected state picks the endpoint, while the query values are the same for both.
        if (likeButton.isSelected) {
            url =
                "https://www.app-backend.example/usuarios/app_elimina_gusta_new?user_token=" + Xtudr.preferenceStore.userToken() + "&practica=" + practice.practica_id
        } else {
            url =
                "https://www.app-backend.example/usuarios/app_agrega_gusta_new?user_token=" + Xtudr.preferenceStore.userToken() + "&practica=" + practice.practica_id
        }

        val builder = RequestBuilder(15)
        builder.url(url)
        val request = HttpRequest(builder)

        val call: HttpCall2 = HttpCall2(client, request, false)
        val body = FirebasePerfOkHttpClient
            .execute(call)
            .body
        val string = body
            ?.string() ?: ""
        response = (string)

        // A missing or empty body skips the UI update. Exceptions from execute are not caught here
        // and reach the caller of toggle.
        if (response.isNotEmpty()) {
            withContext(Dispatchers.Main) {
                LikeUpdateTask(likeButton, listener, null, tag).invokeSuspend(Unit)
            }
        }
    }

}
