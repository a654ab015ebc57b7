/*
 * Shows a server gift page in a web view, with a URL built from the stored user token and the
 * "usuid" extra; the back button just closes the screen.
 */
package com.obratia.xtudrandroid

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.obratia.xtudrandroid.databinding.ActivityRegaloBinding

/**
 * Gift page: a web page of the server to give a subscription to the profile in extra "usuid".
 */
class RegaloActivity : AppCompatActivity() {

    lateinit var binding: ActivityRegaloBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegaloBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra becomes an empty string, so the URL then ends in a slash right after the
        // token.
        val usuid = intent.getStringExtra("usuid").orEmpty()
        binding.regaWebView.loadUrl("https://www.service.example/suscripciones/app_regalar/${Xtudr.userToken}/$usuid")
        binding.regaBack.setOnClickListener { finish() }
    }
}
