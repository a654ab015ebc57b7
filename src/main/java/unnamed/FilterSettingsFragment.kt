/*
 * Shows a sheet with a minimum and a maximum age picker and saves both choices when the fragment
 * pauses. onViewCreated fills each picker with an "any" label followed by ages 18 to 99, then
 * selects the stored values. onPause turns the picks back into stored text, saves them through
 * saveFilterPref and, when the host is GridActivity, rewrites the label, check state and tint of
 * its age checkbox. onPause saves "no limit" as the literal "Cualquiera" rather than the localized
 * label, which is what lets setupPicker map it back to index 0.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.NumberPicker
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.obratia.xtudrandroid.GridActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr

class FilterSettingsFragment : BaseSheetFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses below depend on being
     * called inside that window.
     */
    var binding: BloqueadosBinding? = null

    override fun getBackgroundColor(): Int {
        return Color.DKGRAY
    }

    override fun isAlwaysExpanded(): Boolean {
        return true
    }

    override fun getExpandedHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = BloqueadosBinding.inflate(inflater, container)
        return binding!!.root as ConstraintLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list has 83 entries: index 0 is the localized any label and index i holds age 17 +
        // i, so index 1 is "18" and index 82 is "99".
        val ageOptions = arrayOf(resources.getString(R.string.text_cualquiera)) +
            (18..99).map { it.toString() }.toTypedArray()
        val prefs    = Xtudr.preferenceStore
        val storedMin = prefs.getUsuariofilterEdadMin()
        val storedMax = prefs.getUsuariofilterEdadMax()
        val b        = binding!!
        val pickerMin = b.minAgePicker as NumberPicker
        val pickerMax = b.maxAgePicker as NumberPicker
        setupPicker(pickerMin, ageOptions, storedMin)
        setupPicker(pickerMax, ageOptions, storedMax)
        // Each picker's listener receives the opposite picker, with 0 marking the minimum side and
        // 1 the maximum.
        pickerMin.setOnValueChangedListener(PickerChangeListener(pickerMax, 0))
        pickerMax.setOnValueChangedListener(PickerChangeListener(pickerMin, 1))
    }

    override fun onPause() {
        super.onPause()
        val b = binding!!
        // read raw picker selections
        var minText: String? = (b.minAgePicker as NumberPicker).displayedValues[(b.minAgePicker as NumberPicker).value]
        var maxText: String? = (b.maxAgePicker as NumberPicker).displayedValues[(b.maxAgePicker as NumberPicker).value]

        // persist filters
        if (minText == resources.getString(R.string.text_cualquiera)) minText = null
        // The localized any label is replaced by the literal "Cualquiera" before saving, so a
        // stored "Cualquiera" restores index 0 whatever the language.
        saveFilterPref("filter_edad_min", minText ?: "Cualquiera")
        if (maxText == resources.getString(R.string.text_cualquiera)) maxText = null
        saveFilterPref("filter_edad_max", maxText ?: "Cualquiera")

        // update side-filter UI in GridActivity
        (activity as? GridActivity)?.let { gridActivity ->
            val prefs     = Xtudr.preferenceStore
            // The values are read back after saving. A "Cualquiera" value is swapped for the
            // localized cualquiera string for display only, while the checks below still compare
            // against the stored literal.
            var storedMin = prefs.getUsuariofilterEdadMin()
            var storedMax = prefs.getUsuariofilterEdadMax()
            if (storedMin == "Cualquiera") storedMin = gridActivity.resources.getString(R.string.cualquiera)
            if (storedMax == "Cualquiera") storedMax = gridActivity.resources.getString(R.string.cualquiera)

            // There are three label forms: a maximum alone gives fedad hasta max, no limits gives
            // fedad cualquiera, and any case with a minimum gives fedad de min tohasta max, where
            // a missing maximum shows the localized any text.
            val label = when {
                prefs.getUsuariofilterEdadMin() == "Cualquiera" &&
                        prefs.getUsuariofilterEdadMax() != "Cualquiera" ->
                    gridActivity.resources.getString(R.string.fedad) +
                            " " + gridActivity.resources.getString(R.string.hasta) + " " + storedMax

                prefs.getUsuariofilterEdadMin() == "Cualquiera" &&
                        prefs.getUsuariofilterEdadMax() == "Cualquiera" ->
                    "${gridActivity.resources.getString(R.string.fedad)} ${gridActivity.resources.getString(R.string.cualquiera)}"

                else ->
                    "${gridActivity.resources.getString(R.string.fedad)} " +
                            "${gridActivity.resources.getString(R.string.de)} $storedMin " +
                            "${gridActivity.resources.getString(R.string.tohasta)} $storedMax"
            }

            // The checkbox is unchecked and tinted grey only when both ends are unset; any single
            // limit checks it and tints it orange.
            if (prefs.getUsuariofilterEdadMin() == "Cualquiera" &&
                prefs.getUsuariofilterEdadMax() == "Cualquiera") {
                (gridActivity.sideFiltersBinding.ageCheckBox as CheckBox).setChecked(false)
                val greyTint = ContextCompat.getColorStateList(
                    gridActivity, R.color.colorTextSecond
                )
                (gridActivity.sideFiltersBinding.ageCheckBox as CheckBox).buttonTintList = greyTint
            } else {
                (gridActivity.sideFiltersBinding.ageCheckBox as CheckBox).setChecked(true)
                val orangeTint = ContextCompat.getColorStateList(
                    gridActivity, R.color.colorOrange
                )
                (gridActivity.sideFiltersBinding.ageCheckBox as CheckBox).buttonTintList = orangeTint
            }

            (gridActivity.sideFiltersBinding.ageCheckBox as CheckBox).text = label
        }
    }

    companion object {
        @JvmStatic
        fun setupPicker(
            picker: NumberPicker,
            options: Array<String>,
            storedValue: String
        ) {
            picker.minValue        = 0
            picker.maxValue        = options.size - 1
            picker.displayedValues = options
            // A stored age is found by its text, so "25" selects index 8, while the "Cualquiera"
            // placeholder selects index 0.
            picker.value           = if (storedValue != "Cualquiera") options.indexOf(storedValue) else 0
        }

        @JvmStatic
        fun saveFilterPref(key: String, value: String) {
            val prefs = Xtudr.preferenceStore
            val context: Context = UserSettings.getAppContext()
            val rawPrefs = context.getSharedPreferences("XtudrPref", Context.MODE_PRIVATE)
            // Each value goes to the preference store's setter and also straight into the private
            // shared-preferences file under a usuariofilter_ key. Keys other than the two age keys
            // write nothing.
            when (key) {
               "filter_edad_min" -> {
                prefs.setUsuariofilterEdadMin(value)
                rawPrefs.edit().putString("usuariofilter_edad_min", value).apply()
            }
                "filter_edad_max" -> {
                    prefs.setUsuariofilterEdadMax(value)
                    rawPrefs.edit().putString("usuariofilter_edad_max", value).apply()
                }
            }
        }
    }
}
