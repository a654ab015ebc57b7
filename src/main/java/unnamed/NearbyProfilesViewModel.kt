/*
 * Holds the nearby-profiles grid state for a screen. It exposes a LiveData that follows the local
 * grid_user_table and offers suspend methods that fetch profiles from the server with filters or
 * fall back to the stored ones. Session token, user id, HTTP client, DAO and Gson are captured
 * once when the model is created. Construction also starts a grid-users task on viewModelScope, so
 * that work is cancelled when the ViewModel is cleared. Network and database work all run on
 * Dispatchers.IO through task objects built with this model.
 */
package unnamed

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.model.GsonHolder
import com.obratia.xtudrandroid.model.OkHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NearbyProfilesViewModel : ViewModel() {

    /**
     * Captured at construction; a later session change is not seen by this instance.
     */
    val token: String = Xtudr.session.getToken()
    val userId: String = Xtudr.session.getUserId()
    val httpClient: HttpClient = OkHolder.getInstance()
    val database: GridUserDao = AppSession.database().gridUserDao()
    val gson: Gson = GsonHolder.getInstance()
    var lastUpdated: Long = 0L
    val deactivateIntent: Intent = Intent("com.obratia.xtudrandroid.GRID_DEACTI_UNL")

    val nearbyProfiles: LiveData<*>

    init {
        // Live query over grid_user_table, refreshed whenever the table changes.
        val tracker = database.db.getTableTracker()
        val tables = arrayOf("grid_user_table")
        val query = GridQueryStep(18)
        // The table names are checked before the LiveData is built over the same array.
        tracker.tableRegistry.checkTables(tables)
        val container = tracker.liveDataContainer
        // Observers receive the tracked query result after it is mapped through a second query
        // step, so the exposed type is LiveData<*>.
        nearbyProfiles = Transformations.map(
            TrackedLiveData(container.owner as LocalDatabase, container, tables, query),
            GridQueryStep(20)
        )
        // The cast adapts the task object to the block type launch expects; running on
        // viewModelScope ties this initial load to the ViewModel's lifetime.
        viewModelScope.launch(
            Dispatchers.IO,
            block = GridUsersTask(this, null, 0) as suspend CoroutineScope.() -> Unit
        )
    }

    suspend fun refreshGridUsers(): Any =
        withContext(
            Dispatchers.IO,
            GridUsersTask(this, null, 2) as suspend CoroutineScope.() -> Any
        )

    suspend fun fetchLocalProfiles(): Any? =
        withContext(
            Dispatchers.IO,
            GridUsersTask(this, null, 3) as suspend CoroutineScope.() -> Any?
        )

    suspend fun fetchRemote(
        filterConnected: String?,
        filterPicture: String?,
        filterRecent: String?,
        filterCondition: String?,
        filterAgeMin: String?,
        filterAgeMax: String?,
        filterHeightMin: String?,
        filterHeightMax: String?,
        filterWeightMin: String?,
        filterWeightMax: String?,
        filterBody: String?,
        filterEthnicy: String?,
        filterRole: String?,
        filterSafe: String?,
        filterVerified: String?,
        filterName: String?,
        filterDescription: String?,
        proFlag: String?
    ): Any? {
        // When offline, no request is made and the stored profiles are returned directly.
        if (!Xtudr.connected) {
            return fetchLocalProfiles()
        }
        try {
            val url = "usuarios/app_perfiles_cerca_android_6/$token"
            // Each filter is sent under its server-side parameter name, and null filter values are
            // passed to QueryParam unchanged.
            val params = listOf(
                QueryParam("filter_conectados", filterConnected),
                QueryParam("filter_picture", filterPicture),
                QueryParam("filter_recientes", filterRecent),
                QueryParam("filter_condition", filterCondition),
                QueryParam("filter_edad_min", filterAgeMin),
                QueryParam("filter_edad_max", filterAgeMax),
                QueryParam("filter_altura_min", filterHeightMin),
                QueryParam("filter_altura_max", filterHeightMax),
                QueryParam("filter_peso_min", filterWeightMin),
                QueryParam("filter_peso_max", filterWeightMax),
                QueryParam("filter_body", filterBody),
                QueryParam("filter_ethnicy", filterEthnicy),
                QueryParam("filter_role", filterRole),
                QueryParam("filter_safe", filterSafe),
                QueryParam("filter_verificados", filterVerified),
                QueryParam("filter_name", filterName),
                QueryParam("filter_description", filterDescription),
                QueryParam("tienepro", proFlag)
            )
            // The fetch result is cast to String; if it is anything else, the ClassCastException
            // lands in the catch below and the local fallback is used.
            val responseBody = withContext(
                Dispatchers.IO,
                RemoteFetchTask(url, params, this, null, 3) as suspend CoroutineScope.() -> Any?
            ) as String
            // The raw response text is handed to the response task, whose result is returned as
            // is.
            return withContext(
                Dispatchers.IO,
                GridResponseTask(null, this, responseBody) as suspend CoroutineScope.() -> Any?
            )
        } catch (e: Exception) {
            // Fall back to the locally stored profiles.
        }
        // Reached only after an exception, so any failure in fetching or parsing yields the stored
        // profiles instead of an error.
        return fetchLocalProfiles()
    }
}
