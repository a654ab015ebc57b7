/*
 * Shows a bottom sheet with min and max weight pickers. onViewCreated fills each picker with a
 * localized "any" entry and then a numeric range, preselects the stored filters and links the two
 * pickers. onPause reads the selections back and maps the "any" label to the literal "Cualquiera".
 * It saves them through saveFilterPref, which updates both the in-memory preference store and the
 * XtudrPref SharedPreferences file. Pound selections are also saved as kilograms.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.core.content.edit
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr

class WeightFilterFragment : BottomSheetFragmentBase() {

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! access assumes that
     * window.
     */
    var binding: FilterWeightBinding? = null
    /**
     * Hold the last selections, either "Cualquiera" or the displayed number; they are set in
     * onPause.
     */
    var minWeightText = ""
    var maxWeightText = ""

    override fun isAlwaysExpanded(): Boolean = true

    override fun getExpandedHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getBackgroundColor(): Int = Color.DKGRAY

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FilterWeightBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        val minPicker = binding!!.minPicker
        // setupPicker sets minValue to 0, so the picker value is directly the index into
        // displayedValues.
        val minWeightText = minPicker.displayedValues[minPicker.value]

        val maxPicker = binding!!.maxPicker
        val maxWeightText = maxPicker.displayedValues[maxPicker.value]

        // The localized label is compared and the fixed literal is stored, so the saved filter
        // does not depend on the UI language.
        this.minWeightText =
            if (minWeightText.toString() == getString(R.string.text_cualquiera)) "Cualquiera" else minWeightText.toString()

        this.maxWeightText =
            if (maxWeightText.toString() == getString(R.string.text_cualquiera)) "Cualquiera" else maxWeightText.toString()

        // Only "imperial" triggers conversion here, while onViewCreated shows kilograms only for
        // "metrico".
        val usuarioSystem = Xtudr.preferenceStore.usuariouserSystemInternal == "imperial"

        when (usuarioSystem) {
            true -> {
                // Pounds are converted to kilograms for the metric filter values
                when (this@WeightFilterFragment.minWeightText != "Cualquiera") {
                    true -> {
                        val valtoandroid = minWeightText.toString()
                        // The pound value is divided by 2.205 and stored as a full Double string;
                        // for example, 220 lbs gives about 99.77.
                        val valtointernal = (minWeightText.toDouble() / 2.205).toString()
                        saveFilterPref("filter_peso_min", valtointernal)
                        // The raw pound string is kept under the imperial key so the picker can
                        // reselect it exactly.
                        saveFilterPref("filter_peso_min_imperial", valtoandroid)
                    }
                    else -> {
                        saveFilterPref("filter_peso_min", "Cualquiera")
                        saveFilterPref("filter_peso_min_imperial", "Cualquiera")
                    }
                }
                when (this@WeightFilterFragment.maxWeightText != "Cualquiera") {
                    true -> {
                        val valtoandroid = maxWeightText.toString()
                        val valtointernal = (maxWeightText.toDouble() / 2.205).toString()
                        saveFilterPref("filter_peso_max", valtointernal)
                        saveFilterPref("filter_peso_max_imperial", valtoandroid)
                    }
                    else -> {
                        saveFilterPref("filter_peso_max", "Cualquiera")
                        saveFilterPref("filter_peso_max_imperial", "Cualquiera")
                    }
                }
            }
            else -> {
                // In metric mode an "any" selection stores "Cualquiera", clearing the earlier
                // stored value.
                when (this@WeightFilterFragment.minWeightText != "Cualquiera") {
                    true -> {
                        // This reads the same entry as minWeightText, taken directly from the
                        // picker.
                        val valtoandroid = minPicker.displayedValues[minPicker.value]
                        saveFilterPref("filter_peso_min", valtoandroid)
                    }
                    else -> saveFilterPref("filter_peso_min", "Cualquiera")
                }
                when (this@WeightFilterFragment.maxWeightText != "Cualquiera") {
                    true -> {
                        val valtoandroid = maxPicker.displayedValues[maxPicker.value]
                        saveFilterPref("filter_peso_max", valtoandroid)
                    }
                    else -> saveFilterPref("filter_peso_max", "Cualquiera")
                }
            }
        }
        // Both analytics events fire on every pause, whether or not the values changed.
        analytics.defaultInstance.track("actualizafilterweight")
        analytics.defaultInstance.track("actualizafilterweightResults")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val myprefs = Xtudr.preferenceStore
        val usuariofilterPesominAndroid: String = myprefs.usuariofilterPesoMin
        val usuariofilterPesomaxAndroid: String = myprefs.usuariofilterPesoMax
        val usuariofilterPesominImperial: String = myprefs.usuariofilterPesoMinImperial
        val usuariofilterPesomaxImperial: String = myprefs.usuariofilterPesoMaxImperial
        // Only "metrico" selects kilograms; any other stored system shows pounds.
        val usuario_system_filter: Boolean = myprefs.usuariouserSystemInternal == "metrico"
        when (usuario_system_filter) {
            true -> {
                val pesoList: MutableList<String> = ArrayList()
                // The range 40..200 gives 161 entries; with "any" at index 0, entry 40 sits at
                // index 1.
                for (i in 40..200) {
                    pesoList.add(i.toString())
                }
                val pesoArray = pesoList.toTypedArray()
                val newpesoArray = arrayOf(getString(R.string.text_cualquiera)) + pesoArray
                val weightpickermin = binding!!.minPicker
                val weightpickermax = binding!!.maxPicker
                setupPicker(weightpickermin, newpesoArray, usuariofilterPesominAndroid)
                setupPicker(weightpickermax, newpesoArray, usuariofilterPesomaxAndroid)
                // Each picker's listener is handed the opposite picker, with 10 for min and 11 for
                // max.
                weightpickermin.setOnValueChangedListener(PickerChangeListener(weightpickermax, 10))
                weightpickermax.setOnValueChangedListener(PickerChangeListener(weightpickermin, 11))
            }
            else -> {
                val pesoLbsList: MutableList<String> = ArrayList()
                // The range 88..442 gives 355 entries, or 356 with the leading "any" entry.
                for (i in 88..442) {
                    pesoLbsList.add(i.toString())
                }
                val pesoLbsArray = pesoLbsList.toTypedArray()
                val newpesoLbsArray = arrayOf(getString(R.string.text_cualquiera)) + pesoLbsArray
                // Only the pound branch switches the labels to their imperial text.
                binding!!.minLabel.text = getString(R.string.txtpesminimperial)
                binding!!.maxLabel.text = getString(R.string.txtpesmaximperial)
                val weightpickermin = binding!!.minPicker
                val weightpickermax = binding!!.maxPicker
                setupPicker(weightpickermin, newpesoLbsArray, usuariofilterPesominImperial)
                setupPicker(weightpickermax, newpesoLbsArray, usuariofilterPesomaxImperial)
                weightpickermin.setOnValueChangedListener(PickerChangeListener(weightpickermax, 10))
                weightpickermax.setOnValueChangedListener(PickerChangeListener(weightpickermin, 11))
            }
        }
    }

    companion object {
        fun setupPicker(numberPicker: NumberPicker, values: Array<String>, selected: String) {
            numberPicker.minValue = 0
            // Bounding the picker to 0..size-1 keeps every value a valid index into
            // displayedValues.
            numberPicker.maxValue = values.size - 1
            numberPicker.displayedValues = values
            // indexOf returns -1 when the stored string is not in the list, such as a converted
            // decimal kilogram value shown in metric mode.
            numberPicker.value = if (selected != "Cualquiera") values.indexOf(selected) else 0
        }

        /**
         * Keys other than the four weight keys are ignored. Each write uses edit {}, which applies
         * asynchronously rather than committing.
         */
        fun saveFilterPref(key: String, value: String) {
            val storePasser = Xtudr.preferenceStore
            val sharedPreferences = PreferenceStore.appContext().getSharedPreferences("XtudrPref", Context.MODE_PRIVATE)
            when (key) {
                "filter_peso_min_imperial" -> {
                    storePasser.usuariofilterPesoMinImperial = value
                    sharedPreferences.edit { putString("usuariofilter_peso_min_imperial", value) }
                }
                "filter_peso_max" -> {
                    storePasser.usuariofilterPesoMax = value
                    sharedPreferences.edit { putString("usuariofilter_peso_max", value) }
                }
                "filter_peso_min" -> {
                    storePasser.usuariofilterPesoMin = value
                    sharedPreferences.edit { putString("usuariofilter_peso_min", value) }
                }
                "filter_peso_max_imperial" -> {
                    storePasser.usuariofilterPesoMaxImperial = value
                    sharedPreferences.edit { putString("usuariofilter_peso_max_imperial", value) }
                }
            }
        }
    }
}
