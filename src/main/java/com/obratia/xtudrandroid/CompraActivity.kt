/*
 * Shows the server's purchase page for the current user token in a web view, opened on the plan
 * section the caller passed; the back button closes it.
 */
package com.obratia.xtudrandroid

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.obratia.xtudrandroid.databinding.ActivityCompraBinding

/**
 * Purchase page (Pro / Unlimited): a web page of the server; extra "sectionSelected" opens it on a plan.
 */
class CompraActivity : AppCompatActivity() {

    lateinit var binding: ActivityCompraBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCompraBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra becomes an empty section value.
        val section = intent.getStringExtra("sectionSelected").orEmpty()
        binding.compraWebView.loadUrl("https://www.service.example/suscripciones/app_compra/${Xtudr.userToken}?section=$section")
        binding.compraBack.setOnClickListener { finish() }
    }
}
