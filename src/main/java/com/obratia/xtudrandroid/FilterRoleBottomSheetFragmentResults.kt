package com.obratia.xtudrandroid

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.databinding.FragmentFilterRoleBinding

/**
 * Bottom sheet that lets the user pick a role filter, stores it in Xtudr.filterRole on
 * pause and posts two refresh notifications.
 */
class FilterRoleBottomSheetFragmentResults : SuperBottomSheetFragment() {

    private var _binding: FragmentFilterRoleBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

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
        var usuariofilter_role = Xtudr.filterRole
        
        // Seleccionamos en el selector el rol guardado por el usuario
          binding.filterrolePicker.minValue= 0
          binding.filterrolePicker.maxValue = 3
          binding.filterrolePicker.displayedValues = arrayOf(resources.getString(R.string.text_cualquiera),resources.getString(R.string.txt_rolact),resources.getString(R.string.txt_rolpas),resources.getString(R.string.txt_rolvers))

            if (usuariofilter_role != "Cualquiera"){
                // The saved role is a fixed key; it is matched against the keys in picker order,
                // and a value that matches none selects index 0.
                binding.filterrolePicker.value = arrayOf("Cualquiera", "activo", "pasivo", "versátil").indexOf(usuariofilter_role).coerceAtLeast(0)
            }else{
                binding.filterrolePicker.value = 0
            }
           
    }

    override fun onPause() {
        super.onPause()
        guardaRole()
    }

    private fun updateFilters(key: String, value: String) {
        when (key) {
            "filter_role" -> Xtudr.filterRole = value
        }
    }

    private fun guardaRole(){
      
        // The picker value is an index into displayedValues, so index 0 is always the "any" label.
        val selectedroleItem = binding.filterrolePicker.displayedValues[binding.filterrolePicker.value]
       
        // The localized "any" label is turned into the fixed token "Cualquiera" so the stored
        // filter does not depend on the UI language.
        var atualiza: String = if (selectedroleItem.toString() == resources.getString(R.string.text_cualquiera)) "Cualquiera" else selectedroleItem.toString()
        
        // When "any" is picked, Xtudr.filterRole is reset to "Cualquiera".
        if (atualiza != "Cualquiera") {
             if (atualiza == resources.getString(R.string.txt_rolact)) {
                 atualiza = "activo"
             }else if (atualiza == resources.getString(R.string.txt_rolpas)) {
                atualiza = "pasivo"
             }else if (atualiza == resources.getString(R.string.txt_rolvers)) {
                atualiza = "versátil"
             }
         }
         updateFilters("filter_role", atualiza)
         // Both notifications are posted on every pause.
         NotificationCenter.defaultCenter().postNotification("actualizafilterrole")
         NotificationCenter.defaultCenter().postNotification("actualizafilterroleResults")
    }

    override fun getExpandedHeight(): Int {

        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun getBackgroundColor(): Int = Color.DKGRAY

    override fun isSheetAlwaysExpanded(): Boolean = true

}
