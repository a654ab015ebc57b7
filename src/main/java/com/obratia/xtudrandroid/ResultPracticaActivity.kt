/*
 * Lists the users of one práctica in a three-column grid, filtered by the values stored in Xtudr,
 * and lets the user change those filters from a right-side sliding menu. loadResults is the single
 * entry point for fetching: it cancels any running job, then collects a flow that runs
 * loadPracticeResults on IO and hands the list back on the lifecycle scope. Filter changes reach
 * it in two ways: through updateFilter, and through NotificationCenter handlers that are
 * registered in onCreate and removed in onDestroy. Tapping a user opens ProfilePagerActivity with
 * the whole current list and the tapped position.
 */
package com.obratia.xtudrandroid

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.databinding.ActivityResultPracticaBinding
import com.obratia.xtudrandroid.databinding.FragmentSideFiltersBinding
import com.obratia.xtudrandroid.model.GridUser
import com.obratia.xtudrandroid.model.GsonHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.FilterClickListener2
import unnamed.GridAdapter
import unnamed.RootTransformation
import unnamed.SlideGravity
import unnamed.SlidingMenu
import unnamed.SlidingMenuBuilder

/**
 * Usuarios con una práctica (extras practica, practicaName), con los filtros del panel derecho y
 * sus hojas *Results.
 */
class ResultPracticaActivity : AppCompatActivity() {

    lateinit var binding: ActivityResultPracticaBinding
    lateinit var sideFiltersBinding: FragmentSideFiltersBinding
    lateinit var slidingNavigationRight: SlidingMenu
    var practicaId = ""
    /**
     * The running load. A new loadResults cancels it, so an older response cannot overwrite a
     * newer list.
     */
    var job: Job? = null
    /**
     * The callback gets the adapter's list and the tapped position. The list is copied into an
     * ArrayList for the extra, so the profile pager receives the whole grid and starts at that
     * position, along with Xtudr.userSafe.
     */
    val adapter = GridAdapter { users, position ->
        val intent = Intent(this, ProfilePagerActivity::class.java)
        intent.putExtra("gridUsers", ArrayList(users))
        intent.putExtra("gridPosition", position)
        intent.putExtra("contenidoseguro", Xtudr.userSafe)
        startActivity(intent)
    }

    /** Cada hoja avisa con "actualizafilter…Results"; al desmarcar su casilla, "desactivafilter…Results" la deja en "Cualquiera". */
    private val resets: Map<String, () -> Unit> = mapOf(
        "age" to { Xtudr.filterAgeMin = "Cualquiera"; Xtudr.filterAgeMax = "Cualquiera" },
        "body" to { Xtudr.filterBody = "Cualquiera" },
        "condition" to { Xtudr.filterCondition = "Cualquiera" },
        "description" to { Xtudr.filterDescription = "Cualquiera" },
        "ethnicy" to { Xtudr.filterEthnicity = "Cualquiera" },
        "height" to { Xtudr.filterHeightMin = "Cualquiera"; Xtudr.filterHeightMax = "Cualquiera" },
        "name" to { Xtudr.filterName = "Cualquiera" },
        "role" to { Xtudr.filterRole = "Cualquiera" },
        "safe" to { Xtudr.filterSafe = "Cualquiera" },
        "weight" to { Xtudr.filterWeightMin = "Cualquiera"; Xtudr.filterWeightMax = "Cualquiera" })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResultPracticaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing práctica extra becomes an empty string, which is then sent as practica_id.
        practicaId = intent.getStringExtra("practica") ?: ""
        binding.ResultTitle.text = intent.getStringExtra("practicaName") ?: ""
        binding.ResultLeave.setOnClickListener { finish() }
        binding.recyclerResultados.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerResultados.adapter = adapter
        // Pull-to-refresh reloads. The spinner stops when the collector receives a result, null
        // included.
        binding.swipeRefreshResLayout.setOnRefreshListener { loadResults() }
        // The upgrade text is visible only to non-pro users. proUser is also sent as tienepro on
        // every load.
        binding.textViewProResult.visibility = if (Xtudr.proUser) View.GONE else View.VISIBLE
        binding.textViewProResult.setOnClickListener { startActivity(Intent(this, CompraActivity::class.java)) }

