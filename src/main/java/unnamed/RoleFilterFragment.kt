/*
 * Bottom sheet for choosing a role filter from a four-entry number picker. onViewCreated fills the
 * picker and restores the saved choice. onPause maps the shown string back to a stored key, writes
 * it to Xtudr.preferenceStore and to the XtudrPref shared preferences, and, when GridActivity
 * hosts the sheet, updates that activity's filter checkbox. The picker value is an index, so the
 * display strings and the stored keys must keep the same order in both methods.
 */
package unnamed

import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.obratia.xtudrandroid.GridActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr

class RoleFilterFragment : BaseBottomSheetFragment() {

    /**
     * This is non-null only between onCreateView and onDestroyView. onViewCreated and onPause use
     * !! and rely on running inside that window.
     */
    var binding: FilterBodyBinding? = null

    override fun getExpandedHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun isAlwaysExpanded(): Boolean = true

    override fun getBackgroundColor(): Int = Color.DKGRAY

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The superclass's returned view is not used; the sheet shows the root of the binding
        // inflated next.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FilterBodyBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()

        val displayedValues = binding!!.valuePicker.displayedValues
        // The picker value is an index from 0 to 3, so this gives the localized string currently
        // shown.
        val selected = displayedValues[binding!!.valuePicker.value]

        // Matching compares localized text. Index 0 shows text_cualquiera, which matches none of
        // these branches and is stored as "Cualquiera".
        val valueToSave = when (selected) {
            resources.getString(R.string.txt_rolact) -> "activo"
            resources.getString(R.string.txt_rolpas) -> "pasivo"
            resources.getString(R.string.txt_rolvers) -> "versátil"
            else -> "Cualquiera"
        }

        // Update PreferenceStore
        val pref = Xtudr.preferenceStore
        pref.usuariofilterRole = valueToSave

        // Also store it in the shared preferences
        val sharedPreferences: SharedPreferences =
            PreferenceStore.getAppContext().getSharedPreferences("XtudrPref", 0)
        val editor = sharedPreferences.edit()
        editor.putString("usuariofilter_role", valueToSave)
        editor.apply()

        // Update UI on Activity
        if (activity is GridActivity) {
            val activity = activity as GridActivity
            // The label is built from the value read back from the store. A key outside the four
            // known ones is shown as the raw key.
            var rolLabel = pref.usuariofilterRole

            // Map the stored role to its display text
            rolLabel = when (rolLabel) {
                "activo" -> MiscUtils.getStringResource(activity, R.string.txt_rolact)
                "pasivo" -> MiscUtils.getStringResource(activity, R.string.txt_rolpas)
                "versátil" -> MiscUtils.getStringResource(activity, R.string.txt_rolvers)
                "Cualquiera" -> MiscUtils.getStringResource(activity, R.string.cualquiera)
                else -> rolLabel // fallback to whatever is in pref
            }

            // For example, the key "activo" gives the frole text, a space, and the txt_rolact
            // text. "Cualquiera" gives the frole text, a space, and the cualquiera text.
            val roleLabel: String = if (pref.usuariofilterRole != "Cualquiera") {
                StringHelper.join(activity.resources.getString(R.string.frole), " ", rolLabel)
            } else {
                StringHelper.join(
                    activity.resources.getString(R.string.frole),
                    " ",
                    activity.resources.getString(R.string.cualquiera)
                )
            }

            // Set color depending on selection
            if (pref.usuariofilterRole != "Cualquiera") {
                (activity.sideFiltersBinding.checkbox as CheckBox).isChecked = true
                // A specific role leaves the checkbox checked and tinted colorOrange. "Cualquiera"
                // leaves it unchecked and tinted colorTextSecond.
                val orangeColor = CommonUtils.getColorStateList(activity, R.color.colorOrange)
                (activity.sideFiltersBinding.checkbox as CheckBox).buttonTintList = orangeColor
            } else {
                (activity.sideFiltersBinding.checkbox as CheckBox).isChecked = false
                val secondColor = CommonUtils.getColorStateList(activity, R.color.colorTextSecond)
                (activity.sideFiltersBinding.checkbox as CheckBox).buttonTintList = secondColor
            }

            (activity.sideFiltersBinding.checkbox as CheckBox).text = roleLabel
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val openingsNumber = arrayOf(
            resources.getString(R.string.text_cualquiera),
            resources.getString(R.string.txt_rolact),
            resources.getString(R.string.txt_rolpas),
            resources.getString(R.string.txt_rolvers)
        )
        binding!!.valuePicker.apply {
            // The range 0 to 3 covers exactly the four display strings. NumberPicker throws if
            // displayedValues holds fewer entries than the range.
            minValue = 0
            maxValue = 3
            displayedValues = openingsNumber
        }

        // Set previous selection if exists
        val previous = Xtudr.preferenceStore.usuariofilterRole
        // The stored value is compared with the stored keys, listed in the order of the displayed
        // strings. When none is equal, indexOf returns -1 and the picker falls back to index 0.
        val index = listOf("Cualquiera", "activo", "pasivo", "versátil").indexOf(previous)
        binding!!.valuePicker.value = if (index < 0) 0 else index
    }
}
