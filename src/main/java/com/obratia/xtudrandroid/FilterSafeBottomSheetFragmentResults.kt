/*
 * Offers the same four-option picker over Xtudr.filterSafe, but broadcasts the refresh through
 * NotificationCenter instead of calling the host activity. onViewCreated fills the picker with
 * localized labels and selects the index of the saved token. onPause turns the selected label back
 * into a token, stores it, then posts two notifications by name. Because the value is stored
 * before posting, observers that read Xtudr.filterSafe after a notification see the new token.
 */
package com.obratia.xtudrandroid

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.databinding.FragmentFilterSafeBinding

class FilterSafeBottomSheetFragmentResults : SuperBottomSheetFragment() {

    /**
     * Valid only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentFilterSafeBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        super.onCreateView(inflater, container, savedInstanceState)

        _binding = FragmentFilterSafeBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var usuariofilter_safe = Xtudr.filterSafe
        
          // Select the value saved by the user in the picker
              binding.filtersafePicker.minValue= 0
              // The range 0..3 gives one index per label in the array set next and per token in
              // the lookup array.
              binding.filtersafePicker.maxValue = 3
              binding.filtersafePicker.displayedValues = arrayOf(resources.getString(R.string.text_cualquiera),resources.getString(R.string.txt_nunca),resources.getString(R.string.txt_habitual),resources.getString(R.string.txt_siempre))
         
           if (usuariofilter_safe != "Cualquiera"){
               // The saved token is language-independent, so it is matched against the token list.
               binding.filtersafePicker.value = arrayOf("Cualquiera", "Nunca", "Habitualmente", "Siempre").indexOf(usuariofilter_safe).coerceAtLeast(0)
           }else{
                binding.filtersafePicker.value = 0
            }
           
    }

    override fun onPause() {
        super.onPause()
        guardaSafe()
    }

    /**
     * Only the key "filter_safe" writes anything; any other key falls through the when and changes
     * nothing.
     */
    private fun updateFilters(key: String, value: String) {
        when (key) {
            "filter_safe" -> Xtudr.filterSafe = value
        }
    }

    private fun guardaSafe(){
      
        // The picker value is an index, so this yields the label text currently shown.
        val selectedSafe = binding.filtersafePicker.displayedValues[binding.filtersafePicker.value]
       
        // Example: with the first label selected, atualiza becomes "Cualquiera" and the mapping
        // below is skipped. Otherwise it starts as the localized label.
        var atualiza: String = if (selectedSafe.toString() == resources.getString(R.string.text_cualquiera)) "Cualquiera" else selectedSafe.toString()
        
        // Picking "any" resets Xtudr.filterSafe to "Cualquiera".
        if (atualiza != "Cualquiera") {
             // Each localized label is turned back into the token that the lookup in onViewCreated
             // expects, so reopening the sheet reselects it.
             if (atualiza == resources.getString(R.string.txt_nunca)) {
                 atualiza = "Nunca"
             }else if (atualiza == resources.getString(R.string.txt_siempre)) {
                atualiza = "Siempre"
             }else if (atualiza == resources.getString(R.string.txt_habitual)) {
                atualiza = "Habitualmente"
             }
         }
         // The key must match the when in updateFilters exactly, or the selection is not stored.
         updateFilters("filter_safe", atualiza)
         // Both notifications fire on every pause.
         NotificationCenter.defaultCenter().postNotification("actualizafiltersafe")
         NotificationCenter.defaultCenter().postNotification("actualizafiltersafeResults")
    }

    override fun getExpandedHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun getBackgroundColor(): Int = Color.DKGRAY

    override fun isSheetAlwaysExpanded(): Boolean = true
}
