package unnamed

import com.obratia.xtudrandroid.model.GridUser
import kotlinx.coroutines.CancellationException
import org.json.JSONObject

/**
 * ProfileLoader: suspend fetch functions for the profile data sources.
 * Each one handles a single API call or database query.
 */
object ProfileLoader {

    // ========================================================================
    // LOCAL DATA LOADERS
    // ========================================================================

    /**
     * Load the local profile data through vm.fetchLocalProfiles().
     */
    suspend fun ProfileViewModel.fetchLocal() {
        fetchLocalProfiles()
    }

    // ========================================================================
    // REMOTE API LOADERS
    // ========================================================================

    /**
     * Fetch the "cont_mepones" count for the current user.
     * Returns the number, or 0 if the body is empty or the request fails.
     */
    suspend fun ProfileViewModel.loadConnectionCount(): Int {
        return try {
            val url = "https://www.social-app.example/usuarios/app_me_pones_number/$token"
            val request = RequestBuilder().url(url).build()
            val response = executeNetworkSuspend(httpClient, request, true)
            // The response is closed even when reading or parsing the body throws.
            response.use {
                val body = it.body.string()
                if (body.isNotEmpty()) {
                    // The count arrives as a string field; a missing key or non-numeric text
                    // throws and falls through to the catch, giving 0.
                    JSONObject(body).getString("cont_mepones").toInt()
                } else {
                    0
                }
            }
        } catch (e: CancellationException) {
            // Cancellation must propagate to the coroutine, so it is rethrown before the generic
            // catch below can turn it into a count of 0.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * Fetch the main profile image value for the current user.
     * Returns the value, or the fixed fallback if the body is empty or the request fails.
     */
    suspend fun ProfileViewModel.loadProfileImage(): String {
        return try {
            val url = "https://www.social-app.example/usuarios/app_image_principal_user_android_v2/$userId"
            val request = RequestBuilder().url(url).build()
            val response = executeNetworkSuspend(httpClient, request, true)
            response.use {
                val body = it.body.string()
                if (body.isNotEmpty()) {
                    // A body without "user_image" throws here and ends in the same fallback as an
                    // empty body.
                    JSONObject(body).getString("user_image")
                } else {
                    "0ce8c6806ec351e5355bc3759540abc6"
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Same fallback as the empty-body case, so callers always get a non-empty value.
            e.printStackTrace()
            "0ce8c6806ec351e5355bc3759540abc6"
        }
    }

    // ========================================================================
    // DATABASE LOADERS
    // ========================================================================

    /**
     * Load all grid users from the local database.
     * Converts the stored entities to GridUser (UI model).
     */
    suspend fun ProfileViewModel.loadGridUsers(): List<GridUser> {
        return try {
            // Null city, country, zone, gender, height, weight, hair and eyes become empty
            // strings. An empty result means either no rows or a failed query or conversion.
            gridUserDao.getAllGridUsers().map { ge ->
                GridUser(
                    userId = ge.userId,
                    nickname = ge.nickname,
                    photo = ge.photo,
                    status = ge.status,
                    city = ge.city ?: "",
                    state = ge.state,
                    country = ge.country ?: "",
                    zone = ge.zone ?: "",
                    age = ge.age,
                    gender = ge.gender ?: "",
                    height = ge.height ?: "",
                    weight = ge.weight ?: "",
                    hair = ge.hair ?: "",
                    eyes = ge.eyes ?: "",
                    id = ge.id,
                    bio = ge.bio,
                    online = ge.online,
                    verified = ge.verified,
                    premium = ge.premium
                )
            }
        } catch (e: Exception) {
            // If the query or the conversion fails, return an empty list
            emptyList()
        }
    }
}
