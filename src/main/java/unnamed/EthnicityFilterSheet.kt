/*
 * Shows a bottom sheet with a seven-entry picker of localized ethnicity labels for the search
 * filter. The binding exists only between onCreateView and onDestroyView, and onViewCreated and
 * onPause both rely on it being set. On creation, the stored filter key selects the matching
 * entry. On pause, the shown label is mapped back to a fixed stored key, written to the user
 * settings and shared preferences, and announced through two channel events.
 */
package unnamed

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr

class EthnicityFilterSheet : BaseSheetFragment() {

    @JvmField
    var binding: PickerSheetBinding? = null

    override fun getBackgroundColor(): Int {
        return Color.DKGRAY
    }

    /**
     * -2 equals the value of ViewGroup.LayoutParams.WRAP_CONTENT.
     */
    override fun getExpandedHeight(): Int {
        return -2
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        super.onCreateView(inflater, group, bundle)
        val binding = PickerSheetBinding.inflate(inflater, group)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onPause() {
        super.onPause()
        // The picker value is an index into the displayed labels, so this reads the label the user
        // is on.
        var str: String = this.binding!!.picker.getDisplayedValues()[this.binding!!.picker.getValue()].toString()
        // The "any" label is checked on its own first. The other labels are checked only when it
        // did not match. A label that matches none of them is stored as the localized text itself.
        if (str == resources.getString(R.string.text_cualquiera).toString()) {
            str = "Cualquiera"
        }
        if (str != "Cualquiera") {
            if (str == resources.getString(R.string.txt_etarab).toString()) {
                str = "Árabe"
            } else if (str == resources.getString(R.string.txt_etasian).toString()) {
                str = "Asiático"
            } else if (str == resources.getString(R.string.txt_etblanco).toString()) {
                str = "Blanco"
            } else if (str == resources.getString(R.string.txt_etlatin).toString()) {
                str = "Latino"
            } else if (str == resources.getString(R.string.txt_etnegro).toString()) {
                str = "Negro"
            } else if (str == resources.getString(R.string.txt_etotra).toString()) {
                str = "Otra"
            }
        }
        val mUsuarioSettings = Xtudr.userSettings
        // Mode 0 is Context.MODE_PRIVATE.
        val sharedPreferences = UserSettings.appContext().getSharedPreferences("XtudrPref", 0)
        mUsuarioSettings.setEthnicityFilter(str)
        val edit = sharedPreferences.edit()
        edit.putString("usuariofilter_ethnicy", str)
        // apply() writes to disk asynchronously, while the in-memory settings were already updated
        // above.
        edit.apply()
        val channel = FireBaseLogging.channel
        // Two separate events are posted, so listeners for the filter itself and for its results
        // both get notified.
        channel.current().post("actualizafilterethnicy")
        channel.current().post("actualizafilterethnicyResults")
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val str = Xtudr.userSettings.getEthnicityFilter()
        this.binding!!.picker.setMinValue(0)
        // The range 0..6 gives seven slots and must match the lengths of both label arrays.
        this.binding!!.picker.setMaxValue(6)
        this.binding!!.picker.setDisplayedValues(arrayOf<String?>(resources.getString(R.string.text_cualquiera).toString(), resources.getString(R.string.txt_etarab).toString(), resources.getString(R.string.txt_etasian).toString(), resources.getString(R.string.txt_etblanco).toString(), resources.getString(R.string.txt_etlatin).toString(), resources.getString(R.string.txt_etnegro).toString(), resources.getString(R.string.txt_etotra).toString()))
        if (str != "Cualquiera") {
            // The key array must list values in the same order as the displayed labels. A stored
            // value not in it, such as a raw localized label saved by the fallback in onPause,
            // gives -1, which is passed to setValue unchanged.
            this.binding!!.picker.setValue(arrayOf("Cualquiera", "Árabe", "Asiático", "Blanco", "Latino", "Negro", "Otra").indexOf(str))
        } else {
            this.binding!!.picker.setValue(0)
        }
    }

    public override val isAlwaysExpanded: Boolean
        get() = true
}
