package com.obratia.xtudrandroid

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.obratia.xtudrandroid.databinding.FragmentFilterDescriptionBinding

/**
 * Free-text description filter sheet; "Cualquiera" stands for "no description filter".
 */
class FilterDescriptionBottomSheetFragment() : SuperBottomSheetFragment() {

    // Propiedades sin inicialización tardía
    private var _binding: FragmentFilterDescriptionBinding? = null
    private val binding get() = _binding!!  // Accede a la propiedad cuando esté inicializada

    // Método onCreateView con ViewBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflar el layout usando ViewBinding
        _binding = FragmentFilterDescriptionBinding.inflate(inflater, container, false)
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

    // Mostrar la descripción actual del filtro (vacía si es "Cualquiera")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val descripcion = Xtudr.filterDescription
        // The "Cualquiera" marker is never shown to the user; an empty field means no filter.
        binding.filterdescriptionEditText.setText(if (descripcion == "Cualquiera") "" else descripcion)
    }

    // Guardar la descripción y ocultar el teclado cuando el fragmento se pausa
    override fun onPause() {
        super.onPause()
        guardaDesc()
        // Hides the keyboard so it does not stay open over the activity after the sheet closes.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    // Función para guardar la descripción escrita ("Cualquiera" si está vacía)
    private fun guardaDesc() {
        val text = binding.filterdescriptionEditText.text.toString()
        // Only a completely empty field maps back to "Cualquiera"; whitespace-only text is stored
        // as it is.
        updateFilters(if (text.isEmpty()) "Cualquiera" else text)
        atualizafilter()
    }

    // Función para actualizar los filtros en la interfaz (al GridActivity)
    private fun atualizafilter() {
        (activity as? GridActivity)?.actualizafilterdescription()
    }

    // Función para actualizar el filtro en el objeto Xtudr
    private fun updateFilters(value: String) {
        // The activity reads this value when actualizafilterdescription runs, so it must be set
        // before that call.
        Xtudr.filterDescription = value
    }
}
