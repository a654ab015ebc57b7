/*
 * Bottom sheet holding a four-entry picker for the safe-content search filter. onViewCreated fills
 * the picker with localized labels and selects the stored filter. onPause maps the chosen label
 * back to a fixed key, stores it in the shared singleton and in shared preferences, and posts two
 * update events. The binding exists only between onCreateView and onDestroyView, so both callbacks
 * rely on the view being alive.
 */
package unnamed

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr

class SafeSearchFilterFragment : BaseBottomSheetFragment() {
    private var binding: FilterBodyBinding? = null

    override fun getExpandedHeight(): Int {
        return -2
    }

    override fun getBackgroundColor(): Int {
        return -12303292
    }

    override fun isAlwaysExpanded(): Boolean {
        return true
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        super.onCreateView(layoutInflater, viewGroup, bundle)
        val newBinding = FilterBodyBinding.inflate(layoutInflater, viewGroup)
        this.binding = newBinding
        val rootLayout = newBinding.root
        return rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        val edit: SharedPreferences.Editor
        super.onPause()
        val numberPicker: NumberPicker = binding!!.numberPicker
        val displayedValues: Array<String> = numberPicker.displayedValues
        // The picker value is an index into displayedValues. With the order set in onViewCreated,
        // index 2 gives the txt_habitual label.
        val textEdContentIdx = displayedValues[numberPicker.value]
        // Each localized label is turned into its stored key; for example, the txt_siempre label
        // becomes "Siempre". A label that matches none of the cases is stored exactly as shown.
        var value = if (textEdContentIdx.toString() == resources.getString(R.string.text_cualquiera))
            "Cualquiera"
        else
            textEdContentIdx.toString()
        if (value != "Cualquiera") {

            if (value == resources.getString(R.string.txt_nunca)) {
                value = "Nunca"
            } else if (value == resources.getString(R.string.txt_siempre)) {
                value = "Siempre"
            } else if (value == resources.getString(R.string.txt_habitual)) {
                value = "Habitualmente"
            }
        }
            Xtudr.getInstance().usuariofilterSafe = value
            // Mode 0 is Context.MODE_PRIVATE. apply writes the preference asynchronously.
            edit = UserSettings.appContext.getSharedPreferences("XtudrPref", 0).edit()
            edit.putString("usuariofilter_safe", value)
            edit.apply()
        // Both events are posted on every pause.
        Analytics.defaultInstance.post("actualizafiltersafe")
        Analytics.defaultInstance.post("actualizafiltersafeResults")
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val filterSafe = Xtudr.getInstance().usuariofilterSafe
        val numberPicker: NumberPicker = binding!!.numberPicker
        numberPicker.minValue = 0
        numberPicker.maxValue = 3
        numberPicker.displayedValues = arrayOf(
            resources.getString(R.string.text_cualquiera),
            resources.getString(R.string.txt_nunca),
            resources.getString(R.string.txt_habitual),
            resources.getString(R.string.txt_siempre)
        )

        if (filterSafe != "Cualquiera") {
            // The lookup list follows the same order as displayedValues, so a stored
            // "Habitualmente" selects index 2.
            numberPicker.value = listOf("Cualquiera", "Nunca", "Habitualmente", "Siempre").indexOf(filterSafe)
        } else {
            numberPicker.value = 0
        }
    }
}
