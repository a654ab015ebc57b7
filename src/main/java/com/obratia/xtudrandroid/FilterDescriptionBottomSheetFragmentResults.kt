/*
 * Edits the free-text description filter kept in Xtudr.filterDescription. onViewCreated copies the
 * stored value into the text field. onPause writes the field back through guardaDesc and posts two
 * NotificationCenter names so listeners can refresh. The binding is only valid between
 * onCreateView and onDestroyView, and the save runs in onPause, which the fragment lifecycle calls
 * before onDestroyView.
 */
package com.obratia.xtudrandroid

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.databinding.FragmentFilterDescriptionBinding

class FilterDescriptionBottomSheetFragmentResults : SuperBottomSheetFragment() {

    private var _binding: FragmentFilterDescriptionBinding? = null
    /**
     * Non-null accessor; the !! throws if it is used before onCreateView or after onDestroyView
     * has cleared _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentFilterDescriptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val descripcion = Xtudr.filterDescription
        // The sentinel is shown as an empty field, so the user never edits the literal
        // "Cualquiera" as if it were text.
        if (descripcion == "Cualquiera") {
            binding.filterdescriptionEditText.setText("")
        } else {
            binding.filterdescriptionEditText.setText(descripcion)
        }
    }

    override fun onPause() {
        super.onPause()
        // The value is saved before the keyboard mode of the host window is changed; with no
        // activity attached, the mode change is skipped.
        guardaDesc()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    /**
     * Only the "filter_description" key writes; any other key is ignored and leaves the filter
     * unchanged.
     */
    private fun updateFilters(key: String, value: String) {
        if (key == "filter_description") Xtudr.filterDescription = value
    }

    private fun guardaDesc() {
        var desc = binding.filterdescriptionEditText.text.toString()
        // An empty field maps to the sentinel, which is stored like any other value, so clearing
        // the field removes the previous stored description.
        if (desc == "") desc = "Cualquiera"
        updateFilters("filter_description", desc)
        NotificationCenter.defaultCenter().postNotification("actualizafilterdescription")
        NotificationCenter.defaultCenter().postNotification("actualizafilterdescriptionResults")
    }

    override fun isSheetAlwaysExpanded(): Boolean = true
    override fun getExpandedHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getBackgroundColor(): Int = Color.DKGRAY
}
