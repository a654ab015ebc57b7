package com.obratia.xtudrandroid

import android.app.AlertDialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Aviso a pantalla completa (extras title_alert, body_alert y from_cual, la pantalla que lo abre);
 * al aceptarlo se vuelve a ella.
 */
class AlertRedirectTo : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
            .setTitle(intent.getStringExtra("title_alert"))
            .setMessage(intent.getStringExtra("body_alert"))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.text_ok)) { _, _ -> finish() }
            .show()
    }
}
