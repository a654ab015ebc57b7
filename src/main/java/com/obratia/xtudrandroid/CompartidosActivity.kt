/*
 * Fetches one of two shared-album user lists for the current token and shows it in a vertical
 * list, with a text for the empty case. onCreate wires the views, registers for the "getComparto"
 * notification and runs the first load, and onDestroy unregisters it. mode picks both the server
 * list and the adapter type. Each load cancels the previous request, so only the latest one fills
 * the list.
 */
package com.obratia.xtudrandroid

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.adapters.AdaptadorComparto
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.databinding.ActivityCompartidosBinding
import com.obratia.xtudrandroid.model.ActivityUser
import com.obratia.xtudrandroid.model.GsonHolder
import com.obratia.xtudrandroid.model.OkHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import unnamed.CheckedChangeHandler

/**
 * Álbumes compartidos: quién me comparte el suyo (modo 2) y con quién comparto el mío (modo 1,
 * una pulsación larga deja de compartir).
 */
class CompartidosActivity : AppCompatActivity() {

    lateinit var binding: ActivityCompartidosBinding
    /**
     * 2 is the default; load maps 1 to list type 1 and any other value to type 0.
     */
    var mode = 2
    var job: Job? = null
    val client = OkHolder.instance

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCompartidosBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.compartidosRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.leaveCompartidos.setOnClickListener { finish() }
        // The button is checked before the listener is set, so this initial check does not fire
        // the listener.
        binding.radioGroupcompartidos.check(R.id.compartenButton)
        binding.radioGroupcompartidos.setOnCheckedChangeListener(CheckedChangeHandler(this, 1))
        NotificationCenter.defaultCenter().addFunctionForNotification("getComparto") { load() }
        load()
    }

    override fun onDestroy() {
        super.onDestroy()
        NotificationCenter.defaultCenter().removeFunctionForNotification("getComparto")
    }

    /**
     * Modo 2: app_comparten; modo 1: app_comparto. Una lista vacía muestra el texto sin elementos.
     */
    fun load() {
        val tipo = if (mode == 1) 1 else 0
        val path = if (mode == 1) "app_comparto" else "app_comparten"
        // Cancelling first keeps an older, slower request from replacing the list of a newer mode.
        job?.cancel()
        // The empty text stays hidden until a response shows that the list is empty.
        binding.noItemsTextCompartidos.visibility = View.INVISIBLE
        job = lifecycleScope.launch(Dispatchers.IO) {
            try {
                val request = Request.Builder().url("https://www.app.example/usuarios/$path/${Xtudr.userToken}").build()
                val body = FirebasePerfOkHttpClient.execute(client.newCall(request)).body.string()
                // An empty body leaves the current adapter and the hidden empty text untouched.
                if (body.isEmpty()) return@launch
                val list = GsonHolder.instance.fromJson(body, Array<ActivityUser>::class.java).toList()
                withContext(Dispatchers.Main) {
                    binding.compartidosRecyclerView.adapter = AdaptadorComparto(list, Xtudr.userToken, tipo, Xtudr.userSafe)
                    if (list.isEmpty()) binding.noItemsTextCompartidos.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                // Network, parse and cancellation failures all end here and leave the screen as it
                // was.
                e.printStackTrace()
            }
        }
    }
}
