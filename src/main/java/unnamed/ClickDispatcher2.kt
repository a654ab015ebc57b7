/*
 * Routes a view click to one of thirty actions, chosen by the byte kind fixed at construction and
 * applied to target, which each branch casts to the type it expects. Some branches only close an
 * activity, cancel or dismiss a dialog, or invoke a stored callback. The profile-option branches
 * read a picker, spinner or text field and turn the shown label or number into a stored value: a
 * fixed Spanish code, centimetres, kilograms or a year-month-day string. They then launch a task
 * object on the fragment's lifecycleScope with Dispatchers.IO to save that value. Any kind outside
 * 0 to 28 falls to the password visibility toggle, and a kind paired with a target of another type
 * fails with ClassCastException only when the click happens.
 */
package unnamed

import android.view.View
import android.text.method.PasswordTransformationMethod
import androidx.lifecycle.lifecycleScope
import com.giphy.sdk.ui.GPHContentType
import com.obratia.xtudrandroid.BloqueadoActivity
import com.obratia.xtudrandroid.BloqueadosActivity
import com.obratia.xtudrandroid.CompartidosActivity
import com.obratia.xtudrandroid.LocationActivity
import com.obratia.xtudrandroid.MenorActivity
import com.obratia.xtudrandroid.MenorOptionsActivity
import com.obratia.xtudrandroid.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar
import kotlin.math.ceil

