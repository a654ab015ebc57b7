/*
 * Loads the privacy page into a WebView and waits for the next button, where the global
 * Xtudr.isFromRemote flag, read at tap time, picks the branch; only the grid branch also closes
 * the screens beneath this one.
 */
package com.obratia.xtudrandroid

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.obratia.xtudrandroid.databinding.ActivityPrivacyBinding

/**
 * Privacy policy after the terms: a new Google user goes on to the grid, anyone else to the signup
 * sheets.
 */
class PrivacyActivity : AppCompatActivity() {

    lateinit var binding: ActivityPrivacyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivacyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.privacyWebview.loadUrl("https://www.service.example/usuarios/app_privacidad")
        binding.siguienteBtn.setOnClickListener {
            // This branch hides the button and page, shows the spinner and makes the button
            // unclickable, so a second tap cannot start the grid again while it opens;
            // finishAffinity then closes this screen and those under it in the task.
            if (Xtudr.isFromRemote) {
                binding.siguienteBtn.visibility = View.INVISIBLE
                binding.siguienteBtn.isClickable = false
                binding.privacyWebview.visibility = View.INVISIBLE
                binding.progressBarRemote.visibility = View.VISIBLE
                startActivity(Intent(this, GridActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
                finishAffinity()
            } else {
                startActivity(Intent(this, NewSignupActivity::class.java))
                finish()
            }
        }
    }
}
