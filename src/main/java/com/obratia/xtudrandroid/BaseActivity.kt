package com.obratia.xtudrandroid

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.obratia.xtudrandroid.databinding.ActivityBaseBinding

/**
 * Pantalla base: un marco para el contenido de cada pantalla y la navegación inferior común.
 */
open class BaseActivity : AppCompatActivity() {

    private lateinit var baseBinding: ActivityBaseBinding

    fun baseBinding(): ActivityBaseBinding = baseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseBinding = ActivityBaseBinding.inflate(layoutInflater)
        setContentView(baseBinding.root)
    }
}
