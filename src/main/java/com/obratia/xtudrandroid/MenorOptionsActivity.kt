package com.obratia.xtudrandroid

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.obratia.xtudrandroid.databinding.ActivityMenoroptionsBinding

/**
 * Stop page for a user whose birth date in the options makes him under 18.
 */
class MenorOptionsActivity : AppCompatActivity() {

    lateinit var binding: ActivityMenoroptionsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMenoroptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.continuMenorOptions.setOnClickListener { onButtonClick() }
    }

    fun onButtonClick() {
        finishAffinity()
    }
}
