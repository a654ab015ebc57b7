/*
 * Lets the user bound the weight filter with a minimum and a maximum picker, in kilograms or
 * pounds depending on Xtudr.userSystemInternal. onViewCreated builds one label list ("any"
 * followed by whole numbers), selects the saved bounds in it, and links the pickers so a user
 * change to either one pushes the other along. On every pause, guardaWeight reads both labels. In
 * imperial mode it stores pounds in the imperial fields and their kilogram conversion in the
 * metric fields; otherwise it writes only the metric fields. A GridActivity host, if present, is
 * then asked to refresh.
 */
package com.obratia.xtudrandroid

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import com.obratia.xtudrandroid.databinding.FragmentFilterWeightBinding

class FilterWeightBottomSheetFragment : SuperBottomSheetFragment() {

    private var _binding: FragmentFilterWeightBinding? = null
    private val binding get() = _binding!!

    /**
     * Hold the labels read on the last save, with the first label normalized to "Cualquiera". They
     * are written and read only inside guardaWeight.
     */
    private var selectedMin: String = ""
    private var selectedMax: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        _binding = FragmentFilterWeightBinding.inflate(inflater, container, false)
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
        val savedMinMetric = Xtudr.filterWeightMin
        val savedMaxMetric = Xtudr.filterWeightMax
        val savedMinImperial = Xtudr.filterWeightMinImperial
        val savedMaxImperial = Xtudr.filterWeightMaxImperial

