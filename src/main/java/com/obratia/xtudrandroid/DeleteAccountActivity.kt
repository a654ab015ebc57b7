/*
 * Offers deactivate and delete buttons. Each opens a confirmation dialog whose OK button passes
 * the chosen type to DeleteAccountClickListener2, and cancel only dismisses the dialog.
 */
package com.obratia.xtudrandroid

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.obratia.xtudrandroid.databinding.ActivityDeleteAccountBinding
import unnamed.DeleteAccountClickListener2

/**
 * Desactivar o eliminar la cuenta: cada botón pide confirmación; al confirmar se borran los datos
 * locales, se vuelve al login y se avisa al servidor (DeleteAccountClickListener2).
 */
class DeleteAccountActivity : AppCompatActivity() {

    lateinit var binding: ActivityDeleteAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeleteAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.deleteLeave.setOnClickListener { finish() }
        // Type 1 is deactivate and type 0 is delete; the listener gets only this byte to tell them
        // apart.
        binding.deactivateBtn.setOnClickListener { confirmar(R.string.del_desactivar, 1) }
        binding.deleteBtn.setOnClickListener { confirmar(R.string.del_borrar, 0) }
    }

    private fun confirmar(mensaje: Int, tipo: Byte) {
        // The dialog uses the app's alert theme and shows the given string resource as its only
        // text.
        AlertDialog.Builder(this, R.style.AlertDialogTheme).setMessage(mensaje)
            .setPositiveButton(R.string.text_ok, DeleteAccountClickListener2(this, tipo))
            .setNegativeButton(R.string.text_cancel, null).show()
    }
}
