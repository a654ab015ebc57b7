/*
 * Shows a bottom sheet with one tag for each practice the server returns for the current user, and
 * lets the user switch each tag on or off on the server. Once the view exists, onViewCreated calls
 * getPracticas. That method fetches a JSON list on the IO dispatcher, parses it with processJson,
 * then adds and styles one tag per entry on the main thread. Each tag's isSelected flag records
 * whether the practice is currently marked. The tag's click handler reads that flag to choose
 * between a remove request and an add request, and flips the tag only after a non-empty reply. The
 * view binding is shared state that is valid only between onCreateView and onDestroyView.
 */
package com.obratia.xtudrandroid

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.databinding.FragmentOptionsPracticasBinding
import com.obratia.xtudrandroid.model.GsonHolder
import com.obratia.xtudrandroid.model.Practicas
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

class OptionsPracticesBottomSheetFragment : SuperBottomSheetFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so binding throws a NullPointerException
     * if it is read outside that window.
     */
    private var _binding: FragmentOptionsPracticasBinding? = null
    private val binding get() = _binding!!
    /**
     * Holds the parsed list from the last successful load; it stays null until then and is
     * replaced on each load.
     */
    private var practicas_todas: ArrayList<Practicas>? = null

    /**
     * These three overrides return fixed values to the base sheet class: always expanded, a height
     * that wraps the content, and a dark grey background.
     */
    override fun isSheetAlwaysExpanded(): Boolean {
        return true
    }

    override fun getExpandedHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getBackgroundColor(): Int {
        return Color.DKGRAY
    }

    /**
     * Calls the base implementation first and discards the view it returns, then inflates this
     * fragment's own layout without attaching it to container and returns that.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentOptionsPracticasBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Clearing the binding here lets the view hierarchy be released while the fragment instance
     * lives on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Loading starts only here, after the view exists, because getPracticas writes into binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getPracticas()
    }

    /**
     * Runs the whole load in lifecycleScope on the IO dispatcher. Any exception from the request,
     * the body assertion or parsing lands in the empty catch at the end, so the sheet simply stays
     * without tags.
     */
    private fun getPracticas() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Every tag's click handler below captures this client, so the toggle requests
                // reuse it.
                val client = OkHttpClient()
                val request = Request
                        .Builder()
                        .url("https://api.service.example/usuarios/app_todas_practicas_new?user_token=" + Xtudr.userToken)
                        .build()
                // This is a blocking call, wrapped by Firebase Performance so the request is
                // measured; blocking is acceptable here because the coroutine runs on the IO
                // dispatcher.
                val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
                // A response without a body throws here and ends in the outer catch; string()
                // reads the whole body into memory.
                val json = response.body!!.string()
                // An empty body skips all UI work, leaving the tag view untouched.
                if (json.isNotEmpty()) {
                    // Views and resources must be touched on the main thread, so parsing and tag
                    // building move there.
                    withContext(Dispatchers.Main) {
                        // processJson expects a JSON array; a JSON object or malformed text throws
                        // and ends the load with no tags shown.
                        practicas_todas = processJson(json).toCollection(ArrayList())
                        val pracTagView = binding.pracTagView
                        pracTagView.gravity = Gravity.CENTER
                        pracTagView.setBackgroundColor(ContextCompat.getColor(requireActivity(),androidx.cardview.R.color.cardview_dark_background))
                        // Each iteration adds exactly one tag, in list order, so getTagView(index)
                        // returns the tag just added as long as the tag view started empty.
                        for ((index, practicas) in practicas_todas!!.withIndex()) {
                            // Maps the server's fixed practice names to localized string resources
                            // and shows any unlisted name verbatim. For example, "Osos" shows
                            // R.string.pr50, while an unlisted name such as "Nuevo" shows as
                            // "Nuevo".
                            val practicas_nombre_string = when (practicas.practica_nombre) {
                                "Altos" -> resources.getString(R.string.pr01)
                                "Arneses" -> resources.getString(R.string.pr02)
                                "Asexuales" -> resources.getString(R.string.pr03)
                                "Axilas" -> resources.getString(R.string.pr04)
                                "Bajos" -> resources.getString(R.string.pr05)
                                "Barbas" -> resources.getString(R.string.pr06)
                                "Bigotes" -> resources.getString(R.string.pr07)
                                "Bisexual" -> resources.getString(R.string.pr08)
                                "Bondage" -> resources.getString(R.string.pr09)
                                "Botas" -> resources.getString(R.string.pr10)
                                "Calcetines" -> resources.getString(R.string.pr11)
                                "Calvos" -> resources.getString(R.string.pr12)
                                "Castidad" -> resources.getString(R.string.pr13)
                                "Cera" -> resources.getString(R.string.pr14)
                                "Cosquillas" -> resources.getString(R.string.pr15)
                                "Cuarto oscuro" -> resources.getString(R.string.pr16)
                                "Cuerdas" -> resources.getString(R.string.pr17)
                                "Cuero" -> resources.getString(R.string.pr18)
                                "Delgados" -> resources.getString(R.string.pr19)
                                "Depilados" -> resources.getString(R.string.pr20)
                                "Deportistas" -> resources.getString(R.string.pr21)
                                "Dilataciones" -> resources.getString(R.string.pr22)
                                "Femeninos" -> resources.getString(R.string.pr23)
                                "Feminización" -> resources.getString(R.string.pr24)
                                "Fiesta" -> resources.getString(R.string.pr25)
                                "Futbolistas" -> resources.getString(R.string.pr26)
                                "Goma" -> resources.getString(R.string.pr27)
                                "Gorras" -> resources.getString(R.string.pr28)
                                "Gruesos" -> resources.getString(R.string.pr29)
                                "Humillación" -> resources.getString(R.string.pr30)
                                "Inmobilización" -> resources.getString(R.string.pr31)
                                "Insultos" -> resources.getString(R.string.pr32)
                                "Jóvenes" -> resources.getString(R.string.pr33)
                                "Lapos" -> resources.getString(R.string.pr34)
                                "Leer relatos" -> resources.getString(R.string.pr35)
                                "Lluvia" -> resources.getString(R.string.pr36)
                                "Maduro y joven" -> resources.getString(R.string.pr37)
                                "Maduros" -> resources.getString(R.string.pr38)
                                "Maestro y alumno" -> resources.getString(R.string.pr39)
                                "Malotes" -> resources.getString(R.string.pr40)
                                "Masajes" -> resources.getString(R.string.pr41)
                                "Máscaras" -> resources.getString(R.string.pr42)
                                "Masculinos" -> resources.getString(R.string.pr43)
                                "Militares" -> resources.getString(R.string.pr44)
                                "Monogamia" -> resources.getString(R.string.pr45)
                                "Moteros" -> resources.getString(R.string.pr46)
                                "Musculosos" -> resources.getString(R.string.pr47)
                                "Obesos" -> resources.getString(R.string.pr48)
                                "Olor corporal" -> resources.getString(R.string.pr49)
                                "Osos" -> resources.getString(R.string.pr50)
                                "Pareja abierta" -> resources.getString(R.string.pr51)
                                "Peludos" -> resources.getString(R.string.pr52)
                                "Piercings" -> resources.getString(R.string.pr53)
                                "Pies" -> resources.getString(R.string.pr54)
                                "Pinzas" -> resources.getString(R.string.pr55)
                                "Policias" -> resources.getString(R.string.pr56)
                                "Relación de pareja" -> resources.getString(R.string.pr57)
                                "Ropa deportiva" -> resources.getString(R.string.pr58)
                                "Ropa fetish" -> resources.getString(R.string.pr59)
                                "Ropa interior" -> resources.getString(R.string.pr60)
                                "Ropa usada" -> resources.getString(R.string.pr61)
                                "Sandalias" -> resources.getString(R.string.pr62)
                                "Servicio doméstico" -> resources.getString(R.string.pr63)
                                "Sexo con protección" -> resources.getString(R.string.pr64)
                                "Sudor" -> resources.getString(R.string.pr65)
                                "Suspensión" -> resources.getString(R.string.pr66)
                                "Suspensorios" -> resources.getString(R.string.pr67)
                                "Tatuajes" -> resources.getString(R.string.pr68)
                                "Trajeados" -> resources.getString(R.string.pr69)
                                "Uniformes" -> resources.getString(R.string.pr70)
                                "Vainilla" -> resources.getString(R.string.pr71)
                                "Vello" -> resources.getString(R.string.pr72)
                                "Ver vídeos" -> resources.getString(R.string.pr73)
                                "Vestuarios" -> resources.getString(R.string.pr74)
                                "Zapas" -> resources.getString(R.string.pr75)
                                "Zapatos" -> resources.getString(R.string.pr76)
                                else -> practicas.practica_nombre
                            }
                            // An empty practica_user means the user has not marked this practice,
                            // so the tag starts grey and unselected. Any other value, including
                            // null, takes the else branch and starts selected.
                            if (practicas.practica_user == "") {
                                pracTagView.addTag(practicas_nombre_string)
                                val pracView = pracTagView.getTagView(index)
                                pracView.tagBackgroundColor = ContextCompat.getColor(requireActivity(), R.color.colorStatusDisabled)
                                pracView.borderWidth = 0f
                                pracView.borderRadius = 10f
                                pracView.tagTextColor = ContextCompat.getColor(requireActivity(), R.color.colorText)
                                pracView.textSize = 30f
                                // isSelected is the only state the click handler reads; the
                                // background colour is set alongside it so the two match.
                                pracView.isSelected = false
                                // The handler captures this pracView and this practicas entry, so
                                // each tag toggles only its own practice id.
                                pracView.setOnClickListener {
                                    lifecycleScope.launch(Dispatchers.Default) {
                                        val urlRequest: String
                                        // A selected tag sends the remove request and an
                                        // unselected one sends the add request; both carry the
                                        // user token and the practice id.
                                        if (pracView.isSelected) {
                                            urlRequest = "https://api.service.example/usuarios/app_elimina_gusta_new?user_token=" + Xtudr.userToken + "&practica=" + practicas.practica_id
                                        } else {
                                            urlRequest = "https://api.service.example/usuarios/app_agrega_gusta_new?user_token=" + Xtudr.userToken + "&practica=" + practicas.practica_id
                                        }
                                        val request = Request
                                                .Builder()
                                                .url(urlRequest)
                                                .build()
                                        // A missing body also counts as an empty reply here.
                                        val newJson = try {
                                            val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
                                            response.body?.string() ?: ""
                                        } catch (_: IOException) {
                                            ""
                                        }
                                        // The tag's colour and isSelected flip only after a
                                        // non-empty reply, so a failed or empty response leaves
                                        // the tag showing its previous state. An I/O failure is
                                        // treated as an empty reply; the outer try only wraps
                                        // the initial load.
                                        if (newJson.isNotEmpty()) {
                                            withContext(Dispatchers.Main) {
                                                // Worked case: tapping a grey tag once sends the add
                                                // request, and a non-empty reply turns it
                                                // colorChatMe with isSelected true. A second tap
                                                // then sends the remove request and reverts it to
                                                // colorStatusDisabled.
                                                if (pracView.isSelected) {
                                                    pracView.tagBackgroundColor = ContextCompat.getColor(requireActivity(), R.color.colorStatusDisabled)
                                                    pracView.isSelected = false
                                                } else {
                                                    pracView.tagBackgroundColor = ContextCompat.getColor(requireActivity(), R.color.colorChatMe)
                                                    pracView.isSelected = true
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Same setup as the unselected branch, except the tag starts in
                                // colorChatMe with isSelected true, so its first tap sends the
                                // remove request.
                                pracTagView.addTag(practicas_nombre_string)
                                val pracView = pracTagView.getTagView(index)
                                pracView.tagBackgroundColor = ContextCompat.getColor(requireActivity(), R.color.colorChatMe)
                                pracView.borderWidth = 0f
                                pracView.borderRadius = 10f
                                pracView.tagTextColor = ContextCompat.getColor(requireActivity(), R.color.colorText)
                                pracView.textSize = 30f
                                pracView.isSelected = true
                                // This handler matches the one above line for line; only the
                                // starting state set just before decides which request the first
                                // tap sends.
                                pracView.setOnClickListener {
                                    lifecycleScope.launch(Dispatchers.Default) {
                                        val urlRequest: String
                                        if (pracView.isSelected) {
                                            urlRequest = "https://api.service.example/usuarios/app_elimina_gusta_new?user_token=" + Xtudr.userToken + "&practica=" + practicas.practica_id
                                        } else {
                                            urlRequest = "https://api.service.example/usuarios/app_agrega_gusta_new?user_token=" + Xtudr.userToken + "&practica=" + practicas.practica_id
                                        }
                                        val request = Request
                                                .Builder()
                                                .url(urlRequest)
                                                .build()
                                        val newJson = try {
                                            val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
                                            response.body?.string() ?: ""
                                        } catch (_: IOException) {
                                            ""
                                        }
                                        if (newJson.isNotEmpty()) {
                                            withContext(Dispatchers.Main) {
                                                if (pracView.isSelected) {
                                                    pracView.tagBackgroundColor = ContextCompat.getColor(requireActivity(), R.color.colorStatusDisabled)
                                                    pracView.isSelected = false
                                                } else {
                                                    pracView.tagBackgroundColor = ContextCompat.getColor(requireActivity(), R.color.colorChatMe)
                                                    pracView.isSelected = true
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (_: Exception) {
            }
        }
    }


    /**
     * Parses a JSON array into Practicas objects through the shared Gson instance, and an empty
     * array yields an empty list. getPracticas calls it on the main thread, and any parse error
     * propagates to that method's catch.
     */
    fun processJson(json: String): List<Practicas> {
        return GsonHolder.instance.fromJson(json, Array<Practicas>::class.java).toList()
    }
}
