/*
 * Bottom sheet that lets the user pick a body-type filter from a ten-entry number picker and saves
 * the choice when the sheet pauses. onViewCreated fills the picker with localized labels and
 * selects the entry that matches the stored key. onPause maps the selected label back to a fixed
 * key, stores it in Xtudr.contextUtils and in the "XtudrPref" shared preferences, and, when the
 * host is GridActivity, updates that activity's filter checkbox. The binding exists only between
 * onCreateView and onDestroyView, so both picker reads rely on running inside that window.
 */
package unnamed

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.obratia.xtudrandroid.GridActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr

class BodyFilterFragment : BaseBottomSheetFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views once they
     * are destroyed.
     */
    private var binding: FilterBodyBinding? = null

    override val backgroundDim: Int
        get() = Color.DKGRAY

    override val expandedHeight: Int
        get() = -2

    override val isSheetAlwaysExpanded: Boolean
        get() = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val newBinding = FilterBodyBinding.inflate(inflater, container)
        binding = newBinding
        return newBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // displayedValues are the labels set in onViewCreated, and value is the selected index
        // from 0 to 9, so the label is looked up and compared against each resource string.
        val lista_opciones: Array<String> = binding!!.picker.displayedValues
        val index: Int = binding!!.picker.value
        // Stored filter values are fixed keys, independent of the display language
        val bodyValue = if (lista_opciones[index] == resources.getString(R.string.txt_bodat)) {
            "atlético"
        } else if (lista_opciones[index] == resources.getString(R.string.txt_bodcul)) {
            "culturista"
        } else if (lista_opciones[index] == resources.getString(R.string.txt_boddel)) {
            "delgado"
        } else if (lista_opciones[index] == resources.getString(R.string.txt_bodfib)) {
            "fibrado"
        } else if (lista_opciones[index] == resources.getString(R.string.txt_bodfuer)) {
            "fuerte"
        } else if (lista_opciones[index] == resources.getString(R.string.txt_bodgor)) {
            "gordo"
        } else if (lista_opciones[index] == resources.getString(R.string.txt_bodmus)) {
            "musculoso"
        } else if (lista_opciones[index] == resources.getString(R.string.txt_bodnorm)) {
            "normal"
        } else if (lista_opciones[index] == resources.getString(R.string.txt_bodob)) {
            "obeso"
        } else {
            "Cualquiera"
        }
        // The key is kept in memory and also persisted under "usuariofilter_body"; apply() writes
        // the preferences in the background.
        val utils = Xtudr.contextUtils
        utils.setUsuariofilterBody(bodyValue)

        val prefs = ContextUtils.getAppContext().getSharedPreferences("XtudrPref", 0)
        val editor = prefs.edit()
        editor.putString("usuariofilter_body", bodyValue)
        editor.apply()

        // A safe cast, so under any other host activity only the storing above happens.
        val gridActivity: GridActivity? = activity as? GridActivity

        if (gridActivity != null) {
            // Reads back the key just stored and turns it into a localized label; a key outside
            // the list is shown unchanged.
            var label: String = utils.getUsuariofilterBody()
            label = when (label) {
                "fuerte" -> getStringResource(gridActivity, R.string.txt_bodfuer)
                "normal" -> getStringResource(gridActivity, R.string.txt_bodnorm)
                "fibrado" -> getStringResource(gridActivity, R.string.txt_bodfib)
                "culturista" -> getStringResource(gridActivity, R.string.txt_bodcul)
                "gordo" -> getStringResource(gridActivity, R.string.txt_bodgor)
                "obeso" -> getStringResource(gridActivity, R.string.txt_bodob)
                "musculoso" -> getStringResource(gridActivity, R.string.txt_bodmus)
                "atlético" -> getStringResource(gridActivity, R.string.txt_bodat)
                "Cualquiera" -> getStringResource(gridActivity, R.string.cualquiera)
                "delgado" -> getStringResource(gridActivity, R.string.txt_boddel)
                else -> label
            }

            // The checkbox text is the fbody string, a space, then the label, e.g. "<fbody>
            // <txt_boddel text>" for "delgado".
            val text: String = if (utils.getUsuariofilterBody() != "Cualquiera") {
                gridActivity.resources.getString(R.string.fbody) + " " + label
            } else {
                gridActivity.resources.getString(R.string.fbody) + " " +
                        gridActivity.resources.getString(R.string.cualquiera)
            }

            // With no filter the checkbox is unchecked and tinted colorTextSecond; with any filter
            // it is checked and tinted colorOrange.
            if (utils.getUsuariofilterBody() == "Cualquiera") {
                gridActivity.sideFiltersBinding.filterCheckBox.isChecked = false
                val tint = ContextCompat.getColorStateList(gridActivity, R.color.colorTextSecond)
                gridActivity.sideFiltersBinding.filterCheckBox.buttonTintList = tint
            } else {
                gridActivity.sideFiltersBinding.filterCheckBox.isChecked = true
                val tint = ContextCompat.getColorStateList(gridActivity, R.color.colorOrange)
                gridActivity.sideFiltersBinding.filterCheckBox.buttonTintList = tint
            }

            gridActivity.sideFiltersBinding.filterCheckBox.text = text
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order here must match the key array below, because the picker index is the only link
        // between a label and its key.
        val options: Array<String> = arrayOf(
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
        val picker = binding!!.picker
        picker.minValue = 0
        // Nine is the last index of the ten options.
        picker.maxValue = 9
        picker.displayedValues = options
        // The stored key is matched against the fixed keys, listed in the same order as options.
        // A stored value that is not among them gives -1, which selects index 0.
        val position = arrayOf("Cualquiera", "atlético", "culturista", "delgado", "fibrado", "fuerte", "gordo", "musculoso", "normal", "obeso")
            .indexOf(Xtudr.contextUtils.getUsuariofilterBody())
        picker.value = if (position < 0) 0 else position
    }
}
