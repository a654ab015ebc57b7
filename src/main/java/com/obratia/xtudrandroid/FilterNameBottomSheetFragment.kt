/*
 * Edits the name filter stored in Xtudr.filterName. onViewCreated shows the stored name, or an
 * empty field for the "Cualquiera" sentinel. onPause saves the text through guardaName, which then
 * asks a GridActivity host to refresh, and hides the keyboard afterwards.
 */
package com.obratia.xtudrandroid

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.obratia.xtudrandroid.databinding.FragmentFilterNameBinding

class FilterNameBottomSheetFragment : SuperBottomSheetFragment() {

    private var _binding: FragmentFilterNameBinding? = null
    /**
     * The !! throws if the binding is used outside the span from onCreateView to onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentFilterNameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val nombre = Xtudr.filterName
        // The sentinel is displayed as empty so it is never edited as if it were a real name.
        if (nombre == "Cualquiera") {
            binding.filternameEditText.setText("")
        } else {
            binding.filternameEditText.setText(nombre)
        }
    }

    override fun onPause() {
        super.onPause()
        guardaName()
        // Runs after the save, so the text has been read before the keyboard mode changes; it is
        // skipped when no activity is attached.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    private fun updateFilters(value: String) {
        Xtudr.filterName = value
    }

    private fun guardaName() {
        var name = binding.filternameEditText.text.toString()
        // Empty text becomes the sentinel, which is stored like any name, so clearing the field
        // removes the name filter.
        if (name == "") name = "Cualquiera"
        updateFilters(name)
        atualizafilter()
    }

    /**
     * Only a GridActivity host is told; with any other host the cast yields null and nothing
     * happens.
     */
    private fun atualizafilter() {
        (activity as? GridActivity)?.actualizafiltername()
    }

    override fun isSheetAlwaysExpanded(): Boolean = true
    override fun getExpandedHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getBackgroundColor(): Int = Color.DKGRAY
}
