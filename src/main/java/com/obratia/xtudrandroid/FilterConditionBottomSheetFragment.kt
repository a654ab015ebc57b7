package com.obratia.xtudrandroid

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obratia.xtudrandroid.databinding.FragmentFilterConditionBinding

/**
 * Condition filter sheet that writes Xtudr.filterCondition and tells GridActivity directly
 * instead of posting notifications.
 */
class FilterConditionBottomSheetFragment() : SuperBottomSheetFragment() {

    // Propiedades sin inicialización tardía
    private var _binding: FragmentFilterConditionBinding? = null
    private val binding get() = _binding!!  // Accede a la propiedad cuando esté inicializada

    // Método onCreateView con ViewBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflar el layout usando ViewBinding
        _binding = FragmentFilterConditionBinding.inflate(inflater, container, false)
        return binding.root  // Devuelve la vista raíz desde ViewBinding
    }

    // Limpiar binding cuando se destruye la vista
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun getExpandedHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getBackgroundColor(): Int = Color.DKGRAY
    override fun isSheetAlwaysExpanded(): Boolean = true

    // Inicializar la configuración cuando la vista es creada
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Index order is significant: 0 is "any", then the three conditions in the same order as
        // the keys in guardaCondition.
        val conditions = arrayOf(
            resources.getString(R.string.text_cualquiera),
            resources.getString(R.string.txt_amo),
            resources.getString(R.string.txt_esclavo),
            resources.getString(R.string.txt_switch)
        )

        // Configurar el NumberPicker (filterconditionPicker)
        binding.filterconditionPicker.apply {
            minValue = 0
            // Must stay equal to conditions.size - 1.
            maxValue = 3
            displayedValues = conditions

            // Establecer el valor seleccionado basado en el filtro actual
            value = arrayOf("Cualquiera", "Amo", "Esclavo", "Switch")
                .indexOf(Xtudr.filterCondition).takeIf { it >= 0 } ?: 0
        }
    }

    // Llamar a guardaCondition cuando el fragmento se pausa
    override fun onPause() {
        super.onPause()
        guardaCondition()
    }

    // Función para guardar la condición seleccionada
    private fun guardaCondition() {
        // Labels are compared with the localized strings and turned back into fixed keys; any
        // label that does not match is stored as "Cualquiera".
        val selected = binding.filterconditionPicker.displayedValues[binding.filterconditionPicker.value]
        val selectedValue = when {
            selected == resources.getString(R.string.txt_amo) -> "Amo"
            selected == resources.getString(R.string.txt_esclavo) -> "Esclavo"
            selected == resources.getString(R.string.txt_switch) -> "Switch"
            else -> "Cualquiera"
        }
        // Unlike the Results variant, "Cualquiera" is written too, so picking "any" resets the
        // filter.
        updateFilters(selectedValue)
        atualizafilter()
    }

    // Función para actualizar los filtros en la interfaz (al GridActivity)
    private fun atualizafilter() {
        (activity as? GridActivity)?.actualizafiltercondition()
    }

    // Función para actualizar el filtro en el objeto Xtudr
    private fun updateFilters(value: String) {
        // The stored keys ("Amo", "Esclavo", "Switch") are fixed Spanish words, independent of the
        // UI language.
        Xtudr.filterCondition = value
    }
}
