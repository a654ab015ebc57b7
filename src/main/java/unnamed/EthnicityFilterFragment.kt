/*
 * Bottom sheet that lets the user pick an ethnicity filter from a seven-entry number picker and
 * saves the choice when the sheet pauses. onCreateView inflates the binding, onViewCreated fills
 * the picker with localized labels and selects the stored value, and onPause maps the chosen label
 * back to a fixed key. onPause writes that key to both Xtudr.preferenceStore and the "XtudrPref"
 * shared preferences, then refreshes the ethnicity checkbox of a hosting GridActivity. Keys stay
 * the same in every language, while labels come from string resources, so both directions of the
 * mapping must list the same six ethnicities.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import com.obratia.xtudrandroid.GridActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr

class EthnicityFilterFragment : SuperBottomSheetFragment() {

    override fun onPause() {
        super.onPause()

        //guardamos la etnia
        val num = binding!!.numberPicker.value



        // The picker value is an index into displayedValues (0..6), so index 0 yields the
        // localized "any" label.
        val nombre = binding!!.numberPicker.displayedValues[num].toString()

        var etnia = nombre

        if (etnia == getString(R.string.text_cualquiera)) {
            etnia = "Cualquiera"
        }

        // A specific choice is mapped to its key before it is written; selecting "any" writes the
        // "Cualquiera" key.
        if (etnia != "Cualquiera") {


           // Each localized label maps back to its key, and a label that matches none passes
           // through unchanged.
           etnia = when(etnia)
           {
               getString(R.string.txt_etarab)-> "Árabe"
               getString(R.string.txt_etasian)-> "Asiático"
               getString(R.string.txt_etblanco)-> "Blanco"
               getString(R.string.txt_etlatin)-> "Latino"
               getString(R.string.txt_etnegro)-> "Negro"
               getString(R.string.txt_etotra)-> "Otra"

               else -> etnia
           }

            // The same key is stored both in the preference store and directly in shared
            // preferences, so readers of either source see the new filter.
            Xtudr.preferenceStore.setUsuariofilterEthnicy(etnia)

            val mSettings = UserSettings.getAppContext().getSharedPreferences("XtudrPref", Context.MODE_PRIVATE)
            val editor = mSettings.edit()
            // apply writes asynchronously and does not report failure.
            editor.putString("usuariofilter_ethnicy", etnia).apply()

        }
        else {
            Xtudr.preferenceStore.setUsuariofilterEthnicy(etnia)
            UserSettings.getAppContext().getSharedPreferences("XtudrPref", Context.MODE_PRIVATE).edit().putString("usuariofilter_ethnicy", etnia).apply()
        }



        // If the sheet is not hosted by a GridActivity, the filter is still saved, but no checkbox
        // is updated.
        val activity = activity as? GridActivity ?: return


        var ttcc = ""
        //filtro de perfiles?
        if (Xtudr.preferenceStore.getUsuariofilterEthnicy() != "Cualquiera") {
            ttcc = Xtudr.preferenceStore.getUsuariofilterEthnicy()


            // The stored key is turned back into its localized label for display. For example,
            // picking the txt_etlatin label stores "Latino", and the checkbox then reads the
            // fethnicy text, a space, and that label.
            ttcc = when(ttcc) {

                "Blanco" -> MiscUtils.getStringResource(activity, R.string.txt_etblanco)
                "Asiático" -> MiscUtils.getStringResource(activity, R.string.txt_etasian)
                "Latino" -> MiscUtils.getStringResource(activity, R.string.txt_etlatin)
                "Negro" -> MiscUtils.getStringResource(activity, R.string.txt_etnegro)
                "Árabe" -> MiscUtils.getStringResource(activity, R.string.txt_etarab)
                "Otra" -> MiscUtils.getStringResource(activity, R.string.txt_etotra)
                else -> ttcc
            }

            ttcc = StringUtils.concat(activity.resources.getString(R.string.fethnicy), " ", ttcc)
        }
        else
            ttcc = StringUtils.concat(activity.resources.getString(R.string.fethnicy), " ", activity.resources.getString(R.string.cualquiera))


            // An active filter checks the box and tints it orange, and "Cualquiera" unchecks it
            // with the secondary text colour.
            if (Xtudr.preferenceStore.getUsuariofilterEthnicy() != "Cualquiera") {
                (activity.sideFiltersBinding.ethnicityCheck as CheckBox).isChecked = true
                val cColor = ContextCompat.getColorStateList(activity, R.color.colorOrange)
                (activity.sideFiltersBinding.ethnicityCheck as CheckBox).setButtonTintList(cColor)
            }
            else {
                (activity.sideFiltersBinding.ethnicityCheck as CheckBox).isChecked = false
                val cColor = ContextCompat.getColorStateList(activity, R.color.colorTextSecond)
                (activity.sideFiltersBinding.ethnicityCheck as CheckBox).setButtonTintList(cColor)
            }


        (activity.sideFiltersBinding.ethnicityCheck as CheckBox).text = ttcc
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //etnia
        val etnia = Xtudr.preferenceStore.getUsuariofilterEthnicy()

        //Set up views
        binding!!.numberPicker.minValue = 0
        // maxValue 6 matches the seven labels below, and their order defines the index each value
        // maps to.
        binding!!.numberPicker.maxValue = 6
        val tabc = arrayOf(getString(R.string.text_cualquiera), getString(R.string.txt_etarab), getString(R.string.txt_etasian), getString(R.string.txt_etblanco), getString(R.string.txt_etlatin), getString(R.string.txt_etnegro), getString(R.string.txt_etotra))
        binding!!.numberPicker.displayedValues = tabc

        //valor predeterminado
        if (etnia != "Cualquiera") {
            val label = when(etnia) {
                "Árabe" -> getString(R.string.txt_etarab)
                "Asiático" -> getString(R.string.txt_etasian)
                "Blanco" -> getString(R.string.txt_etblanco)
                "Latino" -> getString(R.string.txt_etlatin)
                "Negro" -> getString(R.string.txt_etnegro)
                "Otra" -> getString(R.string.txt_etotra)
                else -> etnia
            }
            // The stored key is converted to its label and then located in the picker; indexOf
            // returns -1 when the label is absent.
            val position = binding!!.numberPicker.displayedValues.indexOf(label)
            binding!!.numberPicker.value = position
        } else binding!!.numberPicker.value = 0
    }

    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses throughout assume the view
     * exists.
     */
    var binding: FilterBodyBinding? = null


    override fun getExpandedHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun isSheetAlwaysExpanded(): Boolean {
        return true
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FilterBodyBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy once the view is destroyed.
        binding = null
    }

    override fun getBackgroundColor(): Int {
        return Color.DKGRAY
    }
}
