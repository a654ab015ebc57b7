package com.obratia.xtudrandroid

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.obratia.xtudrandroid.databinding.ActivityMenorBinding

/**
 * Stop page for a user under 18: signing up ends here.
 */
class MenorActivity : AppCompatActivity() {

    lateinit var binding: ActivityMenorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMenorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.continuMenor.setOnClickListener { onButtonClick() }
    }

    fun onButtonClick() {
        finishAffinity()
    }
}
