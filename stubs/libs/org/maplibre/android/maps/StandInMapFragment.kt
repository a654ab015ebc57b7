// Stand-in for MapLibre's map fragment and native renderer (SupportMapFragment, MapView and NativeMapView load
// libmaplibre.so, which can't start on the JVM): the fragment hands over a MapLibreMap of the served library whose
// NativeMap only keeps the camera, so the map's own camera calls (moveCamera, cameraPosition, the camera-idle
// listeners) work as on a device, and a run or a test moves the camera with them. A style set on the map counts as
// loaded right after (its sources, layers and images go to the NativeMap, which drops them; the style classes'
// own native methods are no-ops, as robolectric.properties instruments org.maplibre.android.style). It draws nothing.
package org.maplibre.android.maps

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.location.LocationComponent
import org.maplibre.android.utils.ThreadUtils
import java.lang.reflect.Proxy

class StandInMapFragment : Fragment() {
    private val map: MapLibreMap by lazy {
        ThreadUtils.init(requireContext())
        lateinit var map: MapLibreMap
        var camera = CameraPosition.Builder().target(LatLng(0.0, 0.0)).zoom(0.0).build()
        val native = Proxy.newProxyInstance(NativeMap::class.java.classLoader, arrayOf(NativeMap::class.java)) { proxy, method, args ->
            when (method.name) {
                "getCameraPosition" -> camera
                "jumpTo" -> { camera = CameraPosition.Builder().target(args[0] as LatLng).zoom(args[1] as Double).tilt(args[2] as Double)
                    .bearing(args[3] as Double).build(); null }
                "setStyleUri", "setStyleJson" -> { Handler(Looper.getMainLooper()).post { map.onFinishLoadingStyle() }; null }
                "equals" -> proxy === args[0]
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> "StandInNativeMap"
                else -> when (method.returnType) {
                    java.lang.Boolean.TYPE -> false; Integer.TYPE -> 0; java.lang.Long.TYPE -> 0L
                    java.lang.Float.TYPE -> 0f; java.lang.Double.TYPE -> 0.0; else -> null
                }
            }
        } as NativeMap
        val dispatcher = CameraChangeDispatcher()
        val transform = Transform(null, native, dispatcher)
        val listeners = ArrayList<MapLibreMap.OnDeveloperAnimationListener>()
        map = MapLibreMap(native, transform, uiSettings(), null, null, dispatcher, listeners)
        map.injectLocationComponent(LocationComponent(map, transform, listeners))
        map
    }

    /** UiSettings without views (no MapView, Projection or compass, logo and attribution views): their switches keep only the flags. */
    private fun uiSettings() = UiSettings::class.java.declaredConstructors.single().newInstance(null, null, 1f, null) as UiSettings

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = View(inflater.context)

    /**
     * Calls back at once with the lazily built map, even before any view exists, unlike MapLibre's
     * SupportMapFragment, which holds the callback until its map is ready.
     */
    fun getMapAsync(callback: OnMapReadyCallback) = callback.onMapReady(map)
}
