/*
 * Handles a location fix for the grid screen. It stops further updates and hides the progress bar,
 * then on the IO dispatcher stores the coordinates as strings on Xtudr and passes them to the
 * SaveLocation view model. Finally it refreshes the grid on the main thread.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.obratia.xtudrandroid.GridActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.classes.SaveLocation
import androidx.lifecycle.ViewModelProvider

class GridLocationCallback(val activity: GridActivity) : LocationCallback() {

    override fun onLocationResult(locationResult: LocationResult) {
        // Unregisters before the finishing check, so updates stop even when the early return below
        // is taken.
        activity.fusedLocationProviderClient.removeLocationUpdates(activity.locationCallback)
        if (activity.isFinishing || activity.isDestroyed) return
        activity.binding.progressBarGrid.visibility = android.view.View.INVISIBLE
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // A null lastLocation ends the coroutine with the spinner already hidden, leaving
            // Xtudr untouched and the grid not refreshed.
            val location = locationResult.lastLocation ?: return@launch
            Xtudr.latitude = location.latitude.toString()
            Xtudr.longitude = location.longitude.toString()
            Xtudr.located = true
            ViewModelProvider(activity)[SaveLocation::class.java].refreshLocation(Xtudr.latitude, Xtudr.longitude)
            // refreshGrid works on views, so it goes back to the main dispatcher after the IO
            // work.
            withContext(Dispatchers.Main) { activity.refreshGrid() }
        }
    }
}
