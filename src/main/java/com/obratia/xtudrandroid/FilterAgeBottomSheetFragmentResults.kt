/*
 * Shows the same age-range sheet as the grid version but reports back to a results screen.
 * onViewCreated loads both pickers from Xtudr and clamps them while scrolling so min stays at or
 * below max. onPause writes both selections back to Xtudr. Instead of calling an activity, it
 * posts "actualizafilterageResults" through NotificationCenter, so whoever has registered for that
 * name refreshes without the sheet holding a reference to it.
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
import com.obratia.xtudrandroid.databinding.FragmentFilterAgeBinding

class FilterAgeBottomSheetFragmentResults : SuperBottomSheetFragment() {

    private var _binding: FragmentFilterAgeBinding? = null
    /**
     * Throws if read outside the window from onCreateView to onDestroyView. onPause runs before
     * onDestroyView, so guardaAge still sees the pickers.
     */
    private val binding get() = _binding!!
    /**
     * selectedMin and selectedMax hold the last saved choice as an age label or "Cualquiera". They
     * are set only in guardaAge and stay empty until the first pause.
     */
    private var selectedMin: String = ""
    private var selectedMax: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentFilterAgeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Declared locally, so only onViewCreated uses it. Index 0 is the "any" label, and a
        // stored "42" resolves to index 25 because label n is age 17 + n.
        fun setupNumberPicker(numberPicker: NumberPicker, displayedValues: Array<String>, defaultValue: String?) {
            numberPicker.minValue = 0
            numberPicker.maxValue = displayedValues.size - 1
            numberPicker.displayedValues = displayedValues
            numberPicker.value = if (defaultValue != "Cualquiera") displayedValues.indexOf(defaultValue) else 0
        }

        fun setupAgePickers(
            minPicker: NumberPicker,
            maxPicker: NumberPicker,
            displayedValues: Array<String>,
            defaultMin: String?,
            defaultMax: String?
        ) {
            setupNumberPicker(minPicker, displayedValues, defaultMin)
            setupNumberPicker(maxPicker, displayedValues, defaultMax)

            // Clamps by index: with max on "30" (index 13), moving min to "40" (index 23) sets max
            // to 23 as well. A max on "any" (index 0) likewise jumps up.
            minPicker.setOnValueChangedListener { _, _, newVal ->
                if (newVal > maxPicker.value) {
                    maxPicker.value = newVal
                }
            }

            // Lowering max under min drags min down, so choosing "any" for max also clears min.
            maxPicker.setOnValueChangedListener { _, _, newVal ->
                if (newVal < minPicker.value) {
                    minPicker.value = newVal
                }
            }
        }

        // Produces 83 labels in total: "any" first, then "18" through "99".
        val ages = (18..99).map { it.toString() }.toTypedArray()
        val displayedAges = arrayOf(getString(R.string.text_cualquiera)) + ages

        val filterEdadMin = Xtudr.filterAgeMin
        val filterEdadMax = Xtudr.filterAgeMax

        setupAgePickers(
            binding.filterageMin,
            binding.filterAgeMax,
            displayedAges,
            filterEdadMin,
            filterEdadMax
        )
    }

    override fun onPause() {
        super.onPause()
        guardaAge()
    }

    private fun updateFilters(type: String, value: String) {
        when (type) {
            "filter_edad_min" -> Xtudr.filterAgeMin = value
            "filter_edad_max" -> Xtudr.filterAgeMax = value
        }
    }

    private fun guardaAge() {
        val minValue = binding.filterageMin.displayedValues[binding.filterageMin.value]
        val maxValue = binding.filterAgeMax.displayedValues[binding.filterAgeMax.value]

        // Compares against the translated label, so the selection becomes the fixed key
        // "Cualquiera" and never the localized text.
        selectedMin = if (minValue.toString() == getString(R.string.text_cualquiera)) "Cualquiera" else minValue.toString()
        selectedMax = if (maxValue.toString() == getString(R.string.text_cualquiera)) "Cualquiera" else maxValue.toString()

        // An "any" choice stores "Cualquiera", clearing a previous age in Xtudr,
        // as the grid sheet does.
        if (selectedMin != "Cualquiera") {
            val valor = binding.filterageMin.displayedValues[binding.filterageMin.value]
            updateFilters("filter_edad_min", valor)
        } else {
            updateFilters("filter_edad_min", "Cualquiera")
        }

        // Same rule for max: a concrete age or "Cualquiera" overwrites the stored value.
        if (selectedMax != "Cualquiera") {
            val valorMax = binding.filterAgeMax.displayedValues[binding.filterAgeMax.value]
            updateFilters("filter_edad_max", valorMax)
        } else {
            updateFilters("filter_edad_max", "Cualquiera")
        }

        // Listeners are told to refresh, so they re-read whatever
        // Xtudr holds.
        NotificationCenter.defaultCenter().postNotification("actualizafilterageResults")
    }

    override fun isSheetAlwaysExpanded(): Boolean {
        return true
    }

    override fun getBackgroundColor(): Int {
        return Color.DKGRAY
    }

    override fun getExpandedHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT // Ajustar al tamaño del contenido
    }
}
