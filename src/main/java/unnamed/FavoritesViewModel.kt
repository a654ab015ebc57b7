/*
 * Keeps the favorites list for a screen. fetchFavorites pulls the list from the server, replaces
 * the Room table with it and returns it. When the request, parsing or database write fails, the
 * saved rows are read and returned instead of an error. Loads run as jobs on the IO dispatcher,
 * and each new launch first cancels the job held in loadJob.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.entities.Favorito as GridUserItem
import com.obratia.xtudrandroid.model.GsonHolder
import com.obratia.xtudrandroid.model.GridUser
import com.obratia.xtudrandroid.model.OkHolder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.coroutines.executeAsync

class FavoritesViewModel : ViewModel() {

    val repository = Xtudr.database.favoritoDao()
    val favorites  = MutableLiveData<List<GridUserItem>>()
    var loadJob: Job? = null

    init {
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO, block = ListLoadCoroutine(this, null, 0))
    }

    fun refresh() {
        loadJob?.cancel()
        // Cancels the earlier job before starting the new one; this launch passes 1 where the load
        // started in init passes 0.
        loadJob = viewModelScope.launch(Dispatchers.IO, block = ListLoadCoroutine(this, null, 1))
    }

    // ── Cache ─────────────────────────────────────────────────────────────────

    suspend fun loadSavedFavorites(): List<GridUserItem> {
        return repository.getAllFavoritos()
    }

    // ── Network ───────────────────────────────────────────────────────────────

    // Any failure, cancellation included, falls back to the favorites stored in the database
    suspend fun fetchFavorites(): List<GridUserItem> {
        try {
            // addPathSegments splits on slashes, so the user token ends up as the trailing path
            // segment or segments.
            val httpUrl = HttpUrl.Builder()
                .scheme("https").host("www.chat-service.example")
                .addPathSegments("listas/app_favoritos_android_6/" + Xtudr.userToken)
                .build()
            val request = Request.Builder().url(httpUrl).build()
            val execute = OkHolder.instance.newCall(request).executeAsync()

            execute.use { response ->
                if (!response.isSuccessful) {
                    // A status outside 200..299 is not an error here: the stored rows are returned
                    // and the table is left untouched.
                    return loadSavedFavorites()
                }

                val obj = response.body.string()
                // The body must parse as a JSON array of GridUser objects; anything else throws
                // and lands in the generic catch.
                val list = withContext(Dispatchers.IO) { GsonHolder.instance.fromJson(obj, Array<GridUser>::class.java).toList() }

                val listItems = list.map { toListItem(it) }
                // Delete and insert share one transaction, so a failed insert rolls back the
                // delete and the fallback read still sees the previous favorites.
                Xtudr.database.withTransaction { repository.deleteAllFavoritos(); repository.insertAllFavoritos(listItems) }

                return listItems
            }
        } catch (e: CancellationException) {
            return loadSavedFavorites()
        } catch (e: Exception) {
            return loadSavedFavorites()
        }
    }

    // ── Conversion ────────────────────────────────────────────────────────────

    companion object {
        @JvmStatic
        fun toListItem(user: GridUser) = GridUserItem(
            user.user_nickname,
            user.user_image_thumb,
            user.user_image_large,
            user.user_status,
            user.user_distance,
            user.user_last_seen,
            user.user_condition,
            user.user_body,
            user.user_age,
            user.user_weight,
            user.user_height,
            user.user_ethnicy,
            user.user_role,
            user.user_safe,
            user.profile_id,
            user.oculta_distancia,
            user.validado,
            user.profilepro,
            user.incidental
        )
    }

}
