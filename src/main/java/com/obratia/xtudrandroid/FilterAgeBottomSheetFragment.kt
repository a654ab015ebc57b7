/*
 * Lets the user pick a minimum and maximum age in a bottom sheet and keeps the pair in the shared
 * Xtudr state. onViewCreated loads both pickers from Xtudr.filterAgeMin and filterAgeMax and links
 * them so the minimum never passes the maximum. onPause writes the chosen labels back, storing the
 * fixed key "Cualquiera" for "any", and then asks the hosting GridActivity to refresh.
 */
package com.obratia.xtudrandroid

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.NumberPicker

import com.obratia.xtudrandroid.databinding.FragmentFilterAgeBinding

class FilterAgeBottomSheetFragment : SuperBottomSheetFragment() {

    private var _binding: FragmentFilterAgeBinding? = null
    private val binding get() = _binding!!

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

        // Builds 82 labels from "18" to "99". With the "any" label added in front, index 0 means
        // no limit and index n is age 17 + n, so index 8 is "25".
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


    private fun setupNumberPicker(numberPicker: NumberPicker, displayedValues: Array<String>, defaultValue: String?) {
        numberPicker.minValue = 0
        numberPicker.maxValue = displayedValues.size - 1
        numberPicker.displayedValues = displayedValues
        // The key "Cualquiera" selects index 0. Any other stored value is found by its label, so
        // "30" lands on index 13.
        numberPicker.value = if (defaultValue != "Cualquiera") displayedValues.indexOf(defaultValue) else 0
    }

    private fun setupAgePickers(
        minPicker: NumberPicker,
        maxPicker: NumberPicker,
        displayedValues: Array<String>,
        defaultMin: String?,
        defaultMax: String?
    ) {
        setupNumberPicker(minPicker, displayedValues, defaultMin)
        setupNumberPicker(maxPicker, displayedValues, defaultMax)

        // Keeps min at or below max by index: moving min to index 10 while max sits at 5 drags max
        // to 10. A max of "any" (index 0) is pushed up as soon as min takes a real age.
        minPicker.setOnValueChangedListener { _, _, newVal ->
            if (newVal > maxPicker.value) {
                maxPicker.value = newVal
            }
        }

        // Lowering max below min pulls min down with it, so setting max to "any" also resets min
        // to "any".
        maxPicker.setOnValueChangedListener { _, _, newVal ->
            if (newVal < minPicker.value) {
                minPicker.value = newVal
            }
        }
    }

    override fun onPause() {
        super.onPause()
        guardaAge()
    }

    private fun guardaAge() {

        var valor = binding.filterageMin.displayedValues[binding.filterageMin.value]
        var valorMax = binding.filterAgeMax.displayedValues[binding.filterAgeMax.value]

        // Swaps the translated label for the fixed key, which setupNumberPicker recognizes on the
        // next opening in any language.
        if (valor == getString(R.string.text_cualquiera)) valor = null
        updateFilters("filter_edad_min", valor ?: "Cualquiera")

        if (valorMax == getString(R.string.text_cualquiera)) valorMax = null
        updateFilters("filter_edad_max", valorMax ?: "Cualquiera")

        atualizafilter()

    }

    private fun atualizafilter() {
        // With the safe cast, a host other than GridActivity gets no refresh, but Xtudr has
        // already been updated.
        val activity = activity as? GridActivity
        activity?.actualizafilterage()
    }

    private fun updateFilters(type: String, value: String) {
        when (type) {
            "filter_edad_min" -> Xtudr.filterAgeMin = value
            "filter_edad_max" -> Xtudr.filterAgeMax = value
        }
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
