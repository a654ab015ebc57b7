/*
 * Lets the user pick an ethnicity filter from a seven-position wheel and stores it in
 * Xtudr.filterEthnicity. The wheel shows localized labels while the stored value is a Spanish key.
 * onViewCreated maps the key to a wheel index, and guardaEthnicy, run from onPause, maps the
 * chosen label back to a key. After storing, a GridActivity host is asked to refresh through
 * actualizafilterethnicy.
 */
package com.obratia.xtudrandroid

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obratia.xtudrandroid.databinding.FragmentFilterEthnicyBinding

class FilterEthnicyBottomSheetFragment : SuperBottomSheetFragment() {

    private var _binding: FragmentFilterEthnicyBinding? = null
    /**
     * Throws if read outside the view's lifetime, which ends when onDestroyView clears _binding.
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
        // The range 0..6 gives seven positions, one per entry of displayedValues below.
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
        // For example "Latino" yields index 4; a key not in the list gives -1, which coerceAtLeast
        // turns into 0, the "any" position.
        if (etnia != "Cualquiera") {
            // The stored value is a fixed Spanish key while displayedValues are localized strings,
            // so the wheel position is looked up in the key list, which follows the same order.
            binding.filterethnicyPicker.value = arrayOf("Cualquiera", "Árabe", "Asiático", "Blanco", "Latino", "Negro", "Otra").indexOf(etnia).coerceAtLeast(0)
        } else {
            binding.filterethnicyPicker.value = 0
        }
    }

    override fun onPause() {
        super.onPause()
        guardaEthnicy()
    }

    private fun updateFilters(value: String) {
        Xtudr.filterEthnicity = value
    }

    private fun guardaEthnicy() {
        // The wheel's value is an index into displayedValues, so this reads the localized label at
        // the current position.
        var ethnicy = binding.filterethnicyPicker.displayedValues[binding.filterethnicyPicker.value].toString()
        if (ethnicy == resources.getString(R.string.text_cualquiera)) ethnicy = "Cualquiera"
        // Choosing "any" stores the "Cualquiera" key, which clears the ethnicity filter.
        if (ethnicy != "Cualquiera") {
            // Each branch turns a localized label back into its key; if no branch matches, the
            // label is kept as read.
            when (ethnicy) {
                resources.getString(R.string.txt_etarab) -> ethnicy = "Árabe"
                resources.getString(R.string.txt_etasian) -> ethnicy = "Asiático"
                resources.getString(R.string.txt_etblanco) -> ethnicy = "Blanco"
                resources.getString(R.string.txt_etlatin) -> ethnicy = "Latino"
                resources.getString(R.string.txt_etnegro) -> ethnicy = "Negro"
                resources.getString(R.string.txt_etotra) -> ethnicy = "Otra"
            }
        }
        // The value is stored before the activity is notified, so the refresh call comes after the
        // new filter is in place.
        updateFilters(ethnicy)
        atualizafilter()
    }

    /**
     * The safe cast means a host other than GridActivity, or no host at all, gets no callback and
     * nothing is thrown.
     */
    private fun atualizafilter() {
        (activity as? GridActivity)?.actualizafilterethnicy()
    }

    override fun isSheetAlwaysExpanded(): Boolean = true
    override fun getExpandedHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getBackgroundColor(): Int = Color.DKGRAY
}
