/*
 * Shows a bottom sheet with two number pickers for a minimum and a maximum weight, in kilograms or
 * pounds depending on Xtudr.userSystemInternal, and writes the choice back to Xtudr's shared
 * filter fields. onViewCreated builds the list of entries with an "any" label at index 0 and hands
 * it to setupWeightPickers, which loads both pickers from the stored values and keeps the minimum
 * from passing the maximum. Nothing is saved while the user scrolls: onPause calls guardaWeight,
 * which reads the shown entries, converts pounds to kilograms, stores through updateFilters and
 * then posts two notifications.
 */
package com.obratia.xtudrandroid

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.NumberPicker
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.databinding.FragmentFilterWeightBinding

class FilterWeightBottomSheetFragmentResults : SuperBottomSheetFragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView; the binding getter throws if
     * it is read outside that window.
     */
    private var _binding: FragmentFilterWeightBinding? = null
    private val binding get() = _binding!!
    /**
     * Holds either the language-independent marker "Cualquiera" or the entry text that was shown,
     * such as "75".
     */
    private var selectedMin: String = ""
    private var selectedMax: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View{
        super.onCreateView(inflater, container, savedInstanceState)

        _binding = FragmentFilterWeightBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val usuariofilter_peso_min = Xtudr.filterWeightMin
        val usuariofilter_peso_max = Xtudr.filterWeightMax
        val usuariofilter_peso_min_imperial = Xtudr.filterWeightMinImperial
        val usuariofilter_peso_max_imperial = Xtudr.filterWeightMaxImperial
        if (Xtudr.userSystemInternal == "metrico") {
            val pesosMetrico = (40..200).map { "$it" }.toTypedArray()
            // Puts the localized "any" label at index 0 so that index means no limit; the metric
            // list then has 162 entries, with "40" at index 1 and "200" at index 161.
            val pesosMetrico2 = arrayOf(this.resources.getString(R.string.text_cualquiera)) + pesosMetrico
            setupWeightPickers(binding.filterweightMin, binding.filterWeightMax, pesosMetrico2, usuariofilter_peso_min, usuariofilter_peso_max)
        } else {
            val pesosImperial = (88..442).map { "$it" }.toTypedArray()
            val pesosImperial2 = arrayOf(this.resources.getString(R.string.text_cualquiera)) + pesosImperial
            // Only the imperial branch retitles the pickers; the metric titles come from the
            // layout.
            binding.filterweightTitMin.text = this.resources.getString(R.string.txtpesminimperial)
            binding.filterweightTitMax.text = this.resources.getString(R.string.txtpesmaximperial)
            setupWeightPickers(binding.filterweightMin, binding.filterWeightMax, pesosImperial2, usuariofilter_peso_min_imperial, usuariofilter_peso_max_imperial)
        }
    }

    private fun setupNumberPicker(picker: NumberPicker, valores: Array<String>, initialValue: String) {
        picker.minValue = 0
        picker.maxValue = valores.size - 1
        picker.displayedValues = valores
        // indexOf returns -1 when the stored value is not in the list, such as a fractional
        // kilogram string from imperial mode; that value is rounded to the nearest whole entry,
        // and anything still not found falls back to the "any" entry.
        picker.value = if (initialValue != "Cualquiera") {
            val idx = valores.indexOf(initialValue)
            // Example: a stored "68.02721088435374" is not in the list, rounds to 68 and selects
            // "68"; a non-numeric value gives -1, which coerceAtLeast turns into the "any" entry.
            if (idx >= 0) idx else valores.indexOf(initialValue.toDoubleOrNull()?.let { Math.round(it).toString() }).coerceAtLeast(0)
        } else 0
    }

    private fun setupWeightPickers(pickerMin: NumberPicker,
                                   pickerMax: NumberPicker,
                                   valores: Array<String>,
                                   initialMin: String,
                                   initialMax: String
    ) {
        // Both pickers share one array, so an index means the same weight in each and the two
        // listeners can compare raw indexes.
        setupNumberPicker(pickerMin, valores, initialMin)
        setupNumberPicker(pickerMax, valores, initialMax)

        // Listener para asegurar que el min no sea mayor que el max
        pickerMin.setOnValueChangedListener { _, _, newVal ->
            if (newVal > pickerMax.value) {
                pickerMax.value = newVal
            }
        }
        // Listener para asegurar que el max no sea menor que el min
        pickerMax.setOnValueChangedListener { _, _, newVal ->
            if (newVal < pickerMin.value) {
                pickerMin.value = newVal
            }
        }
    }
    override fun onPause() {
        super.onPause()
        guardaWeight()
    }
    /**
     * Unknown type names are ignored, so a misspelled key changes nothing.
     */
    private fun updateFilters(type:String, value: String){
        when (type) {
            "filter_peso_min" -> Xtudr.filterWeightMin = value
            "filter_peso_max" -> Xtudr.filterWeightMax = value
            "filter_peso_min_imperial" -> Xtudr.filterWeightMinImperial = value
            "filter_peso_max_imperial" -> Xtudr.filterWeightMaxImperial = value
            else -> {} // Silencioso
        }
    }
    private fun guardaWeight(){
        // value is only an index, so the text is read back from displayedValues.
        val selectedMinStr = binding.filterweightMin.displayedValues[binding.filterweightMin.value]
        val selectedMaxStr = binding.filterWeightMax.displayedValues[binding.filterWeightMax.value]

        // Maps the localized label back to the marker "Cualquiera", which setupNumberPicker checks
        // when the sheet is opened again.
        selectedMin = if (selectedMinStr == this.resources.getString(R.string.text_cualquiera)) "Cualquiera" else selectedMinStr
        selectedMax = if (selectedMaxStr == this.resources.getString(R.string.text_cualquiera)) "Cualquiera" else selectedMaxStr

        if (Xtudr.userSystemInternal == "imperial") {
            if (selectedMin != "Cualquiera") {
                val minInLbs = selectedMinStr.toDouble()
                // Example: 150 lb gives 150 / 2.205, about 68.03 kg, stored as the full Double
                // string; the pound text is stored as well, so imperial mode reopens on the exact
                // entry.
                val minInKg = minInLbs / 2.205
                updateFilters("filter_peso_min", minInKg.toString())
                updateFilters("filter_peso_min_imperial", selectedMinStr)
            } else {
                updateFilters("filter_peso_min", "Cualquiera")
                updateFilters("filter_peso_min_imperial", "Cualquiera")
            }
            if (selectedMax != "Cualquiera") {
                val maxInLbs = selectedMaxStr.toDouble()
                val maxInKg = maxInLbs / 2.205
                updateFilters("filter_peso_max", maxInKg.toString())
                updateFilters("filter_peso_max_imperial", selectedMaxStr)
            } else {
                updateFilters("filter_peso_max", "Cualquiera")
                updateFilters("filter_peso_max_imperial", "Cualquiera")
            }

        } else {
                // El usuario está en el sistema METRICO
                if (selectedMin != "Cualquiera") {
                    // The metric branch writes only the kilogram fields and leaves the imperial
                    // fields as they were.
                    updateFilters("filter_peso_min", binding.filterweightMin.displayedValues[binding.filterweightMin.value])
                } else {
                    updateFilters("filter_peso_min", "Cualquiera")
                }

                if (selectedMax != "Cualquiera") {
                    updateFilters("filter_peso_max",  binding.filterWeightMax.displayedValues[binding.filterWeightMax.value])
                } else {
                    updateFilters("filter_peso_max", "Cualquiera")
                }
            }
        // These are posted on every pause, whether or not the values changed.
        NotificationCenter.defaultCenter().postNotification("actualizafilterweight")
        NotificationCenter.defaultCenter().postNotification("actualizafilterweightResults")
    }
    /**
     * Keeps the sheet fully expanded, with a dark grey background and a height that wraps its
     * content.
     */
    override fun isSheetAlwaysExpanded(): Boolean {
        return true
    }
    override fun getBackgroundColor(): Int {
        return Color.DKGRAY
    }
    override fun getExpandedHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT // -2
    }
}
