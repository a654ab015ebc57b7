/*
 * Reads the desde_opciones extra into wasStarted and hides the volverNotif button. It launches
 * ResultNotifCoroutine with kind 1 when the screen is created and with kind 0 on each click of
 * that button.
 */
package com.obratia.xtudrandroid

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.obratia.xtudrandroid.databinding.ActivityResultNotifBinding
import kotlinx.coroutines.launch
import unnamed.ResultNotifCoroutine

/**
 * Resultado de las notificaciones: vuelve a la rejilla.
 */
class ResultNotifActivity : AppCompatActivity() {

    lateinit var binding: ActivityResultNotifBinding
    /**
     * Set from the desde_opciones extra; false when the extra is absent.
     */
    var wasStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResultNotifBinding.inflate(layoutInflater)
        setContentView(binding.root)
        wasStarted = intent.getBooleanExtra("desde_opciones", false)
        // INVISIBLE rather than GONE keeps the button's space in the layout while it is hidden.
        binding.volverNotif.visibility = View.INVISIBLE
        // El botón aparece tras una pausa.
        lifecycleScope.launch(block = ResultNotifCoroutine(this, 1))
        binding.volverNotif.setOnClickListener { lifecycleScope.launch(block = ResultNotifCoroutine(this, 0)) }
    }
}
