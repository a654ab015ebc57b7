package com.obratia.xtudrandroid

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obratia.xtudrandroid.databinding.ActivityBaseBinding
import unnamed.NavigationState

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
        // Cada pestaña abre su pantalla; la pestaña de la pantalla actual no hace nada.
        (baseBinding.bottomNavView as BottomNavigationView).setOnItemSelectedListener { item ->
            if (item.itemId != NavigationState.selected) {
                val intent = when (item.itemId) {
                    R.id.menu_perfiles -> Intent(this, GridActivity::class.java)
                    R.id.menu_mensajes -> Intent(this, ConversacionesActivity::class.java)
                    R.id.menu_actividad -> Intent(this, ActividadActivity::class.java)
                    else -> Intent(this, AccionesActivity::class.java)
                }
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                startActivity(intent)
            }
            false
        }
    }

    /** Marca la pestaña de esta pantalla. */
    fun selectTab(id: Int) {
        NavigationState.select(id)
        (baseBinding.bottomNavView as BottomNavigationView).menu.findItem(id)?.isChecked = true
    }
}