        // The menu slides in from the right, closes on a touch outside it, and uses
        // fragment_side_filters as its content, which sideFiltersBinding binds next.
        slidingNavigationRight = SlidingMenuBuilder(this).apply {
            closeOnTouchOutside = true; gestureOnTouchOutside = true; gravity = SlideGravity.RIGHT; dragDistance = dpToPx(260)
            transformations.add(RootTransformation(1.0f, 1)); prepareMenu(); prepareRoot(); menuLayout = R.layout.fragment_side_filters
        }.build()
        // The !! throws if sidefilView is not found in the activity's views at this point.
        sideFiltersBinding = FragmentSideFiltersBinding.bind(findViewById<View>(R.id.sidefilView)!!)
        binding.filtrosResultsBtn.setOnClickListener {
            // One button toggles the menu: it opens it animated when closed and closes it
            // otherwise.
            if (slidingNavigationRight.isMenuClosed) slidingNavigationRight.open(true) else slidingNavigationRight.close()
        }
        binding.viewDisableLayoutPractica.setOnClickListener { slidingNavigationRight.close() }
        // FilterClickListener2: 0 foto, 1 descripción, 2 condición, 3 altura, 4 peso, 5 cuerpo, 6 etnia, 7 rol,
        // 8 seguro, 9 edad, 10 verificados, 11 conectados, 12 recientes, otro nombre.
        with(sideFiltersBinding) {
            // Each box's position in this list is its kind for FilterClickListener2 and matches
            // the table above, so inserting a box shifts every later kind. A box starts checked
            // when its boolean filter is true, or when its text filter differs from "Cualquiera";
            // a range counts as set when either end is set. Example: filterAgeMin "25" with
            // filterAgeMax "Cualquiera" checks checkBoxEdadSide.
            listOf(checkBoxFotoSide to Xtudr.filterPicture, checkBoxDescription to (Xtudr.filterDescription != "Cualquiera"),
                checkBoxCondition to (Xtudr.filterCondition != "Cualquiera"),
                checkBoxAlturaSide to (Xtudr.filterHeightMin != "Cualquiera" || Xtudr.filterHeightMax != "Cualquiera"),
                checkBoxPesoSide to (Xtudr.filterWeightMin != "Cualquiera" || Xtudr.filterWeightMax != "Cualquiera"),
                checkBoxBody to (Xtudr.filterBody != "Cualquiera"), checkBoxEthnicy to (Xtudr.filterEthnicity != "Cualquiera"),
                checkBoxRole to (Xtudr.filterRole != "Cualquiera"), checkBoxSafe to (Xtudr.filterSafe != "Cualquiera"),
                checkBoxEdadSide to (Xtudr.filterAgeMin != "Cualquiera" || Xtudr.filterAgeMax != "Cualquiera"),
                checkBoxVerificados to Xtudr.filterVerified, checkBoxOnlineSide to Xtudr.filterConnected,
                checkBoxRecientesSide to Xtudr.filterRecent, checkBoxName to (Xtudr.filterName != "Cualquiera")
            ).forEachIndexed { kind, (box, checked) -> setupFilterCheckBox(box, checked, kind) }
        }
        // Each key registers two notification names. Example: "weight" gives
        // actualizafilterweightResults, which only reloads, and desactivafilterweightResults,
        // which clears both filterWeightMin and filterWeightMax before reloading. Both handlers
        // run on the UI thread through runOnUiThread, whatever thread posts the notification.
        resets.forEach { (name, reset) ->
            NotificationCenter.defaultCenter().addFunctionForNotification("actualizafilter${name}Results") { runOnUiThread { loadResults() } }
            NotificationCenter.defaultCenter().addFunctionForNotification("desactivafilter${name}Results") { runOnUiThread { reset(); loadResults() } }
        }
        // The first load runs after the checkboxes are set up, using whatever filters Xtudr
        // already holds.
        loadResults()
    }

    override fun onDestroy() {
        // Unregisters by the same names built in onCreate from the same keys, so both loops must
        // stay in step with resets.
        resets.keys.forEach {
            NotificationCenter.defaultCenter().removeFunctionForNotification("actualizafilter${it}Results")
            NotificationCenter.defaultCenter().removeFunctionForNotification("desactivafilter${it}Results")
        }
        super.onDestroy()
    }

    private fun setupFilterCheckBox(box: CheckBox, checked: Boolean, kind: Int) {
        // The tint is set once here, from the starting state: orange when checked, the secondary
        // text colour otherwise.
        box.isChecked = checked
        box.buttonTintList = ContextCompat.getColorStateList(this, if (checked) R.color.colorOrange else R.color.colorTextSecond)
        // kind fits in a byte because it ranges from 0 to 13.
        box.setOnClickListener(FilterClickListener2(box, this, kind.toByte()))
    }

    /** El valor ya está en Xtudr (FilterClickListener2 lo guarda); los resultados se recargan con él. */
    @Suppress("UNUSED_PARAMETER")
    fun updateFilter(key: String, value: String) = loadResults()

    // ResultPracticaLoader: los resultados llegan por un flujo en IO; null o vacío muestra el texto de vacío.
    fun loadResults() {
        // Cancelling first means only the latest request can update the grid.
        job?.cancel()
        job = lifecycleScope.launch {
            // flowOn moves only the upstream (the network call and the parsing) to IO. collect
            // runs in lifecycleScope on the main thread, so the views can be touched inside it.
            flow { loadPracticeResults(this) }.flowOn(Dispatchers.IO).collect { list ->
                adapter.submitItems(list ?: emptyList())
                // A null list, from an empty body or any failure, empties the grid and shows the
                // no-items text; an empty array from the server does the same.
                binding.noItemsTextResultados.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
                binding.swipeRefreshResLayout.isRefreshing = false
            }
        }
    }

    // AppTaskLambda 18 — Carga los resultados de la practica con los filtros guardados; emite null si no hay datos.
    private suspend fun loadPracticeResults(collector: FlowCollector<List<GridUser>?>) {
        // Every normal path ends in one emit: the parsed list, or null for an empty body or after
        // an exception. The blocking execute below is acceptable here because flowOn runs this on
        // IO.
        try {

            // This builds its own client instead of using the shared OkHolder instance.
            val client = OkHttpClient()

            // Every filter is sent on every load, even when it is "Cualquiera", so the server
            // always receives the full filter set.
            val br = HttpUrl.Builder()
                .apply {
                    scheme("https")
                    host("www.service.example")
                    addPathSegments("usuarios/app_resultados_practica_android_nueva_51")

                    // addQueryParameter encodes each value. Boolean filters are sent as "true" or
                    // "false".
                    addQueryParameter("user_token", Xtudr.userToken)
                    addQueryParameter("practica_id", practicaId)
                    addQueryParameter("filter_conectados", Xtudr.filterConnected.toString())
                    addQueryParameter("filter_picture", Xtudr.filterPicture.toString())
                    addQueryParameter("filter_recientes", Xtudr.filterRecent.toString())
                    addQueryParameter("filter_condition", Xtudr.filterCondition)
                    addQueryParameter("filter_edad_min", Xtudr.filterAgeMin)
                    addQueryParameter("filter_edad_max", Xtudr.filterAgeMax)
                    addQueryParameter("filter_altura_min", Xtudr.filterHeightMin)
                    addQueryParameter("filter_altura_max", Xtudr.filterHeightMax)
                    addQueryParameter("filter_peso_min", Xtudr.filterWeightMin)
                    addQueryParameter("filter_peso_max", Xtudr.filterWeightMax)
                    addQueryParameter("filter_body", Xtudr.filterBody)
                    addQueryParameter("filter_ethnicy", Xtudr.filterEthnicity)
                    addQueryParameter("filter_role", Xtudr.filterRole)
                    addQueryParameter("filter_safe", Xtudr.filterSafe)
                    addQueryParameter("filter_verificados", Xtudr.filterVerified.toString())
                    addQueryParameter("filter_name", Xtudr.filterName)
                    addQueryParameter("filter_description", Xtudr.filterDescription)

                    addQueryParameter("tienepro", Xtudr.proUser.toString())
                }
                .build()

            val request = Request.Builder()
                .url(br)
                .build()

            // The whole body is read whatever the status code. Any non-empty body goes to parsing,
            // and a body that is not a JSON array throws and ends in the null emit.
            val json = FirebasePerfOkHttpClient.execute(client.newCall(request)).body.string()

            // The collector receives this list, or null when the body is empty or the request
            // throws.
            if (json.length > 0) {
                // Gson reads the JSON array into Array<GridUser>; "[]" gives an empty list, which
                // then shows the empty text.
                val list = GsonHolder.instance.fromJson(json, Array<GridUser>::class.java).asList()

                val users = list.toCollection(ArrayList<GridUser>())
                collector.emit(users)
                return
            }
            collector.emit(null)
            return
        } catch (e: Exception) {
        }
        collector.emit(null)
    }
}
