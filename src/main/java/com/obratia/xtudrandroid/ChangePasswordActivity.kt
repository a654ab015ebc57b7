package com.obratia.xtudrandroid

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.adapters.AdaptadorChangePass
import com.obratia.xtudrandroid.databinding.ActivityChangePasswordBinding
import com.obratia.xtudrandroid.interfaces.ClickListenerChangePass
import com.obratia.xtudrandroid.model.ChangePass
import com.obratia.xtudrandroid.model.OkHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Request
import unnamed.ChangePasswordClickListener

/**
 * Cambio de contraseña: dos filas (nueva y repetida) que se escriben en un diálogo; guardar las
 * comprueba (ChangePasswordClickListener) y envía la nueva al servidor.
 */
class ChangePasswordActivity : AppCompatActivity() {

    lateinit var binding: ActivityChangePasswordBinding
    lateinit var adapter: AdaptadorChangePass
    var password = ""
    var passwordConfirm = ""
    val newPassword get() = password

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val filas = arrayListOf(ChangePass(getString(R.string.chp_nueva), ""), ChangePass(getString(R.string.chp_repite), ""))
        adapter = AdaptadorChangePass(filas, object : ClickListenerChangePass {
            override fun onClick(vista: View, position: Int) = pedir(position)
        })
        binding.recyclerChange.layoutManager = LinearLayoutManager(this)
        binding.recyclerChange.adapter = adapter
        binding.changeLeave.setOnClickListener(ChangePasswordClickListener(this, 0))
        binding.changeSave.setOnClickListener(ChangePasswordClickListener(this, 1))
    }

    /** Pide el texto de la fila 0 (nueva) o 1 (repetida). */
    private fun pedir(position: Int) {
        val campo = EditText(this)
        campo.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        AlertDialog.Builder(this, R.style.AlertDialogTheme).setTitle(adapter.items[position].title).setView(campo)
            .setPositiveButton(R.string.text_ok) { _, _ ->
                val texto = campo.text.toString()
                if (position == 0) password = texto else passwordConfirm = texto
                adapter.items[position].value = texto
                adapter.notifyItemChanged(position)
            }
            .setNegativeButton(R.string.text_cancel, null).show()
    }

    /** Envía la nueva contraseña; con respuesta, la pantalla se cierra. */
    suspend fun changePassword() {
        try {
            val url = HttpUrl.Builder()
                .scheme("https")
                .host("www.app.example")
                .addPathSegments("usuarios/app_change_password_new/".plus(Xtudr.userToken))
                .build()
            val request = Request.Builder().url(url).post(FormBody.Builder().add("nuevopassword", newPassword).build()).build()
            val client = OkHolder.instance
            if (FirebasePerfOkHttpClient.execute(client.newCall(request)).body.string().length > 0) {
                withContext(Dispatchers.Main) {
                    onPasswordChanged()
                }
            }
        } catch (e: Exception) {
            // failures are ignored
        }
    }

    fun onPasswordChanged() {
        finish()
    }
}
