// Stand-in for device location (play-services-location's LocationServices, FusedLocationProviderClient,
// LocationRequest, Priority, LocationCallback, LocationResult): no location service runs here, so a request
// answers with the position a run or a test sets in `LocationServices.position`, or with nothing.
package com.google.android.gms.location

import android.app.Activity
import android.location.Location
import android.os.Handler
import android.os.Looper

object LocationServices {
    /** The device position requests answer with; null = no fix. */
    @JvmStatic var position: Location? = null

    @JvmStatic fun getFusedLocationProviderClient(activity: Activity) = FusedLocationProviderClient()
}

class FusedLocationProviderClient {
    private val pending = HashSet<LocationCallback>()

    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper) {
        val fix = LocationServices.position ?: return
        pending += callback
        // Delivers the set position once, posted on the looper, or nothing at all; the request is
        // ignored, unlike Play services, which keeps sending updates at its interval.
        Handler(looper).post { if (pending.remove(callback)) callback.onLocationResult(LocationResult(listOf(fix))) }
    }

    fun removeLocationUpdates(callback: LocationCallback) { pending -= callback }
}

object Priority { const val PRIORITY_HIGH_ACCURACY = 100 }

class LocationRequest private constructor() {
    class Builder(priority: Int, intervalMillis: Long) {
        fun setWaitForAccurateLocation(wait: Boolean) = this
        fun setMinUpdateIntervalMillis(millis: Long) = this
        fun setMaxUpdateDelayMillis(millis: Long) = this
        fun setMaxUpdates(count: Int) = this
        fun build() = LocationRequest()
    }
}

abstract class LocationCallback {
    open fun onLocationResult(locationResult: LocationResult) {}
}

class LocationResult(val locations: List<Location>) {
    val lastLocation: Location? get() = locations.lastOrNull()
}
