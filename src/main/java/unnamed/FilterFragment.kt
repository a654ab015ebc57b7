/*
 * Shows a four-choice number picker in an always-expanded dark dialog. It fills the picker from
 * the stored safe filter when the view is created and writes the choice back when the fragment
 * pauses. onPause maps the chosen label to a fixed key and saves it to Xtudr.preferenceStore and
 * to the XtudrPref shared preferences. If the host is a GridActivity, it then updates that
 * activity's side checkbox text, check state and tint. The binding exists only between
 * onCreateView and onDestroyView, and onPause reads the picker through it.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.obratia.xtudrandroid.GridActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr

class FilterFragment : BaseDialogFragment() {

    /**
     * Holds the inflated view between onCreateView and onDestroyView, and is null outside that
     * window.
     */
    var binding: FilterBodyBinding? = null
    override fun isAlwaysExpanded(): Boolean {
        return true
    }

    override fun getBackgroundColor(): Int {
        return Color.DKGRAY
    }

    override fun getExpandedHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FilterBodyBinding.inflate(inflater, container)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Reads the selected label rather than the index alone, so the key is found by comparing
        // against the same string resources that onViewCreated put into the picker.
        val mListValues = binding!!.picker.displayedValues
        val i = binding!!.picker.value
        val filter = mListValues[i]
        val filtro: String
        // A label that matches none of the three resources falls to the Cualquiera key; this
        // includes the first picker entry, which comes from text_cualquiera.
        filtro = when (filter) {
            resources.getString(R.string.txt_nunca) -> "Nunca"
            resources.getString(R.string.txt_habitual) -> "Habitualmente"
            resources.getString(R.string.txt_siempre) -> "Siempre"
            else -> "Cualquiera"
        }
        val h = Xtudr.preferenceStore
        h.setUsuariofilterSafe(filtro)
        // The same key is also written under usuariofilter_safe in the XtudrPref file, and apply
        // commits that write asynchronously.
        val filterEdit = UserSettings.getAppContext().getSharedPreferences("XtudrPref", 0).edit()
        filterEdit.putString("usuariofilter_safe", filtro)
        filterEdit.apply()
        // Only a GridActivity host gets its side filter refreshed; with any other host, only the
        // stored values change.
        val dashboardActivity = activity as? GridActivity
        dashboardActivity?.let {
            val usuario = h.getUsuariofilterSafe()
            // Turns the stored key back into a localized label, and an unrecognized key is shown
            // as stored.
            var valor = when (usuario) {
                "Habitualmente" -> ResourceUtils.getString(it, R.string.txt_habitual)
                "Siempre" -> ResourceUtils.getString(it, R.string.txt_siempre)
                "Nunca" -> ResourceUtils.getString(it, R.string.txt_nunca)
                "Cualquiera" -> ResourceUtils.getString(it, R.string.cualquiera)
                else -> usuario
            }
            valor = if (h.getUsuariofilterSafe() != "Cualquiera") {
                StringUtils.concat(it.resources.getString(R.string.fsafe), " ", valor)
            } else {
                StringUtils.concat(it.resources.getString(R.string.fsafe), " ", it.resources.getString(R.string.cualquiera))
            }

            val defaultPrefColor = ColorStateList.valueOf(it.getColor(R.color.colorOrange))
            val defaultPrefColorGris = ColorStateList.valueOf(it.getColor(R.color.colorTextSecond))
            // Any choice other than Cualquiera checks the box with the orange tint, and Cualquiera
            // unchecks it with the secondary text tint.
            if (h.getUsuariofilterSafe() != "Cualquiera") {
                (it.sideFiltersBinding.safeFilterCheck as CheckBox).isChecked = true
                (it.sideFiltersBinding.safeFilterCheck as CheckBox).buttonTintList = defaultPrefColor

            }else{
                (it.sideFiltersBinding.safeFilterCheck as CheckBox).isChecked = false
                (it.sideFiltersBinding.safeFilterCheck as CheckBox).buttonTintList = defaultPrefColorGris

            }
            (it.sideFiltersBinding.safeFilterCheck as CheckBox).text = valor
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Get filter from pref.
        val mListValues = arrayOf(
            resources.getString(R.string.text_cualquiera), resources.getString(R.string.txt_nunca),
            resources.getString(R.string.txt_habitual), resources.getString(R.string.txt_siempre)
        )
        binding!!.picker.minValue = 0
        binding!!.picker.maxValue = 3
        binding!!.picker.displayedValues = mListValues
        // Known keys map straight to their indexes; anything else is searched among the displayed
        // labels, so a stored localized label still finds its slot.
        var filter_user: Int? = when (val stored = Xtudr.preferenceStore.getUsuariofilterSafe()) {
            "Cualquiera" -> 0
            "Nunca" -> 1
            "Habitualmente" -> 2
            "Siempre" -> 3
            else -> mListValues.indexOf(stored)
        }
        // A value found nowhere gives indexOf -1, which becomes null and then index 0, so an
        // unrecognized stored string selects the first entry.
        filter_user = if (filter_user == -1) null else filter_user
        binding!!.picker.value = filter_user ?: 0
    }
}
