/*
 * Lets the user choose one body-type filter and keeps it in Xtudr.filterBody. Values are stored as
 * fixed Spanish keys, not as localized labels. onViewCreated turns the stored key into a picker
 * index through a parallel key array. guardaBody turns the chosen label back into its key and then
 * asks GridActivity to refresh.
 */
package com.obratia.xtudrandroid

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.obratia.xtudrandroid.databinding.FragmentFilterBodyBinding

class FilterBodyBottomSheetFragment : SuperBottomSheetFragment() {

    private var _binding: FragmentFilterBodyBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. onPause falls inside that window, so
     * guardaBody can read the picker.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentFilterBodyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: position i here must match position i of the key array below. For
        // example, index 6 is txt_bodgor with key "gordo".
        val displayedValues = arrayOf(
            getString(R.string.text_cualquiera),
            getString(R.string.txt_bodat),
            getString(R.string.txt_bodcul),
            getString(R.string.txt_boddel),
            getString(R.string.txt_bodfib),
            getString(R.string.txt_bodfuer),
            getString(R.string.txt_bodgor),
            getString(R.string.txt_bodmus),
            getString(R.string.txt_bodnorm),
            getString(R.string.txt_bodob)
        )

        val valorGuardado = Xtudr.filterBody

        binding.filterbodyPicker.apply {
            minValue = 0
            maxValue = displayedValues.size - 1
            this.displayedValues = displayedValues
            // The stored key is matched against the fixed keys written by guardaBody, in the labels'
            // order; a value matching none falls back to index 0 ("any").
            value = arrayOf(
                "Cualquiera", "atl\u00e9tico", "culturista", "delgado", "fibrado",
                "fuerte", "gordo", "musculoso", "normal", "obeso"
            ).indexOf(valorGuardado).coerceAtLeast(0)
        }
    }

    override fun onPause() {
        super.onPause()
        guardaBody()
    }

    /**
     * Runs on every pause, so dismissing the sheet saves whatever the picker shows.
     */
    private fun guardaBody() {
        val valorSeleccionado = binding.filterbodyPicker.displayedValues[
            binding.filterbodyPicker.value
        ]

        // Compares against resource strings in the current language, so the same key is saved
        // whichever translation is on screen. The "any" label, or anything unmatched, becomes
        // "Cualquiera".
        val valorGuardar = when (valorSeleccionado) {
            getString(R.string.txt_bodat) -> "atl\u00e9tico"
            getString(R.string.txt_bodcul) -> "culturista"
            getString(R.string.txt_boddel) -> "delgado"
            getString(R.string.txt_bodfib) -> "fibrado"
            getString(R.string.txt_bodfuer) -> "fuerte"
            getString(R.string.txt_bodgor) -> "gordo"
            getString(R.string.txt_bodmus) -> "musculoso"
            getString(R.string.txt_bodnorm) -> "normal"
            getString(R.string.txt_bodob) -> "obeso"
            else -> "Cualquiera"
        }

        updateFilters(valorGuardar)
        atualizafilter()
    }

    private fun atualizafilter() {
        // If the host is not GridActivity, Xtudr.filterBody is still updated but no refresh is
        // triggered.
        val activity = activity as? GridActivity
        activity?.actualizafilterbody()
    }

    private fun updateFilters(value: String) {
        Xtudr.filterBody = value
    }

    override fun isSheetAlwaysExpanded(): Boolean = true

    override fun getBackgroundColor(): Int = Color.DKGRAY

    override fun getExpandedHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
}
