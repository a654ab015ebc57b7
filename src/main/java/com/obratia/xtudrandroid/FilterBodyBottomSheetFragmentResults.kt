package com.obratia.xtudrandroid

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.databinding.FragmentFilterBodyBinding

/**
 * Bottom sheet for choosing the body-type filter; it reads and writes Xtudr.filterBody and
 * announces changes through NotificationCenter.
 */
class FilterBodyBottomSheetFragmentResults() : SuperBottomSheetFragment() {

    // Propiedades sin inicialización tardía
    private var _binding: FragmentFilterBodyBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!  // Solo llama a la propiedad cuando esté inicializada

    // Método para inflar la vista
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflar el layout con ViewBinding
        _binding = FragmentFilterBodyBinding.inflate(inflater, container, false)

        return binding.root  // Devuelve la vista raíz desde ViewBinding

    }

    /**
     * Sheet height follows the content and always stays expanded, so all ten picker rows show at
     * once.
     */
    override fun getExpandedHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getBackgroundColor(): Int = Color.DKGRAY
    override fun isSheetAlwaysExpanded(): Boolean = true
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // Inicializar la configuración cuando la vista se haya creado
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read once when the view is built; the picker is not refreshed if the value changes while
        // the sheet is open.
        val usuario = Xtudr.filterBody

        // Configurar el NumberPicker
        binding.filterbodyPicker.apply {
            minValue = 0
            // Must equal displayedValues.size - 1; a new body type needs both a new string and a
            // larger maxValue.
            maxValue = 9
            displayedValues = arrayOf(
                resources.getString(R.string.text_cualquiera),
                resources.getString(R.string.txt_bodat),
                resources.getString(R.string.txt_bodcul),
                resources.getString(R.string.txt_boddel),
                resources.getString(R.string.txt_bodfib),
                resources.getString(R.string.txt_bodfuer),
                resources.getString(R.string.txt_bodgor),
                resources.getString(R.string.txt_bodmus),
                resources.getString(R.string.txt_bodnorm),
                resources.getString(R.string.txt_bodob)
            )

            // Establecer el valor inicial del NumberPicker si no es "Cualquiera"
            if (usuario != "Cualquiera") {
                // Matches the stored value against the fixed keys, in display order.
                value = listOf(
                    "Cualquiera", "atlético", "culturista", "delgado", "fibrado",
                    "fuerte", "gordo", "musculoso", "normal", "obeso"
                ).indexOf(usuario).coerceAtLeast(0)
            } else {
                value = 0  // Establecer a la primera posición si el valor es "Cualquiera"
            }
        }
    }

    // Guardar el valor seleccionado cuando el fragmento se pausa
    override fun onPause() {
        super.onPause()
        // Saving on pause stores the choice however the sheet is dismissed, with no separate
        // confirm button.
        guardaBody()
    }

    // Función para actualizar los filtros en el objeto Xtudr (del usuario)
    private fun updateFilters(filterType: String, value: String) {
        if (filterType == "filter_body") {
            Xtudr.filterBody = value
        }
    }

    // Función para guardar el valor del NumberPicker en los filtros del usuario
    private fun guardaBody() {
        // The picker index selects the localized label, which is then turned back into a fixed key
        // below.
        val selected = binding.filterbodyPicker.displayedValues[binding.filterbodyPicker.value]
        // Maps localized labels to language-independent keys; for example the label of txt_bodmus
        // is stored as "musculoso" in every locale.
        val selectedValue = when {
            selected == resources.getString(R.string.text_cualquiera) -> "Cualquiera"
            selected == resources.getString(R.string.txt_bodat) -> "atlético"
            selected == resources.getString(R.string.txt_bodcul) -> "culturista"
            selected == resources.getString(R.string.txt_boddel) -> "delgado"
            selected == resources.getString(R.string.txt_bodfib) -> "fibrado"
            selected == resources.getString(R.string.txt_bodfuer) -> "fuerte"
            selected == resources.getString(R.string.txt_bodgor) -> "gordo"
            selected == resources.getString(R.string.txt_bodmus) -> "musculoso"
            selected == resources.getString(R.string.txt_bodnorm) -> "normal"
            selected == resources.getString(R.string.txt_bodob) -> "obeso"
            else -> selected
        }

        // Guardar el valor seleccionado, incluido "Cualquiera"
        updateFilters("filter_body", selectedValue)

        // Notificar a través de NotificationCenter
        NotificationCenter.defaultCenter().postNotification("actualizafilterbody")
        NotificationCenter.defaultCenter().postNotification("actualizafilterbodyResults")
    }
}
