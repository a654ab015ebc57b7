/*
 * Reads a latitude, a longitude and a nickname from the intent. It then places a map fragment in
 * the map container and passes this activity to MapStyleCallback once the map is ready.
 */
package com.obratia.xtudrandroid

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.obratia.xtudrandroid.databinding.ActivityLocationBinding
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.StandInMapFragment
import unnamed.MapStyleCallback

/**
 * Ubicación recibida en el chat: el mapa centrado en latitud / longitud con el marcador (MapStyleCallback).
 */
class LocationActivity : AppCompatActivity() {

    lateinit var binding: ActivityLocationBinding
    /**
     * Set only when both extras parse as numbers; otherwise it stays null.
     */
    @JvmField var location: LatLng? = null
    var user_nickname: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLocationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        user_nickname = intent.getStringExtra("user_nickname")
        // For example, "40.4" parses, while "" or "abc" give null without throwing.
        val latitud = intent.getStringExtra("latitud")?.toDoubleOrNull()
        val longitud = intent.getStringExtra("longitud")?.toDoubleOrNull()
        if (latitud != null && longitud != null) location = LatLng(latitud, longitud)
        // Como ClickDispatcher2(10): cerrar.
        binding.locationLeave.setOnClickListener { finish() }
        val fragment = StandInMapFragment()
        // commitNow attaches the fragment synchronously, before the map is requested.
        supportFragmentManager.beginTransaction().replace(R.id.map, fragment).commitNow()
        fragment.getMapAsync(MapStyleCallback(this))
    }
}