        // Only the exact value "metrico" selects kilograms; any other value builds the pound list
        // and relabels the titles.
        if (Xtudr.userSystemInternal == "metrico") {
            // Metric: Kg
            val kgValues = (40..200).map { it.toString() }.toTypedArray()
            val metricWeights = arrayOf(resources.getString(R.string.text_cualquiera)) + kgValues

            setupWeightPickers(
                binding.filterweightMin,
                binding.filterWeightMax,
                metricWeights,
                savedMinMetric,
                savedMaxMetric,
            )
        } else {
            // Imperial: Libras
            val lbValues = (88..442).map { it.toString() }.toTypedArray()
            // 88..442 yields 355 labels, with p pounds at index p - 87. At 2.205 lb per kg, 88 and
            // 442 lb are about 39.9 and 200.45 kg, close to the metric range.
            val imperialWeights = arrayOf(resources.getString(R.string.text_cualquiera)) + lbValues

            // Only this branch changes the titles; the metric path keeps the layout's own text.
            binding.filterweightTitMin.text = resources.getString(R.string.txtpesminimperial)
            binding.filterweightTitMax.text = resources.getString(R.string.txtpesmaximperial)

            setupWeightPickers(
                binding.filterweightMin,
                binding.filterWeightMax,
                imperialWeights,
                savedMinImperial,
                savedMaxImperial,
            )
        }
    }

    /**
     * The saved value is matched against the labels; a value stored as a Double string such as
     * "45.35" is matched by its rounded value, and an unknown value selects "Cualquiera".
     */
    private fun setupNumberPicker(picker: NumberPicker, items: Array<String>, currentValue: String) {
        picker.apply {
            minValue = 0
            maxValue = items.size - 1
            displayedValues = items

            value = if (currentValue != "Cualquiera") {
                // Example: in metric mode with a saved "45.35…" (100 lb / 2.205), the exact lookup
                // fails, 45.35 rounds to 45, and "45" is found at index 6.
                items.indexOf(currentValue).takeIf { it >= 0 }
                    ?: (currentValue.toDoubleOrNull()?.let { items.indexOf(Math.round(it).toString()) } ?: -1).coerceAtLeast(0)
            } else {
                0
            }

        }

    }

    /**
     * Both pickers share one items array, so comparing indices compares weights, with index 0
     * ("any") counting as the lowest.
     */
    private fun setupWeightPickers(
        minPicker: NumberPicker,
        maxPicker: NumberPicker,
        items: Array<String>,
        savedMin: String,
        savedMax: String,
    ) {
        // Initial values are set before the listeners are attached, so a saved pair is shown
        // exactly as stored, even if the minimum is above the maximum.
        setupNumberPicker(minPicker, items, savedMin)
        setupNumberPicker(maxPicker, items, savedMax)

        // Controlar límites mínimos y máximos
        minPicker.setOnValueChangedListener { _, _, newVal ->
            if (newVal > maxPicker.value) {
                // Example: with the max at index 5, moving the min to 10 raises the max to 10.
                // With the max on "any" (index 0), any min weight pulls the max up to that weight.
                maxPicker.value = newVal
            }
        }
        maxPicker.setOnValueChangedListener { _, _, newVal ->
            if (newVal < minPicker.value) {
                // Lowering the max below the min drags the min down with it. Choosing "any" on the
                // max (index 0) also resets the min to "any".
                minPicker.value = newVal
            }
        }
    }

    override fun onPause() {
        super.onPause()
        guardaWeight()
    }

    private fun updateFilters(key: String, value: String) {
        when (key) {
            "filter_peso_min" -> Xtudr.filterWeightMin = value
            "filter_peso_max" -> Xtudr.filterWeightMax = value
            "filter_peso_min_imperial" -> Xtudr.filterWeightMinImperial = value
            "filter_peso_max_imperial" -> Xtudr.filterWeightMaxImperial = value
        }
    }

    private fun guardaWeight() {
        // NumberPicker.value is an index, so the labels are read back from displayedValues.
        val minValueStr = binding.filterweightMin.displayedValues[binding.filterweightMin.value]
        val maxValueStr = binding.filterWeightMax.displayedValues[binding.filterWeightMax.value]

        // Determinar si se mantiene "Cualquiera"
        selectedMin = if (minValueStr.toString() == resources.getString(R.string.text_cualquiera)) "Cualquiera" else minValueStr.toString()
        selectedMax = if (maxValueStr.toString() == resources.getString(R.string.text_cualquiera)) "Cualquiera" else maxValueStr.toString()

        // Only "imperial" takes the pound branch; any other value saves the labels directly as
        // kilograms.
        if (Xtudr.userSystemInternal == "imperial") {
            // El peso activo está en libras, se guarda y se divide por 2.205 para Kg
            if (selectedMin != "Cualquiera") {
                updateFilters("filter_peso_min_imperial", minValueStr.toString())
                // Example: 100 lb stores "100" in the imperial field and 100 / 2.205 ≈ 45.35 as a
                // Double string in the metric field. setupNumberPicker later rounds that value to
                // 45.
                val minKg = minValueStr.toString().toDouble() / 2.205
                updateFilters("filter_peso_min", minKg.toString())
            } else {
                // Choosing "any" clears both unit fields together, so neither keeps an earlier
                // bound.
                updateFilters("filter_peso_min", "Cualquiera")
                updateFilters("filter_peso_min_imperial", "Cualquiera")
            }

            if (selectedMax != "Cualquiera") {
                updateFilters("filter_peso_max_imperial", maxValueStr.toString())
                val maxKg = maxValueStr.toString().toDouble() / 2.205
                updateFilters("filter_peso_max", maxKg.toString())
            } else {
                updateFilters("filter_peso_max", "Cualquiera")
                updateFilters("filter_peso_max_imperial", "Cualquiera")
            }
        } else {
            // En métrico, el filtro se guarda directamente
            if (selectedMin != "Cualquiera") {
                // Metric labels are whole kilograms and are stored unchanged; this branch does not
                // touch the imperial fields.
                val minKg = binding.filterweightMin.displayedValues[binding.filterweightMin.value]
                updateFilters("filter_peso_min", minKg.toString())
            } else {
                updateFilters("filter_peso_min", "Cualquiera")
            }

            if (selectedMax != "Cualquiera") {
                val maxKg = binding.filterWeightMax.displayedValues[binding.filterWeightMax.value]
                updateFilters("filter_peso_max", maxKg.toString())
            } else {
                updateFilters("filter_peso_max", "Cualquiera")
            }
        }
        // The refresh runs after both bounds are written, so the host reads a consistent pair.
        atualizafilter()
    }

    /**
     * Does nothing when the host is not a GridActivity or the fragment is detached.
     */
    private fun atualizafilter() {
        // 通过父 Activity 触发网格页刷新

        (activity as? GridActivity)?.actualizafilterweight()
    }
}