// Click listener shared by several screens; [kind] selects the action run on [target].
class ClickDispatcher2(val target: Any, val kind: Byte) : View.OnClickListener {
    /**
     * The kind is checked again on every click while target stays the same; the clicked view v is
     * read only by kind 7.
     */
    override fun onClick(v: View) {
        // The byte widens to Int, so a negative kind never matches a numbered branch and goes to
        // the password toggle in else.
        when (kind.toInt()) {
            0 -> {
                val dialog = target as AlbumDialog
                dialog.cancel()
                
            }
            1 -> {
                // Kinds 1, 2, 4 and 10 differ only in the activity type they cast to; each one
                // just finishes its screen.
                val activity = target as BloqueadoActivity
                activity.finish()
                
            }
            2 -> {
                val activity = target as BloqueadosActivity
                activity.finish()
                
            }
            3 -> {
                val view = target as AnimatedItemView
                val input = view.input
                // With no input field the click does nothing at all, and reset is skipped too;
                // with a field, the text is cleared before reset runs.
                if (input != null) {
                    val editable = input.getText()
                    if (editable != null) {
                        editable.clear()
                    }
                    view.reset()
                }
                
            }
            4 -> {
                val activity = target as CompartidosActivity
                activity.finish()
                
            }
            5 -> {
                // The presenter decides what execute does; this branch adds no checks of its own.
                val presenter = target as Presenter
                presenter.execute()
                
            }
            6 -> {
                val dialog = target as FlexibleAlertDialog
                dialog.dismiss()
                
            }
            7 -> {
                val picker = target as GifPicker
                // The button's tag must hold a GPHContentType, or the cast throws; each
                // content-type button carries its own type this way.
                val newType = v.tag as GPHContentType
                picker.gphContentType = newType
                // The unchanged selectedItem is passed to onSelected again so the listener runs
                // once more under the new content type.
                picker.onSelected.invoke(picker.selectedItem)
                
            }
            8 -> {
                val action = target as ProviderFunction
                action.invoke()
                
            }
            9 -> {
                val dialog = target as DialogSheet
                dialog.dismiss()
                
            }
            10 -> {
                val activity = target as LocationActivity
                activity.finish()
                
            }
            11 -> {
                val picker = target as com.google.android.material.datepicker.m
                picker.D.setEnabled(picker.m().B())
                picker.B.toggle()
                // Any value other than 1, including 0, becomes 1, so two clicks bring the field
                // back to where it started; q(B) and p() run only after the flip.
                picker.q = if (picker.q == 1) 0 else 1
                picker.q(picker.B)
                picker.p()
                
            }
            12 -> {
                val activity = target as MenorActivity
                activity.onButtonClick()
                
            }
            13 -> {
                val activity = target as MenorOptionsActivity
                activity.onButtonClick()
                
            }
            14 -> {
                val adapter = target as OptionsHolder
                // The holder only forwards the click; what runs is whatever callback it was given.
                adapter.callback.invoke()
                
            }
            15 -> {
                val fragment = target as BirthdateFragment
                // DatePicker months are zero-based, so January is 0; the +1 is added further down,
                // only when the date is formatted.
                val year = fragment.binding.datePicker.getYear()
                val month = fragment.binding.datePicker.getMonth()
                val dayOfMonth = fragment.binding.datePicker.getDayOfMonth()
                val birthDate = Calendar.getInstance()
                val today = Calendar.getInstance()
                birthDate.set(year, month, dayOfMonth)
                // Age is the year difference minus one if this year's birthday has not yet come by
                // day-of-year. For example, a year difference of 18 with today at day 60 and the
                // birthday at day 161 gives 17.
                var age = today.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR)
                if (today.get(Calendar.DAY_OF_YEAR) < birthDate.get(Calendar.DAY_OF_YEAR)) {
                    age--
                }
                // Under 18 the branch only records the tracking event; nothing is saved and no
                // task is launched.
                if (age < 18) {
                    val events = Analytics.tracker.get()
                    events.track("gounderoptions")
                } else {
                    // The year is stored as plain digits, with no padding.
                    fragment.selectedYear = fragment.binding.datePicker.getYear().toString()
                    (fragment.binding.datePicker.getMonth() + 1).toString()
                    // selectedDay is first set unpadded and is then replaced by the zero-padded
                    // form two lines down, so only the padded form is kept.
                    fragment.selectedDay = fragment.binding.datePicker.getDayOfMonth().toString()
                    val format = String.format("%02d", *arrayOf<Any>(fragment.binding.datePicker.getDayOfMonth()))
                    fragment.selectedDay = format
                    // The month is padded after the +1, so a picker month of 2 becomes "03".
                    val monthText = String.format("%02d", *arrayOf<Any>(fragment.binding.datePicker.getMonth() + 1))
                    // A day of 5 and a picker month of 2 give year-"03"-"05", joined with hyphens.
                    val birthdate = "${fragment.selectedYear}-$monthText-${fragment.selectedDay}"
                    // The launch is tied to the fragment's lifecycle, so the save is cancelled if
                    // the fragment is destroyed first.
                    fragment.lifecycleScope.launch(Dispatchers.IO, block = UpdateValueTask(birthdate, fragment, null, 24) as suspend CoroutineScope.() -> Unit)
                }
                
            }
            16 -> {
                val fragment = target as BodyOptionsFragment
                // The displayed label is indexed by the picker's value, so the picker's minimum
                // must be 0 and displayed values must be set; the localized label is then mapped
                // back to a fixed Spanish code.
                var bodyType = fragment.binding.picker.getDisplayedValues()[fragment.binding.picker.getValue()].toString()
                if (bodyType == fragment.resources.getString(R.string.txt_bodat)) {
                    bodyType = "atlético"
                } else if (bodyType == fragment.resources.getString(R.string.txt_bodcul)) {
                    bodyType = "culturista"
                } else if (bodyType == fragment.resources.getString(R.string.txt_boddel)) {
                    bodyType = "delgado"
                } else if (bodyType == fragment.resources.getString(R.string.txt_bodfib)) {
                    bodyType = "fibrado"
                } else if (bodyType == fragment.resources.getString(R.string.txt_bodfuer)) {
                    bodyType = "fuerte"
                } else if (bodyType == fragment.resources.getString(R.string.txt_bodgor)) {
                    bodyType = "gordo"
                } else if (bodyType == fragment.resources.getString(R.string.txt_bodmus)) {
                    bodyType = "musculoso"
                } else if (bodyType == fragment.resources.getString(R.string.txt_bodnorm)) {
                    bodyType = "normal"
                } else if (bodyType == fragment.resources.getString(R.string.txt_bodob)) {
                    bodyType = "obeso"
                }
                // The code is also kept on the fragment before the save starts, so the fragment
                // can use it once the task completes.
                fragment.pendingText = bodyType
                fragment.lifecycleScope.launch(Dispatchers.IO, block = UpdateValueTask(bodyType, fragment, null, 25) as suspend CoroutineScope.() -> Unit)
                
            }
            17 -> {
                val fragment = target as ConditionOptionsFragment
                // The mapping works as in kind 16, with three known labels; any other label is
                // passed through unchanged.
                var value = fragment.binding.picker.getDisplayedValues()[fragment.binding.picker.getValue()].toString()
                if (value == fragment.resources.getString(R.string.txt_amo)) {
                    value = "Amo"
                } else if (value == fragment.resources.getString(R.string.txt_esclavo)) {
                    value = "Esclavo"
                } else if (value == fragment.resources.getString(R.string.txt_switch)) {
                    value = "Switch"
                }
                fragment.pendingValue = value
                fragment.lifecycleScope.launch(Dispatchers.IO, block = UpdateValueTask(value, fragment, null, 26) as suspend CoroutineScope.() -> Unit)
                
            }
            18 -> {
                val fragment = target as OptionsDescriptionFragment
                // The fragment's input is not read here; the task gets only the fragment.
                fragment.lifecycleScope.launch(Dispatchers.IO, block = OwnerTask(fragment, null, 11) as suspend CoroutineScope.() -> Unit)
                
            }
            19 -> {
                val fragment = target as EmailFragment
                val binding = fragment.binding
                val emailText = binding.textInput.getText().toString()
                // Empty input shows the "complete" message, and text without "@" shows the
                // invalid-email message. The only check is that "@" is present, so "a@" is
                // accepted.
                if (emailText.length == 0) {
                    fragment.binding.label.setText(fragment.getResources().getString(R.string.text_complete))
                } else if (emailText.contains("@", false)) {
                    fragment.lifecycleScope.launch(Dispatchers.IO, block = UpdateValueTask(emailText, fragment, null, 27) as suspend CoroutineScope.() -> Unit)
                } else {
                    fragment.binding.label.setText(fragment.getResources().getString(R.string.text_emailnotvalid))
                }
                
            }
            20 -> {
                val fragment = target as EthnicityFragment
                // There are six known ethnicity labels; the result is stored in pendingEthnicity
                // before it is saved.
                var ethnicValue = fragment.binding.picker.getDisplayedValues()[fragment.binding.picker.getValue()].toString()
                if (ethnicValue == fragment.resources.getString(R.string.txt_etarab)) {
                    ethnicValue = "Árabe"
                } else if (ethnicValue == fragment.resources.getString(R.string.txt_etasian)) {
                    ethnicValue = "Asiático"
                } else if (ethnicValue == fragment.resources.getString(R.string.txt_etblanco)) {
                    ethnicValue = "Blanco"
                } else if (ethnicValue == fragment.resources.getString(R.string.txt_etlatin)) {
                    ethnicValue = "Latino"
                } else if (ethnicValue == fragment.resources.getString(R.string.txt_etnegro)) {
                    ethnicValue = "Negro"
                } else if (ethnicValue == fragment.resources.getString(R.string.txt_etotra)) {
                    ethnicValue = "Otra"
                }
                fragment.pendingEthnicity = ethnicValue
                fragment.lifecycleScope.launch(Dispatchers.IO, block = UpdateValueTask(ethnicValue, fragment, null, 28) as suspend CoroutineScope.() -> Unit)
                
            }
            21 -> {
                val fragment = target as HeightImperialFragment
                val feetValue = fragment.binding.feetPicker.getValue()
                // Both raw picker values are also kept on the fragment, so feet and inches can be
                // shown again later.
                fragment.feet = fragment.binding.feetPicker.getValue()
                val inchesValue = fragment.binding.inchesPicker.getValue()
                fragment.inches = fragment.binding.inchesPicker.getValue()
                // feet and inches to centimetres
                val cmHeight = ((feetValue * 12 + inchesValue) * 2.54).toInt().toString()
                fragment.lifecycleScope.launch(Dispatchers.IO, block = UpdateValueTask(cmHeight, fragment, null, 29) as suspend CoroutineScope.() -> Unit)
                
            }
            22 -> {
                val fragment = target as HeightOptionsFragment
                // Unlike kind 21, the picker value is sent as it is, with no unit conversion.
                val heightValue = fragment.binding.picker.getValue().toString()
                fragment.lifecycleScope.launch(Dispatchers.IO, block = UpdateOptionTask(heightValue, fragment, null, 0) as suspend CoroutineScope.() -> Unit)
                
            }
            23 -> {
                val fragment = target as NameOptionsFragment
                val nameValue = fragment.binding.textInput.getText().toString()
                // An empty name and a name containing a space show the same message. Only the
                // ASCII space is checked, so a tab is allowed through.
                if (nameValue.length == 0) {
                    fragment.binding.label.setText(R.string.opt_name_espacios)
                } else if (nameValue.contains(" ", false)) {
                    fragment.binding.label.setText(R.string.opt_name_espacios)
                } else {
                    fragment.lifecycleScope.launch(Dispatchers.IO, block = UpdateTextTask(nameValue, fragment, null, 16) as suspend CoroutineScope.() -> Unit)
                }
                
            }
            24 -> {
                val fragment = target as RolePickerFragment
                // The role labels map to lowercase codes, unlike the capitalized codes in kinds
                // 17, 20 and 25.
                var roleValue = fragment.binding.picker.getDisplayedValues()[fragment.binding.picker.getValue()].toString()
                if (roleValue == fragment.resources.getString(R.string.txt_rolact)) {
                    roleValue = "activo"
                } else if (roleValue == fragment.resources.getString(R.string.txt_rolpas)) {
                    roleValue = "pasivo"
                } else if (roleValue == fragment.resources.getString(R.string.txt_rolvers)) {
                    roleValue = "versátil"
                }
                fragment.pendingRole = roleValue
                fragment.lifecycleScope.launch(Dispatchers.IO, block = UpdateOptionTask(roleValue, fragment, null, 1) as suspend CoroutineScope.() -> Unit)
                
            }
            25 -> {
                val fragment = target as FrequencyFragment
                var value = fragment.binding.picker.getDisplayedValues()[fragment.binding.picker.getValue()].toString()
                if (value == fragment.resources.getString(R.string.txt_nunca)) {
                    value = "Nunca"
                } else if (value == fragment.resources.getString(R.string.txt_siempre)) {
                    value = "Siempre"
                } else if (value == fragment.resources.getString(R.string.txt_habitual)) {
                    value = "Habitualmente"
                }
                // This branch stores its value in lastValue, where the other picker branches use a
                // pending field.
                fragment.lastValue = value
                fragment.lifecycleScope.launch(Dispatchers.IO, block = UpdateOptionTask(value, fragment, null, 2) as suspend CoroutineScope.() -> Unit)
                
            }
            26 -> {
                val fragment = target as SystemOptionsFragment
                val systemValue = fragment.binding.spinner.getSelectedItem().toString()
                // If the spinner text matches neither resource, selectedSystem keeps its earlier
                // value and that value is sent.
                if (systemValue == fragment.resources.getString(R.string.system_metric)) {
                    fragment.selectedSystem = "metrico"
                } else if (systemValue == fragment.resources.getString(R.string.system_imperial)) {
                    fragment.selectedSystem = "imperial"
                }
                val systemCode = fragment.selectedSystem
                fragment.lifecycleScope.launch(Dispatchers.IO, block = UpdateOptionTask(systemCode, fragment, null, 3) as suspend CoroutineScope.() -> Unit)
                
            }
            27 -> {
                val fragment = target as WeightImperialFragment
                val weightInPounds = fragment.binding.picker.getValue()
                // pounds to kilograms, rounded up
                val lbsToKg = ceil(weightInPounds / 2.205).toInt()
                // The raw pound count is kept both as an Int and as a string, while only the
                // kilogram value goes to the task.
                fragment.pounds = fragment.binding.picker.getValue()
                fragment.savedPounds = fragment.binding.picker.getValue().toString()
                val kgWeight = lbsToKg.toString()
                fragment.lifecycleScope.launch(Dispatchers.IO, block = UpdateOptionTask(kgWeight, fragment, null, 4) as suspend CoroutineScope.() -> Unit)
                
            }
            28 -> {
                val fragment = target as WeightOptionsFragment
                // The picker value is sent directly, with no conversion, as in kind 22.
                val weightValue = fragment.binding.picker.getValue().toString()
                fragment.lifecycleScope.launch(Dispatchers.IO, block = UpdateOptionTask(weightValue, fragment, null, 5) as suspend CoroutineScope.() -> Unit)
                
            }
            else -> {
                val toggle = target as PasswordToggle
                if (toggle.textView != null) {
                    // The cursor end is read before the transformation method changes, then
                    // restored afterwards. getSelectionEnd returns -1 when there is no selection,
                    // which the check below skips.
                    val start = toggle.textView.getSelectionEnd()
                    // Masked means a PasswordTransformationMethod is set. Removing it shows the
                    // text, and any other state, including no method at all, gets masked.
                    val isMasked = toggle.textView?.getTransformationMethod() is PasswordTransformationMethod
                    if (isMasked) {
                        toggle.textView.setTransformationMethod(null)
                    } else {
                        toggle.textView.setTransformationMethod(PasswordTransformationMethod.getInstance())
                    }
                    if (start >= 0) {
                        toggle.textView.setSelection(start)
                    }
                    // updateState runs after the switch so it sees the new masked or shown state.
                    toggle.updateState()
                }
                
            }
        }
    }
}
