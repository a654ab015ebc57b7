/*
 * Lets the user pick a role filter from a four-position wheel and stores it as a Spanish key in
 * Xtudr.filterRole. setupRolePicker fills the wheel with localized labels and positions it from
 * the stored key. guardaRole, called from onPause, maps the selected label back to a key, stores
 * it, and asks a GridActivity host to refresh.
 */
package com.obratia.xtudrandroid

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obratia.xtudrandroid.databinding.FragmentFilterRoleBinding

class FilterRoleBottomSheetFragment : SuperBottomSheetFragment() {

    private var _binding: FragmentFilterRoleBinding? = null
    /**
     * Throws if used outside the view lifetime; onDestroyView nulls _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentFilterRoleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRolePicker()
    }

    private fun setupRolePicker() {
        // The label order must match the key list used for positioning: any, activo, pasivo,
        // versátil.
        val values = arrayOf(
            resources.getString(R.string.text_cualquiera),
            resources.getString(R.string.txt_rolact),
            resources.getString(R.string.txt_rolpas),
            resources.getString(R.string.txt_rolvers)
        )
        // For example, a stored "pasivo" opens the wheel at index 2, and "versátil" opens it at 3.
        binding.filterrolePicker.apply {
            minValue = 0
            maxValue = 3
            displayedValues = values
            // Stored roles are Spanish keys and values are localized labels, so the key is looked
            // up among the keys, in the labels' order; a miss falls back to 0 ("any").
            value = arrayOf("Cualquiera", "activo", "pasivo", "versátil").indexOf(Xtudr.filterRole)
                .takeIf { it >= 0 } ?: 0
        }
    }

    override fun onPause() {
        super.onPause()
        guardaRole()
    }

    private fun guardaRole() {
        val selection = binding.filterrolePicker.displayedValues[binding.filterrolePicker.value]
        // The else branch covers the "any" label and any label not matched above, so every
        // selection stores one of the four keys.
        val role = when (selection) {
            resources.getString(R.string.txt_rolact) -> "activo"
            resources.getString(R.string.txt_rolpas) -> "pasivo"
            resources.getString(R.string.txt_rolvers) -> "versátil"
            else -> "Cualquiera"
        }
        // The role is stored before GridActivity is asked to refresh.
        updateFilters(role)
        atualizafilter()
    }

    /**
     * A safe cast: hosts other than GridActivity get no call.
     */
    private fun atualizafilter() {
        (activity as? GridActivity)?.actualizafilterrole()
    }

    private fun updateFilters(value: String) {
        Xtudr.filterRole = value
    }

    override fun isSheetAlwaysExpanded(): Boolean = true
    override fun getExpandedHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getBackgroundColor(): Int = Color.DKGRAY
}
