/*
 * Shows the same ethnicity wheel as FilterEthnicyBottomSheetFragment, but announces the change
 * through NotificationCenter instead of calling the host activity. onViewCreated places the wheel
 * at the index of the stored Spanish key. On pause, guardaEthnicy reads the selected localized
 * label, converts it back to a key, writes Xtudr.filterEthnicity and posts two notification names.
 * The key order used for the lookup and the order of displayedValues must stay aligned, or the
 * wheel opens on the wrong entry.
 */
package com.obratia.xtudrandroid

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.databinding.FragmentFilterEthnicyBinding

class FilterEthnicyBottomSheetFragmentResults : SuperBottomSheetFragment() {

    private var _binding: FragmentFilterEthnicyBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the !! throws outside that window.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentFilterEthnicyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val etnia = Xtudr.filterEthnicity
        binding.filterethnicyPicker.minValue = 0
        // A maxValue of 6 with a minValue of 0 allows exactly the seven labels set just after.
        binding.filterethnicyPicker.maxValue = 6
        binding.filterethnicyPicker.displayedValues = arrayOf(
            resources.getString(R.string.text_cualquiera),
            resources.getString(R.string.txt_etarab),
            resources.getString(R.string.txt_etasian),
            resources.getString(R.string.txt_etblanco),
            resources.getString(R.string.txt_etlatin),
            resources.getString(R.string.txt_etnegro),
            resources.getString(R.string.txt_etotra)
        )
        // For example, a stored "Negro" opens the wheel at index 5.
        if (etnia != "Cualquiera") {
            // Stored keys are Spanish literals and displayedValues are localized, so the key is
            // looked up in the fixed key order; an unknown value falls back to index 0.
            binding.filterethnicyPicker.value = arrayOf("Cualquiera", "Árabe", "Asiático", "Blanco", "Latino", "Negro", "Otra").indexOf(etnia).coerceAtLeast(0)
        } else {
            binding.filterethnicyPicker.value = 0
        }
    }

    override fun onPause() {
        super.onPause()
        guardaEthnicy()
    }

    /**
     * Writes only for the "filter_ethnicy" key; other keys leave the filter unchanged.
     */
    private fun updateFilters(key: String, value: String) {
        if (key == "filter_ethnicy") Xtudr.filterEthnicity = value
    }

    private fun guardaEthnicy() {
        var ethnicy = binding.filterethnicyPicker.displayedValues[binding.filterethnicyPicker.value].toString()
        // The localized "any" label is turned into the "Cualquiera" key before the key mapping
        // below.
        if (ethnicy == resources.getString(R.string.text_cualquiera)) ethnicy = "Cualquiera"
        // Choosing "any" stores the "Cualquiera" key, which clears the ethnicity filter.
        if (ethnicy != "Cualquiera") {
            // Maps the other six labels back to their keys; a label matching no branch is kept as
            // it is.
            when (ethnicy) {
                resources.getString(R.string.txt_etarab) -> ethnicy = "Árabe"
                resources.getString(R.string.txt_etasian) -> ethnicy = "Asiático"
                resources.getString(R.string.txt_etblanco) -> ethnicy = "Blanco"
                resources.getString(R.string.txt_etlatin) -> ethnicy = "Latino"
                resources.getString(R.string.txt_etnegro) -> ethnicy = "Negro"
                resources.getString(R.string.txt_etotra) -> ethnicy = "Otra"
            }
        }
        // The filter is written before either notification is posted.
        updateFilters("filter_ethnicy", ethnicy)
        // Both the grid and results listeners are told on every close.
        NotificationCenter.defaultCenter().postNotification("actualizafilterethnicy")
        NotificationCenter.defaultCenter().postNotification("actualizafilterethnicyResults")
    }

    override fun isSheetAlwaysExpanded(): Boolean = true
    override fun getExpandedHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getBackgroundColor(): Int = Color.DKGRAY
}
