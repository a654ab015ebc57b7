/*
 * Reverse-geocodes each location in a location result and passes the coordinates, country and
 * region name to the activity's SearchViewModel. After every location, whether it succeeded or
 * not, it waits 300 ms and reloads the grid page if the activity is visible. Only IOException is
 * caught; any other exception leaves the function after the finally block runs.
 */
package unnamed

import android.location.Geocoder
import com.google.android.gms.location.LocationResult
import com.obratia.xtudrandroid.GridActivity
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.delay

suspend fun reverseGeocode(
    result: LocationResult,
    activity: GridActivity,
) {
    val locations = result.locations
    for (location in locations) {
        val latitude = location.latitude
        val longitude = location.longitude
        // Locale.ENGLISH makes country names match the English literals "Spain" and "United
        // States" below.
        val geocoder = Geocoder(activity, Locale.ENGLISH)
        try {
            val addresses = geocoder.getFromLocation(latitude, longitude, 1)
            if (!addresses.isNullOrEmpty()) {
                val address = addresses[0]
                // A missing country becomes the text "Null" and uses the else branch's order:
                // locality, then subAdminArea, then adminArea.
                val country = address.countryName ?: "Null"
                // The preferred administrative level for the region name depends on the country.
                val region = when (country) {
                    "Spain" -> address.subAdminArea ?: address.locality ?: address.adminArea ?: "Null"
                    "United States" -> address.adminArea ?: address.subAdminArea ?: address.locality ?: "Null"
                    else -> address.locality ?: address.subAdminArea ?: address.adminArea ?: "Null"
                }
                (activity.userViewModel.value as SearchViewModel)
                    .requestPrimary(latitude.toString(), longitude.toString())
                (activity.userViewModel.value as SearchViewModel)
                    .requestSecondary(country, region)
            }
        } catch (e: IOException) {
            println("IOException")
        } finally {
            delay(300)
            // This runs once per location, so a result with three locations reloads the grid three
            // times, each after a 300 ms pause.
            if (activity.isActivityVisible) {
                activity.loadGridPage(activity.loadState)
            }
        }
    }
}
