package com.obratia.xtudrandroid

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.obratia.xtudrandroid.databinding.ActivityResultNotifBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Resultado de las notificaciones: vuelve a la rejilla.
 */
class ResultNotifActivity : AppCompatActivity() {

    lateinit var binding: ActivityResultNotifBinding
    var wasStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResultNotifBinding.inflate(layoutInflater)
        setContentView(binding.root)
        wasStarted = intent.getBooleanExtra("desde_opciones", false)
        binding.volverNotif.visibility = View.INVISIBLE
        // Como ResultNotifCoroutine(1): el botón aparece tras una pausa.
        lifecycleScope.launch {
            delay(1500L)
            binding.volverNotif.visibility = View.VISIBLE
            binding.progressBarResNotif.visibility = View.INVISIBLE
        }
        binding.volverNotif.setOnClickListener { vuelve() }
    }

    /** Como ResultNotifCoroutine(0). */
    private fun vuelve() {
        lifecycleScope.launch {
            delay(3000L)
            if (!wasStarted) {
                startActivity(Intent(this@ResultNotifActivity, GridActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            }
            finish()
        }
    }
}
