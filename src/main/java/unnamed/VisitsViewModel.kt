/*
 * Loads one of two user lists, chosen by listMode, from a network endpoint, saves it to the
 * matching Room table and publishes it through visitsLiveData. A load starts when the view model
 * is created and again on each refresh, on the IO dispatcher in viewModelScope. If the response is
 * unsuccessful or anything throws, the list is read back from the table that the current mode
 * writes to.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.dao.MePonesDao
import com.obratia.xtudrandroid.dao.VisitasDao
import com.obratia.xtudrandroid.entities.MePonesRoom as CachedUserEntity
import com.obratia.xtudrandroid.entities.VisitasRoom as RemoteUserEntity
import com.obratia.xtudrandroid.model.ActivityUser
import com.obratia.xtudrandroid.model.GsonHolder
import com.obratia.xtudrandroid.model.OkHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.coroutines.executeAsync

class VisitsViewModel : ViewModel() {
    val visitDao: MePonesDao = Xtudr.database.meponeMdfDao()
    val visitorDao: VisitasDao = Xtudr.database.appStatsDao()

    val visitsLiveData: MutableLiveData<List<ActivityUser>> = MutableLiveData()
    val httpClient: OkHttpClient = OkHolder.instance
    /**
     * The value 1 selects the first endpoint with visitDao as its store, and any other value
     * selects the second endpoint with visitorDao. The value is read when fetchUsers runs, so a
     * change takes effect on the next refresh.
     */
    public var listMode: Byte = 1
    /**
     * Holds the running load so that refresh can cancel a load still in flight before it starts a
     * new one.
     */
    var loadJob: Job? = null

    companion object {
        /**
         * Nullable text fields of the entity become empty strings, and the nickname, images, last
         * seen, age, ids and incidental are passed through unchanged.
         */
        fun toActivityUser(entity: CachedUserEntity): ActivityUser {
            return ActivityUser(
                user_nickname = entity.user_nickname,
                user_image_thumb = entity.user_image_thumb,
                user_image_large = entity.user_image_large,
                user_status = entity.user_status ?: "",
                user_distance = entity.user_distance ?: "",
                user_last_seen = entity.user_last_seen,
                user_condition = entity.user_condition ?: "",
                user_body = entity.user_body ?: "",
                user_age = entity.user_age,
                user_weight = entity.user_weight ?: "",
                user_height = entity.user_height ?: "",
                user_ethnicy = entity.user_ethnicy ?: "",
                user_role = entity.user_role ?: "",
                user_safe = entity.user_safe ?: "",
                profile_id = entity.profile_id,
                activity_created = entity.activity_created,
                incidental = entity.incidental
            )
        }

        /**
         * Maps fields in the same way as toActivityUser, but for the entity type stored by
         * visitorDao.
         */
        fun toActivityUserFromRemote(entity: RemoteUserEntity): ActivityUser {
            return ActivityUser(
                user_nickname = entity.user_nickname,
                user_image_thumb = entity.user_image_thumb,
                user_image_large = entity.user_image_large,
                user_status = entity.user_status ?: "",
                user_distance = entity.user_distance ?: "",
                user_last_seen = entity.user_last_seen,
                user_condition = entity.user_condition ?: "",
                user_body = entity.user_body ?: "",
                user_age = entity.user_age,
                user_weight = entity.user_weight ?: "",
                user_height = entity.user_height ?: "",
                user_ethnicy = entity.user_ethnicy ?: "",
                user_role = entity.user_role ?: "",
                user_safe = entity.user_safe ?: "",
                profile_id = entity.profile_id,
                activity_created = entity.activity_created,
                incidental = entity.incidental
            )
        }

        /**
         * Fields are passed by position in the entity constructor's order, followed by an empty
         * string as the last argument, so this order must match that constructor.
         */
        fun toCachedEntity(user: ActivityUser): CachedUserEntity {
            return CachedUserEntity(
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
                user.activity_created,
                user.incidental,
                ""
            )
        }

        /**
         * Uses the same positional mapping as toCachedEntity, for the entity type written through
         * visitorDao.
         */
        fun toRemoteEntity(user: ActivityUser): RemoteUserEntity {
            return RemoteUserEntity(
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
                user.activity_created,
                user.incidental,
                ""
            )
        }
    }

    init {
        loadJob?.cancel()
        // Starts the first load at creation. It uses postValue because the coroutine runs off the
        // main thread.
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            visitsLiveData.postValue(fetchUsers())
        }
    }

    fun refresh() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            visitsLiveData.postValue(fetchUsers())
        }
    }

    /**
     * Returns the downloaded list after saving it. If the response is unsuccessful, or if the
     * request, parsing or insert throws, it returns the stored list for the current mode instead.
     */
    suspend fun fetchUsers(): List<ActivityUser> {
        return try {
            if (listMode == 1.toByte()) {
                val request = Request.Builder()
                    .url("https://www.app.example/usuarios/app_les_pongo_android_6/${Xtudr.userId}")
                    .build()
                httpClient.newCall(request).executeAsync().use { response ->
                    if (!response.isSuccessful) return@use loadCachedUsers()
                    val body = response.body.string()
                    // The body must be a JSON array of ActivityUser objects; if parsing fails it
                    // throws, and the catch below handles it.
                    val users = withContext(Dispatchers.IO) { GsonHolder.instance.fromJson(body, Array<ActivityUser>::class.java).toList() }
                    val cachedUsers = users.map { toCachedEntity(it) }
                    // The insert runs in a transaction, and the returned list is built from the
                    // entities just inserted, not from the parsed objects.
                    Xtudr.database.withTransaction { visitDao.insertAllMePones(cachedUsers) }
                    cachedUsers.map { toActivityUser(it) }
                }
            } else {
                val request = Request.Builder()
                    .url("https://www.app.example/usuarios/app_mis_visitas_android_6/${Xtudr.userId}")
                    .build()
                httpClient.newCall(request).executeAsync().use { response ->
                    if (!response.isSuccessful) return@use loadCachedUsers()
                    val body = response.body.string()
                    val users = withContext(Dispatchers.IO) { GsonHolder.instance.fromJson(body, Array<ActivityUser>::class.java).toList() }
                    val remoteUsers = users.map { toRemoteEntity(it) }
                    Xtudr.database.withTransaction { visitorDao.insertAllVisitas(remoteUsers) }
                    remoteUsers.map { toActivityUserFromRemote(it) }
                }
            }
        } catch (e: Exception) {
            loadCachedUsers()
        }
    }

    /**
     * Reads every row of the current mode's table, so an empty table gives an empty list.
     */
    suspend fun loadCachedUsers(): List<ActivityUser> {
        return if (listMode == 1.toByte()) {
            visitDao.getAllMePones().map { toActivityUser(it) }
        } else {
            visitorDao.getAllVisitas().map { toActivityUserFromRemote(it) }
        }
    }
}
