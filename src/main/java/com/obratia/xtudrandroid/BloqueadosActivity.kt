package com.obratia.xtudrandroid

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.adapters.AdaptadorBloq
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.databinding.ActivityBloqueadosBinding
import com.obratia.xtudrandroid.model.BloqueadoUser
import com.obratia.xtudrandroid.model.GsonHolder
import com.obratia.xtudrandroid.model.OkHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.Request

/**
 * Usuarios bloqueados; una pulsación larga desbloquea (AdaptadorBloq, que avisa con "getBloqueados").
 */
class BloqueadosActivity : AppCompatActivity() {

    lateinit var binding: ActivityBloqueadosBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBloqueadosBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.recyclerBlock.layoutManager = LinearLayoutManager(this)
        binding.noItemsTextBloq.visibility = View.GONE
        // Como ClickDispatcher2(2): cerrar.
        binding.blockLeave.setOnClickListener { finish() }
        NotificationCenter.defaultCenter().addFunctionForNotification("getBloqueados") { loadBlockedUsers() }
        loadBlockedUsers()
    }

    override fun onDestroy() {
        NotificationCenter.defaultCenter().removeFunctionForNotification("getBloqueados")
        super.onDestroy()
    }

    fun loadBlockedUsers() {
        lifecycleScope.launch(Dispatchers.IO) { loadBlocked() }
    }

    // AppTaskLambda 8 — Obtiene la lista de bloqueados.
    private suspend fun loadBlocked() {
        try {
            val br = HttpUrl.Builder()
                .apply {
                    scheme("https")
                    host("www.service.example")
                    addPathSegments("bloqueados/app_bloqueados/" + Xtudr.userToken)
                }
                .build()

            val request = Request.Builder()
                .url(br)
                .get()
                .build()

            val client = OkHolder.instance
            val responseBody =
                FirebasePerfOkHttpClient.execute(client.newCall(request))

            // A non-2xx response ends the method with no UI update. The same holds for an empty
            // body below.
            if (!responseBody.isSuccessful) return
            val json = responseBody.body.string()
            if (json.length <= 0) return

            val list = GsonHolder.instance.fromJson(json, Array<BloqueadoUser>::class.java).asList()

            withContext(Dispatchers.Main) { binding.recyclerBlock.adapter = AdaptadorBloq(list, Xtudr.userSafe) }

            // An empty list gets a second main-thread call after the result update.
            if (list.isEmpty()) {
                // BloqueadosCoroutine 0
                withContext(Dispatchers.Main) { binding.noItemsTextBloq.visibility = View.VISIBLE }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
