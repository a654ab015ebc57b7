package com.obratia.xtudrandroid

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.obratia.xtudrandroid.databinding.ActivityAyudaBinding

/**
 * Help page.
 */
class AyudaActivity : AppCompatActivity() {

    lateinit var binding: ActivityAyudaBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAyudaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ayudaWebView.loadUrl("https://www.service.example/usuarios/app_ayuda")
        binding.ayudaBack.setOnClickListener { finish() }
    }
}
