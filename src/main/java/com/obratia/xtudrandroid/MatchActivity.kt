package com.obratia.xtudrandroid

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.adapters.AdaptadorMatch
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.databinding.ActivityMatchBinding
import com.obratia.xtudrandroid.model.GsonHolder
import com.obratia.xtudrandroid.model.MatchUser
import com.obratia.xtudrandroid.model.OkHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.Request
import unnamed.CheckedChangeHandler
import java.util.concurrent.CancellationException

/**
 * Match: compatibles (recalculados al entrar), quién te visita y quién podría interesarte.
 */
class MatchActivity : AppCompatActivity() {

    lateinit var binding: ActivityMatchBinding
    var tab = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMatchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.recyclerMatch.layoutManager = LinearLayoutManager(this)
        binding.blockLeaveMatch.setOnClickListener { finish() }
        binding.bottomNavMatch.menu.findItem(R.id.menu_perfiles)?.isChecked = true
        binding.bottomNavMatch.setOnItemSelectedListener { item ->
            val intent = when (item.itemId) {
                R.id.menu_perfiles -> Intent(this, GridActivity::class.java)
                R.id.menu_mensajes -> Intent(this, ConversacionesActivity::class.java)
                R.id.menu_actividad -> Intent(this, ActividadActivity::class.java)
                else -> Intent(this, AccionesActivity::class.java)
            }
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            startActivity(intent)
            false
        }
        binding.matchradioGroup.check(R.id.compatiblesButton)
        binding.matchradioGroup.setOnCheckedChangeListener(CheckedChangeHandler(this, 3))
        // AdaptadorMatch avisa tras eliminar un match.
        NotificationCenter.defaultCenter().addFunctionForNotification("getCompatiblesData") { runOnUiThread { if (tab == 1) loadCompatibles() } }
        binding.noItemsTextMatch.visibility = View.INVISIBLE
        binding.recyclerMatch.visibility = View.INVISIBLE
        binding.calcMatch.visibility = View.VISIBLE
        lifecycleScope.launch(Dispatchers.IO) {
            recalculate()
            withContext(Dispatchers.Main) { if (tab == 1) loadCompatibles() }
        }
    }

    override fun onDestroy() {
        NotificationCenter.defaultCenter().removeFunctionForNotification("getCompatiblesData")
        super.onDestroy()
    }

    fun loadCompatibles() = load(1)
    fun loadVisitors() = load(2)
    fun loadInterested() = load(3)

    // UserRequestTask 3 — recalcula los compatibles; la respuesta se cierra sin leerla.
    private fun recalculate() {
        try {
            val url = HttpUrl.Builder().scheme("https").host("www.service.example")
                .addPathSegments("usuarios/app_match_megacalc_new/")
                .addQueryParameter("user_id", Xtudr.userId)
                .build()
            FirebasePerfOkHttpClient.execute(OkHolder.instance.newCall(Request.Builder().url(url).build())).close()
        } catch (ignored: Exception) {
        }
    }

    // DismissCoroutine 10 / MatchListLoader: la lista de la pestaña o el texto de vacío.
    private fun load(tipo: Int) {
        binding.noItemsTextMatch.visibility = View.INVISIBLE
        binding.recyclerMatch.visibility = View.VISIBLE
        binding.calcMatch.visibility = View.GONE
        fun showEmpty() {
            binding.recyclerMatch.visibility = View.INVISIBLE
            binding.noItemsTextMatch.visibility = View.VISIBLE
            binding.noItemsTextMatch.text = getString(if (tipo == 1) R.string.txtcalcmatch else R.string.txtnomatch)
        }
        lifecycleScope.launch {
            try {
                val matchData = withContext(Dispatchers.IO) { fetchMatches(tipo) }
                if (tipo != tab) return@launch
                if (matchData.length > 0 && matchData != "null") {
                    showMatches(tipo, parseMatches(matchData))
                    return@launch
                }
                showEmpty()
            } catch (c: CancellationException) {
                throw c
            } catch (e: Exception) {
                // a failed load shows the empty state, as an empty answer does
                if (tipo == tab) showEmpty()
            }
        }
    }

    fun showMatches(tipo: Int, matches: List<MatchUser>) {
        binding.recyclerMatch.adapter = AdaptadorMatch(matches, Xtudr.userToken, tipo, Xtudr.connected, Xtudr.proUser, Xtudr.userId, Xtudr.userSafe)
    }

    companion object {
        /** La lista de la pestaña (1 compatibles, 2 te visitan, 3 podría interesarte); la llamada no está en el árbol. */
        fun fetchMatches(tipo: Int): String {
            val url = HttpUrl.Builder().scheme("https").host("www.service.example")
                .addPathSegments("usuarios/app_match_lista_new")
                .addQueryParameter("user_id", Xtudr.userId)
                .addQueryParameter("tipo", tipo.toString())
                .build()
            return FirebasePerfOkHttpClient.execute(OkHolder.instance.newCall(Request.Builder().url(url).build())).body.string()
        }

        fun parseMatches(json: String): List<MatchUser> = GsonHolder.instance.fromJson(json, Array<MatchUser>::class.java).toList()
    }
}
