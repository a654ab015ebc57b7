package com.obratia.xtudrandroid

import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.classes.AccionesViewModel
import com.obratia.xtudrandroid.databinding.ActivityAccionesBinding
import com.obratia.xtudrandroid.entities.InfoAcion
import com.obratia.xtudrandroid.model.OkHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import org.json.JSONObject
import unnamed.AccionesConfirmListener

/**
 * Más: resumen de la cuenta, contenido seguro, regalo y actualización.
 */
class AccionesActivity : BaseActivity() {

    lateinit var binding: ActivityAccionesBinding
    val viewModel: AccionesViewModel by viewModels()
    val httpClient get() = OkHolder.instance
    var accountType = ""
    var subscriptionChecked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccionesBinding.inflate(layoutInflater)
        (baseBinding().container as FrameLayout).addView(binding.root)
        binding.giftView.visibility = View.GONE
        binding.actualisa.visibility = View.GONE
        viewModel.accionesData.observe(this) { list -> list.firstOrNull()?.let { muestraInfo(it) } }
        viewModel.usuarioSafe.observe(this) { safe -> if (safe != null) binding.nsfwSwitch.isChecked = safe }
        // Como AccountActionsClickListener: 0 regalo, 1 contenido seguro, 2 descarga de la actualización.
        binding.giftView.setOnClickListener {
            if (accountType == "PRO" || accountType == "UNLIMITED") {
                AlertDialog.Builder(this, R.style.AlertDialogTheme)
                    .setTitle(getString(R.string.activaregalo))
                    .setMessage(getString(R.string.unavezfi))
                    .setPositiveButton(getString(R.string.text_ok), AccionesConfirmListener(this, if (accountType == "PRO") 1 else 0))
                    .show()
            }
        }
        binding.nsfwSwitch.setOnClickListener { cambiaSafe() }
        binding.actualisa.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://www.app.example/usuarios/androidapk")))
        }
        binding.quickpro.setOnClickListener {
            startActivity(Intent(this, CompraActivity::class.java))
        }
        binding.moreditpro.setOnClickListener {
            startActivity(Intent().setClassName(this, "com.obratia.xtudrandroid.OptionsActivity"))
        }
        if (Xtudr.connected) {
            viewModel.compruebaInfos()
            lifecycleScope.launch {
                // Como SessionCoroutine(0): el regalo; como AppTaskLambda(0): la actualización.
                val regalo = withContext(Dispatchers.IO) { respuesta("https://www.app.example/suscripciones/app_comprueba_regalo/${Xtudr.userId}") }
                binding.giftView.visibility = if (regalo) View.VISIBLE else View.GONE
                val actualiza = withContext(Dispatchers.IO) { respuesta("https://www.service.example/suscripciones/actualizaap/60000003") }
                binding.actualisa.visibility = if (actualiza) View.VISIBLE else View.GONE
            }
        } else viewModel.loadAcciones(Xtudr.database.actionBackupDao())
    }

    override fun onStart() {
        super.onStart()
        selectTab(R.id.menu_pro)
    }

    private fun muestraInfo(info: InfoAcion) {
        accountType = info.tipocuenta
        binding.visitasnumber.text = info.visitasmes
        binding.registronumber.text = info.diasregistrado
        binding.tipocuentatexto.text = getString(R.string.mastipcu) + " " + info.tipocuenta
    }

    /** El "respuesta" de una llamada; false si falla. */
    private fun respuesta(url: String): Boolean = try {
        FirebasePerfOkHttpClient.execute(httpClient.newCall(Request.Builder().url(url).build())).use {
            JSONObject(it.body.string()).getBoolean("respuesta")
        }
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

    /** Como AccountActionsClickListener(1) y SettingsClickListener: solo los usuarios unlimited lo cambian. */
    private fun cambiaSafe() {
        if (!Xtudr.unlimitedMember) return
        if (binding.nsfwSwitch.isChecked) {
            val view = layoutInflater.inflate(R.layout.custom_alert_buttons, null)
            val dialog = AlertDialog.Builder(this, R.style.AlertDialogTheme)
                .setTitle(getString(R.string.txtconfirm)).setMessage(getString(R.string.txtsafecti))
                .setCancelable(false).setView(view).create()
            view.findViewById<Button>(R.id.negativeButton)!!.setOnClickListener {
                binding.nsfwSwitch.isChecked = false
                dialog.dismiss()
            }
            view.findViewById<Button>(R.id.positiveButton)!!.setOnClickListener {
                binding.nsfwSwitch.thumbDrawable.setColorFilter(getColor(R.color.colorOrange), PorterDuff.Mode.MULTIPLY)
                enviaSafe("0")
                Xtudr.userSafe = true
                dialog.dismiss()
            }
            dialog.show()
        } else {
            binding.nsfwSwitch.thumbDrawable.setColorFilter(getColor(R.color.colorTextThird), PorterDuff.Mode.MULTIPLY)
            enviaSafe("1")
            Xtudr.userSafe = false
        }
    }

    /** Como SafeContentUploadTask(1): app_update_profile_new con type=safe_content. */
    private fun enviaSafe(value: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val url = "https://www.service.example/usuarios/app_update_profile_new".toHttpUrl().newBuilder()
                    .addQueryParameter("user_token", Xtudr.userToken)
                    .addQueryParameter("type", "safe_content")
                    .addQueryParameter("value", value)
                    .build()
                FirebasePerfOkHttpClient.execute(httpClient.newCall(Request.Builder().url(url).build())).close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** Como AccionesStateUpdate(0/1): el regalo activado cambia el tipo de cuenta mostrado. */
    fun regaloActivado(tipo: String) {
        binding.tipocuentatexto.text = getString(R.string.mastipcu) + tipo
        Toast.makeText(this, getString(R.string.turegact), Toast.LENGTH_SHORT).show()
        Xtudr.flagY = false
    }
}
