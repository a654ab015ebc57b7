/*
 * Gives GridActivity an extension that runs one of a set of suspendable tasks chosen by an integer
 * id, plus a helper that animates a button away and a class that wraps a task id as a coroutine
 * body. GridLoadTask switches to the main dispatcher and calls runGridTask with its kind, so the
 * ids form a dispatch table that GridAction, GridClickListener and GridTask objects also carry
 * back into the activity. Ids 3 and 5 re-enter runGridTask with another id. The default branch
 * fills the side filter and user panels from the Xtudr fields, waits on background work, wires
 * listeners and then selects the profiles tab.
 */
package unnamed

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.obratia.xtudrandroid.CompraActivity
import com.obratia.xtudrandroid.GridActivity
import com.obratia.xtudrandroid.MatchActivity
import com.obratia.xtudrandroid.NoConGridBottomSheetFragment
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Coroutine bodies started from GridActivity, chosen by id
suspend fun GridActivity.runGridTask(id: Int) {
    // Only ids 3 and 5 switch dispatcher before recursing; the other ids run in the caller's
    // context. Negative ids and any unlisted id fall through to the else branch.
    when (id) {
        0 -> fetchAndShowGrid()
        1 -> refreshForStateTwo()
        2 -> refreshForStateThree()
        // Id 3 re-enters with -1, which matches no case, so it rebuilds the side panels on the
        // main thread.
        3 -> withContext(Dispatchers.Main) { runGridTask(-1) }
        // Id 4 brings MatchActivity forward; with REORDER_TO_FRONT an existing instance in the
        // task is moved to the top instead of a new one being created.
        4 -> {
            val intent = Intent(this@runGridTask, MatchActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            startActivity(intent)
            // The grid's own view changes below happen only after this 500 ms suspension, while
            // MatchActivity is being shown.
            delay(500)

            if (binding.eligeunazona.visibility == View.VISIBLE) binding.eligeunazona.gone()
            // RadioGroup.check notifies the group's change listener, if one is set, when the
            // selection changes, so this line can start further work.
            binding.radioGroupGrid.check(R.id.cercanosButton)
        }
        // Id 5 is id 4 forced onto the main dispatcher.
        5 -> withContext(Dispatchers.Main) { runGridTask(4) }
        6 -> animateOutButton()
        7 -> {
            // The safe call skips cancellation when no load job exists; otherwise the current job
            // is cancelled before a new fetch starts.
            loadJob?.cancel()
            fetchAndShowGrid()
        }
        8 -> {
            // collect suspends for as long as the flow keeps emitting, so this branch does not
            // return until the flow completes or the calling coroutine is cancelled. Each false
            // value shows the no-connection sheet unless a fragment with that tag is already
            // attached, which stops repeated offline values from stacking sheets.
            Xtudr.connectionFlow.collect { online ->
                if (!online && supportFragmentManager.findFragmentByTag("NoConGridBottomSheetFragment") == null) NoConGridBottomSheetFragment().show(supportFragmentManager, "NoConGridBottomSheetFragment")
            }
        }
        9 -> refreshForStateThree()
        10 -> fetchAndShowGrid()

        11 -> loadGridPage(loadState.toInt())

        else -> {
                        // Each setupFilterCheckBox call pairs a checkbox and its active flag with
                        // two GridAction objects carrying different ids (0 and 10 for the photo
                        // row); the rows below repeat this pattern with their own id pairs.
                        GridActivity.setupFilterCheckBox(this@runGridTask, sideFiltersBinding.checkBoxFotoSide, Xtudr.filterPicture, GridAction(this@runGridTask, 0), GridAction(this@runGridTask, 10))


            // "Cualquiera" marks an unset bound and is swapped for the localized text_cualquiera
            // string before display.
            val edadmi = if (Xtudr.filterAgeMin == "Cualquiera") resources.getString(R.string.text_cualquiera) else Xtudr.filterAgeMin
            val edadma = if (Xtudr.filterAgeMax == "Cualquiera") resources.getString(R.string.text_cualquiera) else Xtudr.filterAgeMax

            // Min unset with max set gives "fedad hasta max"; both unset gives "fedad cualquiera".
            // Every other case, including min set with max unset, uses the range form, so min 25
            // with no max reads "fedad de 25 tohasta" followed by the localized text_cualquiera,
            // because edadma holds that text.
            val edil = when {
                Xtudr.filterAgeMin == "Cualquiera" && Xtudr.filterAgeMax != "Cualquiera" -> resources.getString(R.string.fedad) + " " + resources.getString(R.string.hasta) + " " + edadma
                Xtudr.filterAgeMin == "Cualquiera" && Xtudr.filterAgeMax == "Cualquiera" -> resources.getString(R.string.fedad) + " " + resources.getString(R.string.cualquiera)
                else -> StringBuilder().append(resources.getString(R.string.fedad), " ", resources.getString(R.string.de), " ", edadmi)
                    .append(" ", resources.getString(R.string.tohasta), " ", edadma).toString()
            }
            sideFiltersBinding.checkBoxEdadSide.text = edil
            // The age row counts as active when either bound differs from "Cualquiera".
            GridActivity.setupFilterCheckBox(this@runGridTask, sideFiltersBinding.checkBoxEdadSide, Xtudr.filterAgeMin != "Cualquiera" || Xtudr.filterAgeMax != "Cualquiera", GridAction(this@runGridTask, 14), GridAction(this@runGridTask, 15))

            GridActivity.setupFilterCheckBox(this@runGridTask, sideFiltersBinding.checkBoxVerificados, Xtudr.filterVerified, GridAction(this@runGridTask, 16), GridAction(this@runGridTask, 17))

            // From the online row on, rows are wired inline with GridClickListener ids instead of
            // through setupFilterCheckBox.
            sideFiltersBinding.checkBoxOnlineSide.isChecked = Xtudr.filterConnected
            // A failure while tinting skips the remaining filter rows
            run filters@{
                try { sideFiltersBinding.checkBoxOnlineSide.buttonTintList = if (Xtudr.filterConnected) ContextCompat.getColorStateList(this@runGridTask, R.color.colorOrange) else ContextCompat.getColorStateList(this@runGridTask, R.color.colorTextSecond) } catch (e: Exception) { return@filters }
                sideFiltersBinding.checkBoxOnlineSide.setOnClickListener(GridClickListener(this@runGridTask, 1))

                sideFiltersBinding.checkBoxRecientesSide.isChecked = Xtudr.filterRecent
                try { sideFiltersBinding.checkBoxRecientesSide.buttonTintList = if (Xtudr.filterRecent) ContextCompat.getColorStateList(this@runGridTask, R.color.colorOrange) else ContextCompat.getColorStateList(this@runGridTask, R.color.colorTextSecond) } catch (e: Exception) { return@filters }
                sideFiltersBinding.checkBoxRecientesSide.setOnClickListener(GridClickListener(this@runGridTask, 3))

                // The name and description rows change isChecked and tint only when their filter
                // is set; when it is "Cualquiera" they change only the label, leaving the checked
                // state and tint as they already were.
                var filnom = ""
                val nombre = Xtudr.filterName
                if (Xtudr.filterName != "Cualquiera") {
                    sideFiltersBinding.checkBoxName.isChecked = true
                    sideFiltersBinding.checkBoxName.buttonTintList = ContextCompat.getColorStateList(this@runGridTask, R.color.colorOrange)
                    filnom = resources.getString(R.string.filtnom) + " " + nombre
                }
                if (Xtudr.filterName == "Cualquiera") {
                    filnom = resources.getString(R.string.filtnom) + " " + resources.getString(R.string.cualquiera)
                }
                sideFiltersBinding.checkBoxName.text = filnom
                sideFiltersBinding.checkBoxName.setOnClickListener(GridClickListener(this@runGridTask, 4))

                var fildesc = ""
                val filterdesc = Xtudr.filterDescription

                if (Xtudr.filterDescription != "Cualquiera") {
                    sideFiltersBinding.checkBoxDescription.isChecked = true
                    sideFiltersBinding.checkBoxDescription.buttonTintList = ContextCompat.getColorStateList(this@runGridTask, R.color.colorOrange)
                    fildesc = resources.getString(R.string.filtdesc) + " " + filterdesc
                }
                if (Xtudr.filterDescription == "Cualquiera") {
                    fildesc = resources.getString(R.string.filtdesc) + " " + resources.getString(R.string.cualquiera)
                }
                sideFiltersBinding.checkBoxDescription.text = fildesc
                sideFiltersBinding.checkBoxDescription.setOnClickListener(GridClickListener(this@runGridTask, 5))

                // The stored values Switch, Amo, Esclavo and Cualquiera are replaced by localized
                // strings; any other value is shown as stored.
                var fco = ""
                var rol = Xtudr.filterCondition
                when (rol) {
                    "Switch" -> rol = getString(R.string.txt_switch)
                    "Amo" -> rol = getString(R.string.txt_amo)
                    "Esclavo" -> rol = getString(R.string.txt_esclavo)
                    "Cualquiera" -> rol = getString(R.string.cualquiera)
                }

                if (Xtudr.filterCondition != "Cualquiera") {
                    sideFiltersBinding.checkBoxCondition.isChecked = true
                    sideFiltersBinding.checkBoxCondition.buttonTintList = ContextCompat.getColorStateList(this@runGridTask, R.color.colorOrange)
                    fco = resources.getString(R.string.fcondicion) + " " + rol
                }
                if (Xtudr.filterCondition == "Cualquiera") {
                    fco = resources.getString(R.string.fcondicion) + " " + resources.getString(R.string.cualquiera)
                }
                sideFiltersBinding.checkBoxCondition.text = fco
                sideFiltersBinding.checkBoxCondition.setOnClickListener(GridClickListener(this@runGridTask, 0))

                val almi = if (Xtudr.filterHeightMin == "Cualquiera") resources.getString(R.string.cualquiera) else Xtudr.filterHeightMin
                val alma = if (Xtudr.filterHeightMax == "Cualquiera") resources.getString(R.string.cualquiera) else Xtudr.filterHeightMax
                val almii = if (Xtudr.filterHeightMinImperial == "Cualquiera") resources.getString(R.string.cualquiera) else Xtudr.filterHeightMinImperial
                val alma2 = if (Xtudr.filterHeightMaxImperial == "Cualquiera") resources.getString(R.string.cualquiera) else Xtudr.filterHeightMaxImperial

                // These local functions read the filter fields when called. metric() puts a cm
                // unit after each bound, so min 170 and max 190 give "faltura de 170 cm tohasta
                // 190 cm".
                fun metric() : String {
                    return when {
                        Xtudr.filterHeightMin == "Cualquiera" && Xtudr.filterHeightMax != "Cualquiera" -> {
                            val alt = StringBuilder().append(resources.getString(R.string.faltura), " ", resources.getString(R.string.hasta), " ", alma)
                            "${alt.append(" ", resources.getString(R.string.cm))}"
                        }
                        Xtudr.filterHeightMin == "Cualquiera" && Xtudr.filterHeightMax == "Cualquiera" -> resources.getString(R.string.faltura) + " " + resources.getString(R.string.cualquiera)
                        else -> {
                            val alt = StringBuilder().append(resources.getString(R.string.faltura), " ", resources.getString(R.string.de), " ", almi)
                            alt.append(" ", resources.getString(R.string.cm), " ", resources.getString(R.string.tohasta))
                            alt.append(" ", alma, " ", resources.getString(R.string.cm)).toString()
                        }
                    }
                }

                // The imperial label adds no unit text: min 5'6 and max unset give "faltura de 5'6
                // tohasta" followed by the localized cualquiera string.
                fun imperial(): String {
                    return when {
                        Xtudr.filterHeightMinImperial == "Cualquiera" && Xtudr.filterHeightMaxImperial != "Cualquiera" -> resources.getString(R.string.faltura) + " " + resources.getString(R.string.hasta) + " " + alma2
                        Xtudr.filterHeightMinImperial == "Cualquiera" && Xtudr.filterHeightMaxImperial == "Cualquiera" -> resources.getString(R.string.faltura) + " " + resources.getString(R.string.cualquiera)
                        else -> {
                            val altii = StringBuilder().append(resources.getString(R.string.faltura), " ", resources.getString(R.string.de), " ", almii)
                            altii.append(" ", resources.getString(R.string.tohasta), " ", alma2).toString()
                        }
                    }
                }

                // Any userSystemInternal value other than "metrico" selects the imperial label.
                val user = Xtudr.userSystemInternal
                sideFiltersBinding.checkBoxAlturaSide.text = if (user == "metrico") metric()
                else imperial()
                // Whichever unit system is displayed, the active state is computed from the metric
                // height fields.
                GridActivity.setupFilterCheckBox(this@runGridTask, sideFiltersBinding.checkBoxAlturaSide, Xtudr.filterHeightMin != "Cualquiera" || Xtudr.filterHeightMax != "Cualquiera", GridAction(this@runGridTask, 1), GridAction(this@runGridTask, 2))

                val minkg = Xtudr.filterWeightMin
                val minkgg = if (minkg == "Cualquiera") resources.getString(R.string.cualquiera) else minkg
                val maxkg = Xtudr.filterWeightMax
                val maxkgg = if (maxkg == "Cualquiera") resources.getString(R.string.cualquiera) else maxkg
                val fPesoMinImp = Xtudr.filterWeightMinImperial
                val fPesoMinImp2 = if (fPesoMinImp == "Cualquiera") resources.getString(R.string.cualquiera) else fPesoMinImp
                val fPesoMaxImp = Xtudr.filterWeightMaxImperial
                val fPesoMaxImp2 = if (fPesoMaxImp == "Cualquiera") resources.getString(R.string.cualquiera) else fPesoMaxImp
                // With only a max of 80 set, pesoMetric returns "fpeso hasta 80 kg"; with both
                // bounds set, each bound is followed by the kg string.
                fun pesoMetric() : String {
                    return when {
                        Xtudr.filterWeightMin == "Cualquiera" && Xtudr.filterWeightMax != "Cualquiera" -> {
                            StringBuilder().append(resources.getString(R.string.fpeso), " ", resources.getString(R.string.hasta), " ", maxkgg).append(" ", resources.getString(R.string.kg)).toString()
                        }
                        Xtudr.filterWeightMin == "Cualquiera" && Xtudr.filterWeightMax == "Cualquiera" -> resources.getString(R.string.fpeso) + " " + resources.getString(R.string.cualquiera)
                        else -> {
                            val builder = StringBuilder().append(resources.getString(R.string.fpeso), " ", resources.getString(R.string.de), " ", minkgg)
                            builder.append(" ", resources.getString(R.string.kg), " ", resources.getString(R.string.tohasta))
                            builder.append(" ", maxkgg, " ", resources.getString(R.string.kg)).toString()
                        }
                    }
                }

                // pesoImperial follows the same three cases, using the imperial fields and the lbs
                // string.
                fun pesoImperial() : String {
                    return when {
                        Xtudr.filterWeightMinImperial == "Cualquiera" && Xtudr.filterWeightMaxImperial != "Cualquiera" -> {
                            StringBuilder().append(resources.getString(R.string.fpeso), " ", resources.getString(R.string.hasta), " ", fPesoMaxImp2).append(" ", resources.getString(R.string.lbs)).toString()
                        }
                        Xtudr.filterWeightMinImperial == "Cualquiera" && Xtudr.filterWeightMaxImperial == "Cualquiera" -> resources.getString(R.string.fpeso) + " " + resources.getString(R.string.cualquiera)
                        else -> {
                            val builder = StringBuilder().append(resources.getString(R.string.fpeso), " ", resources.getString(R.string.de), " ", fPesoMinImp2)
                            builder.append(" ", resources.getString(R.string.lbs), " ", resources.getString(R.string.tohasta))
                            builder.append(" ", fPesoMaxImp2, " ", resources.getString(R.string.lbs)).toString()
                        }
                    }
                }

                val internal = Xtudr.userSystemInternal
                sideFiltersBinding.checkBoxPesoSide.text = if (internal == "metrico") pesoMetric()
                else pesoImperial()

                // As with height, the active flag reads the metric weight fields even when the
                // imperial label is shown.
                GridActivity.setupFilterCheckBox(this@runGridTask, sideFiltersBinding.checkBoxPesoSide, Xtudr.filterWeightMin != "Cualquiera" || Xtudr.filterWeightMax != "Cualquiera", GridAction(this@runGridTask, 3), GridAction(this@runGridTask, 4))

                // Stored body values map to localized text; any value not listed, "Cualquiera"
                // included, shows the cualquiera string. The active check compares against
                // "Cualquiera" alone.
                val body = when (Xtudr.filterBody) {
                    "fuerte" -> resources.getString(R.string.txt_bodfuer)
                    "normal" -> resources.getString(R.string.txt_bodnorm)
                    "fibrado" -> resources.getString(R.string.txt_bodfib)
                    "culturista" -> resources.getString(R.string.txt_bodcul)
                    "gordo" -> resources.getString(R.string.txt_bodgor)
                    "obeso" -> resources.getString(R.string.txt_bodob)
                    "musculoso" -> resources.getString(R.string.txt_bodmus)
                    "atlético" -> resources.getString(R.string.txt_bodat)
                    "delgado" -> resources.getString(R.string.txt_boddel)
                    else -> resources.getString(R.string.cualquiera)
                }

                sideFiltersBinding.checkBoxBody.text = resources.getString(R.string.fbody) + " " + body
                GridActivity.setupFilterCheckBox(this@runGridTask, sideFiltersBinding.checkBoxBody, Xtudr.filterBody != "Cualquiera", GridAction(this@runGridTask, 5), GridAction(this@runGridTask, 6))

                // Matching is on the exact stored spelling, accents included, so "Asiatico"
                // without an accent would show the cualquiera text while the row still counts as
                // active.
                val eth = when (Xtudr.filterEthnicity) {
                    "Latino" -> resources.getString(R.string.txt_etlatin)
                    "Asiático" -> resources.getString(R.string.txt_etasian)
                    "Otra" -> resources.getString(R.string.txt_etotra)
                    "Negro" -> resources.getString(R.string.txt_etnegro)
                    "Árabe" -> resources.getString(R.string.txt_etarab)
                    "Blanco" -> resources.getString(R.string.txt_etblanco)
                    else -> resources.getString(R.string.cualquiera)
                }
                sideFiltersBinding.checkBoxEthnicy.text = resources.getString(R.string.fethnicy) + " " + eth
                GridActivity.setupFilterCheckBox(this@runGridTask, sideFiltersBinding.checkBoxEthnicy, Xtudr.filterEthnicity != "Cualquiera", GridAction(this@runGridTask, 7), GridAction(this@runGridTask, 8))

                // Role values map the same way; only activo, versátil and pasivo get their own
                // labels.
                val roles = when (Xtudr.filterRole) {
                    "activo" -> resources.getString(R.string.txt_rolact)
                    "versátil" -> resources.getString(R.string.txt_rolvers)
                    "pasivo" -> resources.getString(R.string.txt_rolpas)
                    else -> resources.getString(R.string.cualquiera)
                }
                sideFiltersBinding.checkBoxRole.text = resources.getString(R.string.frole) + " " + roles
                GridActivity.setupFilterCheckBox(this@runGridTask, sideFiltersBinding.checkBoxRole, Xtudr.filterRole != "Cualquiera", GridAction(this@runGridTask, 9), GridAction(this@runGridTask, 11))

                // Safe-practice values map the same way; any other value shows the cualquiera
                // string.
                val safe = when (Xtudr.filterSafe) {
                    "Siempre" -> resources.getString(R.string.txt_siempre)
                    "Habitualmente" -> resources.getString(R.string.txt_habitual)
                    "Nunca" -> resources.getString(R.string.txt_nunca)
                    else -> resources.getString(R.string.cualquiera)
                }
                sideFiltersBinding.checkBoxSafe.text = resources.getString(R.string.fsafe) + " " + safe
                GridActivity.setupFilterCheckBox(this@runGridTask, sideFiltersBinding.checkBoxSafe, Xtudr.filterSafe != "Cualquiera", GridAction(this@runGridTask, 12), GridAction(this@runGridTask, 13))
            }

            // Passing GridTask as the block runs it on Dispatchers.Default and suspends until it
            // returns. The join then waits for the view model's job when one exists, so the user
            // panel below reads the Xtudr fields after both have finished.
            withContext(Dispatchers.Default, GridTask(this@runGridTask, null, 0))
            userViewModel.job?.join()

            // A nickname "nick" is shown as "@nick".
            val userHandle = "@" + Xtudr.userNickname
            sideUserBinding.sideUsername.text = userHandle
            sideUserBinding.sideEditDesc.setText(Xtudr.userDescription)

            // The image reload starts in lifecycleScope on the IO dispatcher and is not awaited,
            // so the code below runs at once. It is started when the image view has no drawable or
            // a refresh is pending.
            if (sideUserBinding.sideUserImage.drawable == null || Xtudr.refreshPending) {
                lifecycleScope.launch(Dispatchers.IO, block = BackgroundTask(this@runGridTask, null, 13))
            }

            sideUserBinding.sideUserImage.setOnClickListener(GridClickListener(this@runGridTask, 7))
            sideUserBinding.sideEditButton.setOnClickListener(GridClickListener(this@runGridTask, 10))
            sideUserBinding.root.setOnClickListener(GridClickListener(this@runGridTask, 11))

            // The switch starts from the stored invisibleMode and is tinted to match before its
            // click listener is set.
            val invisibleSwitch = sideUserBinding.invisibleSwitch
            invisibleSwitch.isChecked = Xtudr.invisibleMode
            tintSwitch(invisibleSwitch, Xtudr.invisibleMode)
            invisibleSwitch.setOnClickListener {
                // When right navigation is enabled, the click only clears the flag.
                if (!rightNavigationEnabled) {
                    // Unlimited members keep whatever checked state the click produced. For other
                    // users the switch is reset, the stored mode is cleared and the purchase
                    // screen is opened on the "unlimited" section.
                    if (Xtudr.unlimitedMember) {
                        Xtudr.invisibleMode = invisibleSwitch.isChecked
                        tintSwitch(invisibleSwitch, invisibleSwitch.isChecked)
                    } else {
                        invisibleSwitch.isChecked = false
                        Xtudr.invisibleMode = false
                        tintSwitch(invisibleSwitch, false)
                        val intent = Intent(this@runGridTask, CompraActivity::class.java)
                        intent.putExtra("sectionSelected", "unlimited")
                        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        startActivity(intent)
                    }
                } else {
                    closeSideNavigation()
                    rightNavigationEnabled = false
                }
            }

            // The profiles tab is selected last, after both side panels have been filled.
            selectProfilesTab()
        }
    }
}

/**
 * Fades the zone picker to transparent while sliding it up, both over 200 ms, then hides it. Any
 * exception is caught and ignored, so the button can stay in whatever state it had reached.
 */
private suspend fun GridActivity.animateOutButton() {
    try {
        val button = binding.eligeunazona
        // Translating by minus the view's bottom edge moves it up until that edge reaches the
        // parent's top; a bottom of 120 px gives a target translationY of -120.
        val moveDistance = -button.bottom.toFloat()
        val fadeAnimator = ObjectAnimator.ofFloat(button, "alpha", 1f, 0f)
        val slideAnimator = ObjectAnimator.ofFloat(button, "translationY", 0f, moveDistance)
        val animatorSet = AnimatorSet().apply {
            playTogether(fadeAnimator, slideAnimator)
            duration = 200
            interpolator = LinearInterpolator()
        }
        animatorSet.childAnimations.forEach { it as ObjectAnimator }
        animatorSet.start()
        // The delay matches the 200 ms duration instead of waiting on the animator, so gone() runs
        // after roughly that time whether or not the animation has finished.
        delay(200)
        binding.eligeunazona.gone()
    } catch (e: Exception) {
    }
}

/** Launches [runGridTask] for [kind] as a coroutine body. */
class GridLoadTask(val activity: GridActivity, val arg: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope parameter is not used. The call returns only when runGridTask does, so for kind 8
     * it suspends for as long as the connection flow is collected.
     */
    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.Main) { activity.runGridTask(kind) }
}
