/*
 * Loads the same privacy page as the signup flow and offers two exits: the close button finishes
 * only this screen and returns to whatever opened it, while proceed() opens the grid.
 */
package com.obratia.xtudrandroid

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.obratia.xtudrandroid.databinding.ActivityPrivacyLoginBinding

/**
 * Privacy policy shown to a user who logs in; going on opens the grid.
 */
class PrivacyLoginActivity : AppCompatActivity() {

    lateinit var binding: ActivityPrivacyLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivacyLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.privacyWebviewlogin.loadUrl("https://www.service.example/usuarios/app_privacidad")
        binding.siguienteBtnloguin.setOnClickListener { proceed() }
        binding.deleteLeaveprivlog.setOnClickListener { finish() }
    }

    fun proceed() {
        // Hiding and disabling the button first keeps a repeated tap from starting the grid twice;
        // REORDER_TO_FRONT reuses a grid already in the task, and finishAffinity clears everything
        // beneath.
        binding.siguienteBtnloguin.visibility = View.INVISIBLE
        binding.siguienteBtnloguin.isClickable = false
        binding.privacyWebviewlogin.visibility = View.INVISIBLE
        binding.progressBarRemotelogin.visibility = View.VISIBLE
        startActivity(Intent(this, GridActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
        finishAffinity()
    }
}
