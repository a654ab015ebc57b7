package unnamed

import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.obratia.xtudrandroid.GridActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GridLocationCallback(val activity: GridActivity) : LocationCallback() {

    override fun onLocationResult(locationResult: LocationResult) {
        // Updates stop after the first result, so this runs once per request.
        activity.fusedLocationProviderClient.removeLocationUpdates(activity.locationCallback)
        if (activity.isFinishing || activity.isDestroyed) return
        activity.hide(activity.binding.progressIndicator)
        // lifecycleScope cancels this work when the activity is destroyed.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            activity.updateLocation(locationResult)
        }
    }
}
