/*
 * Displays one animated GIF full screen from the "gifUrl" extra, using a Coil image loader built
 * for this activity. The profile extras are only stored in fields.
 */
package com.obratia.xtudrandroid

import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import coil3.ImageLoader
import coil3.gif.AnimatedImageDecoder
import coil3.gif.GifDecoder
import coil3.load
import com.obratia.xtudrandroid.databinding.ActivityGifMainBinding

/**
 * El GIF de un mensaje del chat a pantalla completa, cargado con el decodificador animado como en ChatRoomAdapter.
 */
class GifMainActivity : AppCompatActivity() {

    lateinit var binding: ActivityGifMainBinding
    var gifUrl: String? = null
    var profile_id: String? = null
    var es_mi_perfil = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGifMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        gifUrl = intent.getStringExtra("gifUrl")
        profile_id = intent.getStringExtra("profile_id")
        es_mi_perfil = intent.getBooleanExtra("es_mi_perfil", false)

        val loader = ImageLoader.Builder(this)
            .components {
                // AnimatedImageDecoder relies on the platform ImageDecoder, which is available
                // from API 28; older versions use Coil's own GIF decoder.
                if (Build.VERSION.SDK_INT >= 28) {
                    add(AnimatedImageDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
            .build()
        // Loading goes through this loader rather than the default one, so the animated decoder is
        // used.
        binding.gifImageView.load(gifUrl, loader)

        binding.leaveImagesGif.setOnClickListener { finish() }
    }
}
