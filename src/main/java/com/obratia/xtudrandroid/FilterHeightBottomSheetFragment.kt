package com.obratia.xtudrandroid

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import com.obratia.xtudrandroid.databinding.FragmentFilterHeightBinding

/**
 * Bottom sheet with min and max height pickers, in cm or feet and inches depending on the user's
 * unit system.
 */
class FilterHeightBottomSheetFragment : SuperBottomSheetFragment() {

    private var _binding: FragmentFilterHeightBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentFilterHeightBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun getExpandedHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getBackgroundColor(): Int = Color.DKGRAY

    override fun isSheetAlwaysExpanded(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val any = resources.getString(R.string.text_cualquiera)
        if (Xtudr.userSystemInternal == "metrico") {
            val cm = (140..220).map { it.toString() }
            setupHeightPickers(arrayOf(any) + cm, Xtudr.filterHeightMin, Xtudr.filterHeightMax)
        } else {
            // Pies y pulgadas: 4'0" .. 7'11"
            val feet = (4..7).flatMap { f -> (0..11).map { i -> "$f'$i\"" } }
            setupHeightPickers(arrayOf(any) + feet, Xtudr.filterHeightMinImperial, Xtudr.filterHeightMaxImperial)
        }
    }

    private fun setupNumberPicker(picker: NumberPicker, items: Array<String>, currentValue: String) {
        picker.minValue = 0
        picker.maxValue = items.size - 1
        picker.displayedValues = items
        picker.value = if (currentValue != "Cualquiera") items.indexOf(currentValue).coerceAtLeast(0) else 0
    }

    private fun setupHeightPickers(items: Array<String>, savedMin: String, savedMax: String) {
        setupNumberPicker(binding.filterheightMin, items, savedMin)
        setupNumberPicker(binding.filterHeightMax, items, savedMax)
        // Controlar límites mínimos y máximos
        binding.filterheightMin.setOnValueChangedListener { _, _, newVal ->
            if (newVal > binding.filterHeightMax.value) binding.filterHeightMax.value = newVal
        }
        binding.filterHeightMax.setOnValueChangedListener { _, _, newVal ->
            if (newVal < binding.filterheightMin.value) binding.filterheightMin.value = newVal
        }
    }

    override fun onPause() {
        super.onPause()
        guardaHeight()
    }

    /** "5'9\"" is (5 * 12 + 9) * 2.54 = 175 cm. */
    private fun toCm(label: String): String {
        val (feet, inches) = label.trimEnd('"').split("'").map { it.toInt() }
        return (((feet * 12) + inches) * 2.54).toInt().toString()
    }

    private fun guardaHeight() {
        val any = resources.getString(R.string.text_cualquiera)
        val minStr = binding.filterheightMin.displayedValues[binding.filterheightMin.value]
        val maxStr = binding.filterHeightMax.displayedValues[binding.filterHeightMax.value]
        if (Xtudr.userSystemInternal == "imperial") {
            // En imperial se guardan la etiqueta y su valor en cm
            Xtudr.filterHeightMinImperial = if (minStr == any) "Cualquiera" else minStr
            Xtudr.filterHeightMin = if (minStr == any) "Cualquiera" else toCm(minStr)
            Xtudr.filterHeightMaxImperial = if (maxStr == any) "Cualquiera" else maxStr
            Xtudr.filterHeightMax = if (maxStr == any) "Cualquiera" else toCm(maxStr)
        } else {
            Xtudr.filterHeightMin = if (minStr == any) "Cualquiera" else minStr
            Xtudr.filterHeightMax = if (maxStr == any) "Cualquiera" else maxStr
        }
        (activity as? GridActivity)?.actualizafilterheight()
    }
}
