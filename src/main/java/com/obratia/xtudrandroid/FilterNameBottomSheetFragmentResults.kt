/*
 * Name filter sheet that loads Xtudr.filterName into the text field. On pause it saves the text
 * back and posts two NotificationCenter names rather than calling a host activity. An empty field
 * and the "Cualquiera" sentinel map to each other in both directions, on load and on save.
 */
package com.obratia.xtudrandroid

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.databinding.FragmentFilterNameBinding

class FilterNameBottomSheetFragmentResults : SuperBottomSheetFragment() {

    private var _binding: FragmentFilterNameBinding? = null
    /**
     * Throws when read after onDestroyView has set _binding to null.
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
        if (nombre == "Cualquiera") {
            binding.filternameEditText.setText("")
        } else {
            binding.filternameEditText.setText(nombre)
        }
    }

    override fun onPause() {
        super.onPause()
        // Saving happens before the soft-input mode of the host window is set to hidden.
        guardaName()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    /**
     * Only the "filter_name" key updates the filter; other keys are ignored.
     */
    private fun updateFilters(key: String, value: String) {
        if (key == "filter_name") Xtudr.filterName = value
    }

    private fun guardaName() {
        var name = binding.filternameEditText.text.toString()
        // Clearing the field resets the filter: the sentinel is stored in place of the old name.
        if (name == "") name = "Cualquiera"
        updateFilters("filter_name", name)
        // Both names are posted on every pause, even when the name did not change.
        NotificationCenter.defaultCenter().postNotification("actualizafiltername")
        NotificationCenter.defaultCenter().postNotification("actualizafilternameResults")
    }

    override fun isSheetAlwaysExpanded(): Boolean = true
    override fun getExpandedHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getBackgroundColor(): Int = Color.DKGRAY
}
