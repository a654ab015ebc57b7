/*
 * On each camera stop, cancels the previous update job and launches a new one, so only the latest
 * target reaches updateSelectedLocation.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import com.obratia.xtudrandroid.LocationPickerActivity
import kotlinx.coroutines.launch
import org.maplibre.android.maps.MapLibreMap

class LocationPickerCameraListener(
    val map: MapLibreMap,
    val activity: LocationPickerActivity
) : MapLibreMap.OnCameraIdleListener {

    override fun onCameraIdle() {
        val target = map.cameraPosition.target ?: return
        activity.cameraIdleJob?.cancel()
        activity.cameraIdleJob = activity.lifecycleScope.launch {
            activity.updateSelectedLocation(target)
        }
    }
}
