package com.obratia.xtudrandroid

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.classes.SocketIOClient
import com.obratia.xtudrandroid.databinding.ActivityBloqueadoBinding
import com.obratia.xtudrandroid.model.OkHolder
import io.socket.client.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.Request
import org.json.JSONObject

/**
 * Bloquear a un usuario (extra report_user): confirmación, los dos pasos en el servidor y el aviso
 * "bloquear" por el socket.
 */
class BloqueadoActivity : AppCompatActivity() {

    lateinit var binding: ActivityBloqueadoBinding
    var blockedId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBloqueadoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        blockedId = intent.getStringExtra("report_user") ?: ""
        binding.progressBarBloqueado.visibility = View.GONE
        // Como ClickDispatcher2(1): cerrar.
        binding.bloqueadoLeave.setOnClickListener { finish() }
        // Como MultiActionClickListener(2): se oculta el contenido y se bloquea en IO.
        binding.bloqueadoSend.setOnClickListener {
            binding.textViewBloqueado.visibility = View.GONE
            binding.bloqueadoLeave.visibility = View.GONE
            binding.bloqueadoSend.visibility = View.GONE
            binding.progressBarBloqueado.visibility = View.VISIBLE
            lifecycleScope.launch(Dispatchers.IO) { blockUser(SocketIOClient.getInstance(applicationContext)) }
        }
    }

    // AppTaskLambda 7 — Bloquea a un usuario en dos pasos y avisa por el socket.
    private suspend fun blockUser(socket: Socket?) {
        try {
            val br = HttpUrl.Builder()
                .apply {
                    scheme("https")
                    host("www.service.example")
                    addPathSegments("bloqueados/app_bloquear_new_paso_1/${Xtudr.userToken}/${blockedId}")
                }
                .build()

            val request = Request.Builder()
                .url(br)
                .build()

            val client = OkHolder.instance
            // An empty body or any exception in step 1 ends the whole method, so neither the
            // socket notice nor step 2 happens.
            if (FirebasePerfOkHttpClient.execute(client.newCall(request)).body.string().length <= 0) {
                restoreBlockUi()
                return
            }
        } catch (e: Exception) {
            restoreBlockUi()
            return
        }

        try {
            val json = JSONObject()
            json.put("from", Xtudr.userId)
            json.put("bloqueado", blockedId)
            // With no socket the notice is skipped, but step 2 still runs. The notice goes out
            // before step 2, so it is sent even if step 2 then fails.
            socket?.emit("bloquear", json)

            val br = HttpUrl.Builder()
                .apply {
                    scheme("https")
                    host("www.service.example")
                    addPathSegments("bloqueados/app_bloquear_new_paso_2/${Xtudr.userToken}/${blockedId}")
                }
                .build()

            val request = Request.Builder()
                .url(br)
                .build()

            val client = OkHolder.instance
            if (FirebasePerfOkHttpClient.execute(client.newCall(request)).body.string().length <= 0) {
                restoreBlockUi()
                return
            }
            withContext(Dispatchers.Main) { bloqueado() }
        } catch (e: Exception) {
            restoreBlockUi()
            return
        }
    }

    private suspend fun restoreBlockUi() = withContext(Dispatchers.Main) {
        binding.progressBarBloqueado.visibility = View.GONE
        binding.textViewBloqueado.visibility = View.VISIBLE
        binding.bloqueadoLeave.visibility = View.VISIBLE
        binding.bloqueadoSend.visibility = View.VISIBLE
    }

    /** Tras el bloqueo se vuelve a la rejilla, que ya no muestra al usuario. */
    fun bloqueado() {
        val intent = Intent(this, GridActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }
}
