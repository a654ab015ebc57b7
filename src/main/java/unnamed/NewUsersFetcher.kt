/*
 * Fetches the new-users list from the server. It builds the endpoint from the view model's token,
 * adds eighteen filter query parameters, and runs the request and its result processing on the IO
 * dispatcher. If any step throws, it returns the view model's local profiles.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NewUsersFetcher(
    val source: NearbyProfilesViewModel,
    val filterConectados: String,
    val filterPicture: String,
    val filterRecientes: String,
    val filterCondition: String,
    val filterEdadMin: String,
    val filterEdadMax: String,
    val filterAlturaMin: String,
    val filterAlturaMax: String,
    val filterPesoMin: String,
    val filterPesoMax: String,
    val filterBody: String,
    val filterEthnicity: String,
    val filterRole: String,
    val filterSafe: String,
    val filterVerificados: String,
    val filterName: String,
    val filterDescription: String,
    val tienePro: String
) {
    suspend fun fetch(): List<Any> {
        return try {
            // The token is appended as the last path segment, so a token of "abc" gives
            // "usuarios/app_nuevos_android_6/abc".
            val endpoint = "usuarios/app_nuevos_android_6/" + source.token
            // Every filter is sent as a string, in this order. The key "filter_ethnicy" is the
            // exact name sent.
            val params: List<QueryParam> = arrayOf(
                QueryParam("filter_conectados", filterConectados),
                QueryParam("filter_picture", filterPicture),
                QueryParam("filter_recientes", filterRecientes),
                QueryParam("filter_condition", filterCondition),
                QueryParam("filter_edad_min", filterEdadMin),
                QueryParam("filter_edad_max", filterEdadMax),
                QueryParam("filter_altura_min", filterAlturaMin),
                QueryParam("filter_altura_max", filterAlturaMax),
                QueryParam("filter_peso_min", filterPesoMin),
                QueryParam("filter_peso_max", filterPesoMax),
                QueryParam("filter_body", filterBody),
                QueryParam("filter_ethnicy", filterEthnicity),
                QueryParam("filter_role", filterRole),
                QueryParam("filter_safe", filterSafe),
                QueryParam("filter_verificados", filterVerificados),
                QueryParam("filter_name", filterName),
                QueryParam("filter_description", filterDescription),
                QueryParam("tienepro", tienePro)
            ).toList()

            // If the request result is not a String, the cast throws and the catch below returns
            // local profiles.
            val response = withContext(Dispatchers.IO, CoroutineTask(endpoint, params, source, null, 3)) as String

            // The raw response text goes to SuspendTaskBlock, and its result becomes the value
            // that fetch returns.
            withContext(Dispatchers.IO, SuspendTaskBlock(null, source, response))
        } catch (_: Exception) {
            // Any failure falls back to the locally available profiles
            source.fetchLocalProfiles()
        }
    }
}
