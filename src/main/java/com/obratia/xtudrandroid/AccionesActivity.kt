package com.obratia.xtudrandroid

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.classes.AccionesViewModel
import com.obratia.xtudrandroid.databinding.ActivityAccionesBinding
import com.obratia.xtudrandroid.model.OkHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import org.json.JSONObject
import unnamed.AccionesStateHandler
import unnamed.AccountActionsClickListener

/**
 * Más: resumen de la cuenta, contenido seguro, regalo y actualización.
 */
class AccionesActivity : BaseActivity() {

    lateinit var binding: ActivityAccionesBinding
    val viewModel: AccionesViewModel by viewModels()
    val httpClient get() = OkHolder.instance
    var accountType = ""
    var subscriptionChecked = false
    val refreshUsersIntent = Intent("com.obratia.xtudrandroid.RESET_GRID")
    val refreshChatsIntent = Intent("com.obratia.xtudrandroid.RESET_CHAT")
    val refreshProfileIntent = Xtudr.refreshSessionIntent
    val loadGridIntent = Intent("com.obratia.xtudrandroid.LOAD_GRID")
    val proDestination = Intent("com.obratia.xtudrandroid.GRID_ACTI_PRO")
    val unlimitedDestination = Intent("com.obratia.xtudrandroid.GRID_ACTI_UNL")
    var toast: Toast? = null
    var secondToast: Toast? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccionesBinding.inflate(layoutInflater)
        (baseBinding().container as FrameLayout).addView(binding.root)
        binding.giftView.visibility = View.GONE
        binding.actualisa.visibility = View.GONE
        viewModel.accionesData.observe(this) { list -> AccionesStateHandler(this, 0).invoke(list) }
        viewModel.usuarioSafe.observe(this) { safe -> if (safe != null) AccionesStateHandler(this, 1).invoke(safe) }
        // 0 regalo, 1 contenido seguro, 3 y 4 las opciones de compra y de perfil; 2 (actualización) lo pone AccionesStateHandler.
        binding.giftView.setOnClickListener(AccountActionsClickListener(this, 0))
        binding.nsfwSwitch.setOnClickListener(AccountActionsClickListener(this, 1))
        binding.quickpro.setOnClickListener(AccountActionsClickListener(this, 3))
        binding.moreditpro.setOnClickListener(AccountActionsClickListener(this, 4))
        if (Xtudr.connected) {
            viewModel.compruebaInfos()
            lifecycleScope.launch {
                // Como SessionCoroutine(0): el regalo; como AppTaskLambda(0): la actualización.
                val regalo = withContext(Dispatchers.IO) { respuesta("https://www.app.example/suscripciones/app_comprueba_regalo/${Xtudr.userId}") }
                binding.giftView.visibility = if (regalo) View.VISIBLE else View.GONE
                val actualiza = withContext(Dispatchers.IO) { respuesta("https://www.service.example/suscripciones/actualizaap/60000003") }
                AccionesStateHandler(this@AccionesActivity, 2).invoke(actualiza)
            }
        } else viewModel.loadAcciones(Xtudr.database.actionBackupDao())
    }

    override fun onStart() {
        super.onStart()
        selectTab(R.id.menu_pro)
    }

    /** El interruptor de contenido seguro con el valor guardado. */
    fun updateActions(safe: Boolean) {
        binding.nsfwSwitch.isChecked = safe
    }

    /** Vuelve a pedir el resumen de la cuenta. */
    fun reloadData() = viewModel.compruebaInfos()

    /** El "respuesta" de una llamada; false si falla. */
    private fun respuesta(url: String): Boolean = try {
        FirebasePerfOkHttpClient.execute(httpClient.newCall(Request.Builder().url(url).build())).use {
            JSONObject(it.body.string()).getBoolean("respuesta")
        }
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

    /** Como SafeContentUploadTask(1): app_update_profile_new con type=safe_content. */
    fun enviaSafe(value: String) {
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
}
