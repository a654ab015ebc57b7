package com.obratia.xtudrandroid

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.databinding.FragmentFilterConditionBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Results-screen variant of the condition sheet; it signals changes through NotificationCenter
 * instead of calling GridActivity.
 */
class FilterConditionBottomSheetFragmentResults() : SuperBottomSheetFragment() {

    // Propiedades sin inicialización tardía
    private var _binding: FragmentFilterConditionBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    val binding get() = _binding!!  // Solo se accede cuando está inicializado

    // Inflar el layout y devolver la vista raíz
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflar el layout con ViewBinding
        _binding = FragmentFilterConditionBinding.inflate(inflater, container, false)
        return binding.root  // Usamos la vista raíz desde ViewBinding
    }

    // Limpiar binding cuando se destruya la vista
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun getExpandedHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getBackgroundColor(): Int = Color.DKGRAY
    override fun isSheetAlwaysExpanded(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The filter value is read on Dispatchers.Default, and the picker is updated only after
        // switching back to Main, because views may only be touched on the main thread.
        lifecycleScope.launch(Dispatchers.Default) {
            val user = Xtudr.filterCondition

            withContext(Dispatchers.Main){
                // Configurar el NumberPicker
                binding.filterconditionPicker.apply {
                    minValue = 0
                    // Must equal the number of displayed labels minus one.
                    maxValue = 3
                    displayedValues = arrayOf(
                        resources.getString(R.string.text_cualquiera),
                        resources.getString(R.string.txt_amo),
                        resources.getString(R.string.txt_esclavo),
                        resources.getString(R.string.txt_switch)
                    )

                    if (user != "Cualquiera") {
                        // Looks the stored key up among the keys, which follow the order of the labels.
                        value = arrayOf("Cualquiera", "Amo", "Esclavo", "Switch").indexOf(user)
                    } else {
                        value = 0  // Primera posición si el valor es "Cualquiera"
                    }
                }

            }
        }.start()


    }

    // Llamar a guardaCondition cuando el fragmento se pausa
    override fun onPause() {
        super.onPause()
        guardaCondition()
    }

    // Función para actualizar los filtros
    private fun updateFilters(filterType: String, value: String) {
        if (filterType == "filter_condition") Xtudr.filterCondition = value
    }

    // Función para guardar la condición seleccionada
    private fun guardaCondition() {
        // The picker index points into displayedValues, which are localized labels.
        val selected = binding.filterconditionPicker.displayedValues[binding.filterconditionPicker.value]
        var selectedValue = selected.toString()
        if (selectedValue == resources.getString(R.string.text_cualquiera)) {
            selectedValue = "Cualquiera"
        }

        // Choosing "any" stores the "Cualquiera" key, replacing the earlier filter value.
        if (selectedValue != "Cualquiera") {
            if (selectedValue == resources.getString(R.string.txt_amo)) {
                selectedValue = "Amo"
            } else if (selectedValue == resources.getString(R.string.txt_esclavo)) {
                selectedValue = "Esclavo"
            } else if (selectedValue == resources.getString(R.string.txt_switch)) {
                selectedValue = "Switch"
            }
        }
        updateFilters("filter_condition", selectedValue)

        // Both notifications fire on every pause, whether or not the filter changed.
        NotificationCenter.defaultCenter().postNotification("actualizafiltercondition")
        NotificationCenter.defaultCenter().postNotification("actualizafilterconditionResults")

    }
}
