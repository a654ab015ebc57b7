package unnamed

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.obratia.xtudrandroid.GridActivity
import com.obratia.xtudrandroid.MatchActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Coroutine bodies started from GridActivity, chosen by id
suspend fun GridActivity.runGridTask(id: Int) {
    // Each id picks one body. Ids 0, 7 and 10 all end in fetchAndShowGrid, and 2 and 9 both run
    // refreshForStateThree. Any id not listed here builds the side panels.
    when (id) {
        0 -> fetchAndShowGrid()
        1 -> refreshForStateTwo()
        2 -> refreshForStateThree()
        3 -> withContext(Dispatchers.Main, ViewModelUpdateTask(settingsViewModel.scope, null, 8))
        4 -> {
            val intent = Intent(this@runGridTask, MatchActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            startActivity(intent)
            // The button hide and the radio check run 500 ms after the start request, so they
            // happen while MatchActivity is brought in front.
            delay(500)

            // The button is hidden only if it is currently visible.
            if (binding.floatingButton.visibility == View.VISIBLE) gone(binding.floatingButton)
            binding.locationRadioGroup.check(R.id.cercanosButton)
        }
        // Id 5 re-enters id 4 on the main dispatcher, because that body starts an activity and
        // changes views.
        5 -> withContext(Dispatchers.Main) { runGridTask(4) }
        6 -> animateOutButton()
        7 -> {
            // Any earlier pendingJob is cancelled before a fresh fetch starts. A null job is
            // skipped.
            pendingJob?.cancel()
            fetchAndShowGrid()
        }
        8 -> {
            // collect suspends until the flow completes or this coroutine is cancelled, so this
            // branch never returns on its own while the flow is active.
            Xtudr.connectionFlow.collect(EventCollector(this@runGridTask, 5))
        }
        9 -> refreshForStateThree()
        10 -> fetchAndShowGrid()

        11 -> loadGridPage(loadState)

        else -> {
            val prefs = Xtudr.preferenceStore
            bindCheckBox(sideFiltersBinding.picture, prefs.usuariofilterPicture, FilterAction(this@runGridTask, 0), FilterAction(this@runGridTask, 10))


            // "Cualquiera" is the stored value for "no limit". It is never shown raw; it is
            // replaced by a localized string.
            val edadmi = if (prefs.usuariofilterEdadMin == "Cualquiera") resources.getString(R.string.text_cualquiera) else prefs.usuariofilterEdadMin
            val edadma = if (prefs.usuariofilterEdadMax == "Cualquiera") resources.getString(R.string.text_cualquiera) else prefs.usuariofilterEdadMax

            // There are three shapes. Only a max gives "<fedad> <hasta> 30". Neither bound gives
            // "<fedad> <cualquiera>". Otherwise min 18 and max 30 give "<fedad> <de> 18 <tohasta>
            // 30".
            val edil = when {
                prefs.usuariofilterEdadMin == "Cualquiera" && prefs.usuariofilterEdadMax != "Cualquiera" -> resources.getString(R.string.fedad) + " " + resources.getString(R.string.hasta) + " " + edadma
                prefs.usuariofilterEdadMin == "Cualquiera" && prefs.usuariofilterEdadMax == "Cualquiera" -> StringUtils.concatParts(resources.getString(R.string.fedad), " ", resources.getString(R.string.cualquiera))
                else -> StringUtils.startBuilder(resources.getString(R.string.fedad), " ", resources.getString(R.string.de), " ", edadmi)
                    .appendAll(" ", resources.getString(R.string.tohasta), " ", edadma).toString()
            }
            sideFiltersBinding.age.text = edil
            // The box is checked when at least one of the two age bounds is set.
            bindCheckBox(sideFiltersBinding.age, prefs.usuariofilterEdadMin != "Cualquiera" || prefs.usuariofilterEdadMax != "Cualquiera", FilterAction(this@runGridTask, 14), FilterAction(this@runGridTask, 15))

            bindCheckBox(sideFiltersBinding.verified, prefs.usuariofilterVerificados, FilterAction(this@runGridTask, 16), FilterAction(this@runGridTask, 17))

            sideFiltersBinding.connected.isChecked = prefs.usuariofilterConectados
            // A failure while tinting skips the remaining filter rows
            run filters@{
                try { sideFiltersBinding.connected.buttonTintList = if (prefs.usuariofilterConectados) ContextCompat.getColorStateList(this@runGridTask, R.color.colorOrange) else ContextCompat.getColorStateList(this@runGridTask, R.color.colorTextSecond) } catch (e: Exception) { return@filters }
                sideFiltersBinding.connected.setOnClickListener(FilterClickListener(this@runGridTask, 1))

                sideFiltersBinding.recent.isChecked = prefs.usuariofilterRecientes
                try { sideFiltersBinding.recent.buttonTintList = if (prefs.usuariofilterRecientes) ContextCompat.getColorStateList(this@runGridTask, R.color.colorOrange) else ContextCompat.getColorStateList(this@runGridTask, R.color.colorTextSecond) } catch (e: Exception) { return@filters }
                sideFiltersBinding.recent.setOnClickListener(FilterClickListener(this@runGridTask, 3))

                var filnom = ""
                val nombre = prefs.usuariofilterName
                // The two checks exclude each other, so filnom always gets exactly one of the two
                // texts.
                if (prefs.usuariofilterName != "Cualquiera") {
                    sideFiltersBinding.name.isChecked = true
                    sideFiltersBinding.name.buttonTintList = ContextCompat.getColorStateList(this@runGridTask, R.color.colorOrange)
                    filnom = StringUtils.concatParts(resources.getString(R.string.filtnom), " ", nombre)
                }
                if (prefs.usuariofilterName == "Cualquiera") {
                    filnom = StringUtils.concatParts(resources.getString(R.string.filtnom), " ", resources.getString(R.string.cualquiera))
                }
                sideFiltersBinding.name.text = filnom
                sideFiltersBinding.name.setOnClickListener(FilterClickListener(this@runGridTask, 4))

                var fildesc = ""
                val filterdesc = prefs.usuariofilterDescripcion

                if (prefs.usuariofilterDescripcion != "Cualquiera") {
                    sideFiltersBinding.description.isChecked = true
                    sideFiltersBinding.description.buttonTintList = ContextCompat.getColorStateList(this@runGridTask, R.color.colorOrange)
                    fildesc = StringUtils.concatParts(resources.getString(R.string.filtdesc), " ", filterdesc)
                }
                if (prefs.usuariofilterDescripcion == "Cualquiera") {
                    fildesc = StringUtils.concatParts(resources.getString(R.string.filtdesc), " ", resources.getString(R.string.cualquiera))
                }
                sideFiltersBinding.description.text = fildesc
                sideFiltersBinding.description.setOnClickListener(FilterClickListener(this@runGridTask, 5))

                var fco = ""
                var rol = prefs.usuariofilterCondition
                // A condition outside these four strings is shown as it is stored.
                when (rol) {
                    "Switch" -> rol = MiscUtils.getStringResource(this@runGridTask, R.string.txt_switch)
                    "Amo" -> rol = MiscUtils.getStringResource(this@runGridTask, R.string.txt_amo)
                    "Esclavo" -> rol = MiscUtils.getStringResource(this@runGridTask, R.string.txt_esclavo)
                    "Cualquiera" -> rol = MiscUtils.getStringResource(this@runGridTask, R.string.cualquiera)
                }

                // Only a real condition checks and tints the row. The "Cualquiera" case leaves the
                // checkbox state as it already was.
                if (prefs.usuariofilterCondition != "Cualquiera") {
                    sideFiltersBinding.condition.isChecked = true
                    sideFiltersBinding.condition.buttonTintList = ContextCompat.getColorStateList(this@runGridTask, R.color.colorOrange)
                    fco = StringUtils.concatParts(resources.getString(R.string.fcondicion), " ", rol)
                }
                if (prefs.usuariofilterCondition == "Cualquiera") {
                    fco = StringUtils.concatParts(resources.getString(R.string.fcondicion), " ", resources.getString(R.string.cualquiera))
                }
                sideFiltersBinding.condition.text = fco
                sideFiltersBinding.condition.setOnClickListener(FilterClickListener(this@runGridTask, 0))

                val almi = if (prefs.usuariofilterAlturaMin == "Cualquiera") resources.getString(R.string.cualquiera) else prefs.usuariofilterAlturaMin
                val alma = if (prefs.usuariofilterAlturaMax == "Cualquiera") resources.getString(R.string.cualquiera) else prefs.usuariofilterAlturaMax
                val almii = if (prefs.usuariofilterAlturaMinImperial == "Cualquiera") resources.getString(R.string.cualquiera) else prefs.usuariofilterAlturaMinImperial
                val alma2 = if (prefs.usuariofilterAlturaMaxImperial == "Cualquiera") resources.getString(R.string.cualquiera) else prefs.usuariofilterAlturaMaxImperial

                // Metric height puts "cm" after each number. Min 160 and max 190 give "<faltura>
                // <de> 160 <cm> <tohasta> 190 <cm>".
                fun metric() : String {
                    return when {
                        prefs.usuariofilterAlturaMin == "Cualquiera" && prefs.usuariofilterAlturaMax != "Cualquiera" -> {
                            val alt = StringUtils.startBuilder(resources.getString(R.string.faltura), " ", resources.getString(R.string.hasta), " ", alma)
                            "${alt.appendBefore(" ", resources.getString(R.string.cm))}"
                        }
                        prefs.usuariofilterAlturaMin == "Cualquiera" && prefs.usuariofilterAlturaMax == "Cualquiera" -> StringUtils.concatParts(resources.getString(R.string.faltura), " ", resources.getString(R.string.cualquiera))
                        else -> {
                            val alt = StringUtils.startBuilder(resources.getString(R.string.faltura), " ", resources.getString(R.string.de), " ", almi)
                            alt.appendParts(" ", resources.getString(R.string.cm), " ", resources.getString(R.string.tohasta))
                            alt.appendAll(" ", alma, " ", resources.getString(R.string.cm)).toString()
                        }
                    }
                }

                // Imperial height adds no unit, so the stored imperial strings are shown as they
                // are.
                fun imperial(): String {
                    return when {
                        prefs.usuariofilterAlturaMinImperial == "Cualquiera" && prefs.usuariofilterAlturaMaxImperial != "Cualquiera" -> resources.getString(R.string.faltura) + " " + resources.getString(R.string.hasta) + " " + alma2
                        prefs.usuariofilterAlturaMinImperial == "Cualquiera" && prefs.usuariofilterAlturaMaxImperial == "Cualquiera" -> StringUtils.concatParts(resources.getString(R.string.faltura), " ", resources.getString(R.string.cualquiera))
                        else -> {
                            val altii = StringUtils.startBuilder(resources.getString(R.string.faltura), " ", resources.getString(R.string.de), " ", almii)
                            altii.appendAll(" ", resources.getString(R.string.tohasta), " ", alma2).toString()
                        }
                    }
                }

                val user = Xtudr.preferenceStore.userSystemInternal
                // Any system value other than "metrico" falls through to the imperial text.
                sideFiltersBinding.height.text = if (user == "metrico") metric()
                else imperial()
                // The checked state follows the metric bounds, whichever system is displayed.
                bindCheckBox(sideFiltersBinding.height, prefs.usuariofilterAlturaMin != "Cualquiera" || prefs.usuariofilterAlturaMax != "Cualquiera", FilterAction(this@runGridTask, 1), FilterAction(this@runGridTask, 2))

                val minkg = prefs.usuariofilterPesoMin
                val minkgg = if (minkg == "Cualquiera") resources.getString(R.string.cualquiera) else minkg
                val maxkg = prefs.usuariofilterPesoMax
                val maxkgg = if (maxkg == "Cualquiera") resources.getString(R.string.cualquiera) else maxkg
                val fPesoMinImp = prefs.usuariofilterPesoMinImperial
                val fPesoMinImp2 = if (fPesoMinImp == "Cualquiera") resources.getString(R.string.cualquiera) else fPesoMinImp
                val fPesoMaxImp = prefs.usuariofilterPesoMaxImperial
                val fPesoMaxImp2 = if (fPesoMaxImp == "Cualquiera") resources.getString(R.string.cualquiera) else fPesoMaxImp
                // Metric weight puts "kg" after each number. Min 60 and max 80 give "<fpeso> <de>
                // 60 <kg> <tohasta> 80 <kg>".
                fun pesoMetric() : String {
                    return when {
                        prefs.usuariofilterPesoMin == "Cualquiera" && prefs.usuariofilterPesoMax != "Cualquiera" -> {
                            StringUtils.startBuilder(resources.getString(R.string.fpeso), " ", resources.getString(R.string.hasta), " ", maxkgg).appendBefore(" ", resources.getString(R.string.kg))
                        }
                        prefs.usuariofilterPesoMin == "Cualquiera" && prefs.usuariofilterPesoMax == "Cualquiera" -> StringUtils.concatParts(resources.getString(R.string.fpeso), " ", resources.getString(R.string.cualquiera))
                        else -> {
                            val builder = StringUtils.startBuilder(resources.getString(R.string.fpeso), " ", resources.getString(R.string.de), " ", minkgg)
                            builder.appendParts(" ", resources.getString(R.string.kg), " ", resources.getString(R.string.tohasta))
                            builder.appendAll(" ", maxkgg, " ", resources.getString(R.string.kg)).toString()
                        }
                    }
                }

                // Imperial weight puts "lbs" after each number, in the same layout as the metric
                // text.
                fun pesoImperial() : String {
                    return when {
                        prefs.usuariofilterPesoMinImperial == "Cualquiera" && prefs.usuariofilterPesoMaxImperial != "Cualquiera" -> {
                            StringUtils.startBuilder(resources.getString(R.string.fpeso), " ", resources.getString(R.string.hasta), " ", fPesoMaxImp2).appendBefore(" ", resources.getString(R.string.lbs))
                        }
                        prefs.usuariofilterPesoMinImperial == "Cualquiera" && prefs.usuariofilterPesoMaxImperial == "Cualquiera" -> StringUtils.concatParts(resources.getString(R.string.fpeso), " ", resources.getString(R.string.cualquiera))
                        else -> {
                            val builder = StringUtils.startBuilder(resources.getString(R.string.fpeso), " ", resources.getString(R.string.de), " ", fPesoMinImp2)
                            builder.appendParts(" ", resources.getString(R.string.lbs), " ", resources.getString(R.string.tohasta))
                            builder.appendAll(" ", fPesoMaxImp2, " ", resources.getString(R.string.lbs)).toString()
                        }
                    }
                }

                val internal = Xtudr.preferenceStore.userSystemInternal
                sideFiltersBinding.weight.text = if (internal == "metrico") pesoMetric()
                else pesoImperial()

                // The checked state follows the metric weight bounds, whichever system is
                // displayed.
                bindCheckBox(sideFiltersBinding.weight, prefs.usuariofilterPesoMin != "Cualquiera" || prefs.usuariofilterPesoMax != "Cualquiera", FilterAction(this@runGridTask, 3), FilterAction(this@runGridTask, 4))

                // Any body value not listed, including "Cualquiera", shows the localized "any"
                // text.
                val body = when (prefs.usuariofilterBody) {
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

                sideFiltersBinding.body.text = StringUtils.concatParts(resources.getString(R.string.fbody), " ", body)
                bindCheckBox(sideFiltersBinding.body, prefs.usuariofilterBody != "Cualquiera", FilterAction(this@runGridTask, 5), FilterAction(this@runGridTask, 6))

                // Ethnicity values must match these accented strings exactly. Anything else shows
                // the "any" text.
                val eth = when (prefs.usuariofilterEthnicy) {
                    "Latino" -> resources.getString(R.string.txt_etlatin)
                    "Asiático" -> resources.getString(R.string.txt_etasian)
                    "Otra" -> resources.getString(R.string.txt_etotra)
                    "Negro" -> resources.getString(R.string.txt_etnegro)
                    "Árabe" -> resources.getString(R.string.txt_etarab)
                    "Blanco" -> resources.getString(R.string.txt_etblanco)
                    else -> resources.getString(R.string.cualquiera)
                }
                sideFiltersBinding.ethnicity.text = StringUtils.concatParts(resources.getString(R.string.fethnicy), " ", eth)
                bindCheckBox(sideFiltersBinding.ethnicity, prefs.usuariofilterEthnicy != "Cualquiera", FilterAction(this@runGridTask, 7), FilterAction(this@runGridTask, 8))

                // Only these three stored role strings get their own label. Every other value
                // shows the "any" text.
                val roles = when (prefs.usuariofilterRole) {
                    "activo" -> resources.getString(R.string.txt_rolact)
                    "versátil" -> resources.getString(R.string.txt_rolvers)
                    "pasivo" -> resources.getString(R.string.txt_rolpas)
                    else -> resources.getString(R.string.cualquiera)
                }
                sideFiltersBinding.role.text = StringUtils.concatParts(resources.getString(R.string.frole), " ", roles)
                bindCheckBox(sideFiltersBinding.role, prefs.usuariofilterRole != "Cualquiera", FilterAction(this@runGridTask, 9), FilterAction(this@runGridTask, 11))

                // Only these three stored strings get their own label. Every other value shows the
                // "any" text.
                val safe = when (prefs.usuariofilterSafe) {
                    "Siempre" -> resources.getString(R.string.txt_siempre)
                    "Habitualmente" -> resources.getString(R.string.txt_habitual)
                    "Nunca" -> resources.getString(R.string.txt_nunca)
                    else -> resources.getString(R.string.cualquiera)
                }
                sideFiltersBinding.safe.text = StringUtils.concatParts(resources.getString(R.string.fsafe), " ", safe)
                bindCheckBox(sideFiltersBinding.safe, prefs.usuariofilterSafe != "Cualquiera", FilterAction(this@runGridTask, 12), FilterAction(this@runGridTask, 13))
            }

            // This runs on Default and is awaited before the user panel is filled.
            withContext(Dispatchers.Default, GridActivityTask(this@runGridTask, null, 0))

            val pref = Xtudr.preferenceStore
            // The nickname is always shown with a leading "@".
            val userHandle = "@" + pref.usuariouserNickname
            sideUserBinding.userHandle.text = userHandle
            sideUserBinding.nicknameEdit.setText(pref.usuariouserDescription)

            // The avatar reloads only when none is set yet or a refresh is pending. The load is
            // launched on IO and not awaited.
            if (sideUserBinding.avatar.drawable == null || Xtudr.refreshPending) {
                lifecycleScope.launch(Dispatchers.IO, block = DataLoadCoroutine(this@runGridTask, null, 8))
            }

            sideUserBinding.avatar.setOnClickListener(FilterClickListener(this@runGridTask, 7))
            sideUserBinding.saveButton.setOnClickListener(FilterClickListener(this@runGridTask, 10))
            sideUserBinding.container.setOnClickListener(FilterClickListener(this@runGridTask, 11))

            val invisibleSwitch = sideUserBinding.invisibleSwitch
            invisibleSwitch.isChecked = pref.usuarioesInvisible
            // The tint is set from the same preference as the checked state, so the two start in
            // sync.
            tintSwitch(invisibleSwitch, pref.usuarioesInvisible)
            invisibleSwitch.setOnClickListener(MultiActionClickListener(this@runGridTask, invisibleSwitch, 5))

            // The profiles tab is selected last, after both side panels are filled.
            selectProfilesTab()
        }
    }
}

/**
 * Fades the button out and slides it up by its own bottom edge, so it ends fully above its
 * parent's top. For example, a bottom of 180 px gives translationY -180. Any exception is
 * swallowed, and the button is then not set to gone.
 */
private suspend fun GridActivity.animateOutButton() {
    try {
        val button = binding.floatingButton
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
        // This waits for the same 200 ms as the animation, so gone is applied only after the slide
        // and fade have played.
        delay(200)
        gone(binding.floatingButton)
    } catch (e: Exception) {
    }
}
