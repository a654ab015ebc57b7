/*
 * Loads the terms page into the web view and, when the next button is tapped, moves on to
 * PrivacyActivity.
 */
package com.obratia.xtudrandroid

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.obratia.xtudrandroid.databinding.ActivityTermsBinding

/**
 * Terms of use, first step of signing up; accepting them opens the privacy policy.
 */
class TermsActivity : AppCompatActivity() {

    lateinit var binding: ActivityTermsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTermsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.termsWebview.loadUrl("https://www.service.example/usuarios/app_terminos")
        binding.siguienteBtn.setOnClickListener {
            startActivity(Intent(this, PrivacyActivity::class.java))
            // Finishing here drops the terms screen from the back stack, so Back from the privacy
            // screen does not return to it.
            finish()
        }
    }
}
