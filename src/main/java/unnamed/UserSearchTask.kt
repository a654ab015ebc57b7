/*
 * Loads nearby profiles matching the given filters. invoke calls fetchNearbyResponse, which pairs
 * each filter with its server parameter name and runs ImageCoroutine on the IO dispatcher against
 * an endpoint keyed by repository.userId. The raw response string is then handed to
 * SuspendTaskBlock, which produces the list. If either step throws, the result comes from
 * repository.fetchLocalProfiles() instead.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserSearchTask(
    private val repository: NearbyProfilesViewModel,
    private val filterConnected: String?,
    private val filterPicture: String?,
    private val filterRecent: String?,
    private val filterCondition: String?,
    private val filterMinAge: String?,
    private val filterMaxAge: String?,
    private val filterMinHeight: String?,
    private val filterMaxHeight: String?,
    private val filterMinWeight: String?,
    private val filterMaxWeight: String?,
    private val filterBody: String?,
    private val filterEthnicity: String?,
    private val filterRole: String?,
    private val filterSafe: String?,
    private val latitude: String?,
    private val longitude: String?,
    private val filterVerified: String?,
    private val filterName: String?,
    private val filterDescription: String?
) {

    private suspend inline fun fetchNearbyResponse(): String {
        // repository.userId is appended as the final path segment.
        val endpoint = "usuarios/app_viaje_cerca_android_6/" + repository.userId
        // All 19 pairs are passed along, null values included; nothing is filtered here. The
        // string keys are what the server receives, so they must keep their exact spelling, such
        // as "filter_ethnicy", even if the property names change.
        val params = listOf(
            "filter_conectados" to filterConnected,
            "filter_picture" to filterPicture,
            "filter_recientes" to filterRecent,
            "filter_condition" to filterCondition,
            "filter_edad_min" to filterMinAge,
            "filter_edad_max" to filterMaxAge,
            "filter_altura_min" to filterMinHeight,
            "filter_altura_max" to filterMaxHeight,
            "filter_peso_min" to filterMinWeight,
            "filter_peso_max" to filterMaxWeight,
            "filter_body" to filterBody,
            "filter_ethnicy" to filterEthnicity,
            "filter_role" to filterRole,
            "filter_safe" to filterSafe,
            "viaje_latitud" to latitude,
            "viaje_longitud" to longitude,
            "filter_verificados" to filterVerified,
            "filter_name" to filterName,
            "filter_description" to filterDescription
        )

        return withContext(Dispatchers.IO) {
            ImageCoroutine(endpoint, params, repository, null, 3).invoke()
        }
    }

    suspend operator fun invoke(): List<*> {
        // The try covers both the fetch and the parsing, so a parse failure also falls back to
        // local profiles.
        return try {
            val response = fetchNearbyResponse()
            withContext(Dispatchers.IO) {
                // The return type is List<*>, so callers get untyped elements and must cast them
                // themselves.
                SuspendTaskBlock(repository = repository, json = response).invoke()
            }
        } catch (e: Exception) {
            // Si la petición falla se devuelven los perfiles locales
            repository.fetchLocalProfiles()
        }
    }
}
