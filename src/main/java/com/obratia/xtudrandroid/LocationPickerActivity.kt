/*
 * Shows a map starting at the caller's coordinates. Each time the camera stops, the listener
 * reports the target, and updateSelectedLocation stores it and writes its place name into the
 * toolbar. The done button is ignored until a point has been selected. After that it saves the
 * toolbar text as the travel zone and returns the point's coordinates to the caller.
 */
package com.obratia.xtudrandroid

import android.content.Intent
import android.location.Geocoder
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.obratia.xtudrandroid.databinding.ActivityVanillaMapBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.OnMapReadyCallback
import org.maplibre.android.maps.StandInMapFragment
import unnamed.LocationPickerCameraListener
import java.util.Locale

/**
 * Elige la zona de explorar en el mapa: el punto bajo el marcador al parar la cámara queda elegido;
 * "hecho" guarda su nombre en Xtudr.travelZone y devuelve xt_lat / xt_lng a la rejilla.
 */
class LocationPickerActivity : AppCompatActivity(), OnMapReadyCallback {

    lateinit var binding: ActivityVanillaMapBinding
    lateinit var inicio: LatLng
    var map: MapLibreMap? = null
    var cameraIdleJob: Job? = null
    var selected: LatLng? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVanillaMapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Missing extras default to 0.0, 0.0.
        inicio = LatLng(intent.getDoubleExtra("xt_lat", 0.0), intent.getDoubleExtra("xt_lng", 0.0))
        val fragment = StandInMapFragment()
        supportFragmentManager.beginTransaction().replace(R.id.map, fragment).commitNow()
        fragment.getMapAsync(this)
        binding.customToolbar.ivBack.setOnClickListener { finish() }
        binding.customToolbar.ivDone.setOnClickListener { done() }
        // newLatLng recentres on the start point without changing the zoom.
        binding.fabLocation.setOnClickListener { map?.moveCamera(CameraUpdateFactory.newLatLng(inicio)) }
    }

    override fun onMapReady(map: MapLibreMap) {
        this.map = map
        map.addOnCameraIdleListener(LocationPickerCameraListener(map, this))
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(inicio, 12.0))
    }

    /** El punto elegido y su nombre (localidad, o las coordenadas si no hay dirección). */
    suspend fun updateSelectedLocation(target: LatLng) {
        // The point is stored before the lookup, so done can use it even while the name is still
        // loading.
        selected = target
        val nombre = withContext(Dispatchers.IO) {
            // The geocoder call runs on the IO dispatcher, and any failure or an empty result
            // gives null.
            runCatching { Geocoder(this@LocationPickerActivity, Locale.getDefault()).getFromLocation(target.latitude, target.longitude, 1)
                ?.firstOrNull()?.let { it.locality ?: it.subAdminArea ?: it.adminArea ?: it.countryName } }.getOrNull()
        }
        // Locale.ROOT keeps a dot as the decimal separator, so 40.41678, -3.70379 becomes
        // "40.4168, -3.7038".
        binding.customToolbar.tvAddress.text = nombre ?: String.format(Locale.ROOT, "%.4f, %.4f", target.latitude, target.longitude)
    }

    private fun done() {
        val punto = selected ?: return
        // Whatever the toolbar shows is saved, including coordinates when no name was found.
        Xtudr.travelZone = binding.customToolbar.tvAddress.text.toString()
        setResult(RESULT_OK, Intent().putExtra("xt_lat", punto.latitude).putExtra("xt_lng", punto.longitude))
        finish()
    }
}
