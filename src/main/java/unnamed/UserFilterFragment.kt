/*
 * A bottom sheet edits the name filter. The marker "Cualquiera" means no filter and appears as an
 * empty field. On pause, the typed name is written to the preference store and to the "XtudrPref"
 * shared preferences when it has changed. A GridActivity host then gets its side-filter checkbox
 * relabelled and tinted, and the soft keyboard is hidden. The binding exists only between
 * onCreateView and onDestroyView, and onPause runs before onDestroyView, which lets it dereference
 * the binding.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import com.obratia.xtudrandroid.GridActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr

class UserFilterFragment : SuperBottomSheetFragment() {
    var binding: FilterBinding? = null
    override fun getExpandedHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    /**
     * 0xFF444444 is ARGB: fully opaque dark grey.
     */
    override fun getBackgroundColor(): Int = 0xFF444444.toInt()
    override fun isAlwaysExpanded(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val b = FilterBinding.inflate(inflater, container)
        binding = b
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val name = Xtudr.preferenceStore.getUsuariofilterName()
        // The no-filter marker is never shown to the user, so the field is cleared instead.
        if (name == "Cualquiera") {
            binding!!.nameInput.setText("")
        } else {
            binding!!.nameInput.setText(name)
        }
    }

    override fun onPause() {
        super.onPause()
        var name = binding!!.nameInput.getText().toString()
        // An empty field maps to the marker, which is written like any other name, so clearing
        // the field removes the filter.
        if (name == "") {
            name = "Cualquiera"
        }
        // Writing only on change avoids needless disk writes. Both stores get the same value so
        // they stay in agreement.
        if (name != Xtudr.preferenceStore.getUsuariofilterName()) {
            Xtudr.preferenceStore.setUsuariofilterName(name)
            UserSettings.getAppContext()
                .getSharedPreferences("XtudrPref", 0)
                .edit()
                .putString("usuariofilter_name", name)
                .apply()
        }
        // Hosts other than GridActivity get no label or checkbox update.
        val activity = getActivity() as? GridActivity
        if (activity != null) {
            val userName = Xtudr.preferenceStore.getUsuariofilterName()
            // For example, the stored name "Ana" gives the filtnom string, a space, then "Ana".
            // The marker uses the localised cualquiera string instead.
            val text = if (Xtudr.preferenceStore.getUsuariofilterName() != "Cualquiera") {
                activity.getResources().getString(R.string.filtnom) + " " + userName
            } else {
                activity.getResources().getString(R.string.filtnom) + " " + activity.getResources()
                    .getString(R.string.cualquiera)
            }
            // An active filter shows a checked, orange checkbox. No filter shows it unchecked in
            // the secondary text colour.
            if (Xtudr.preferenceStore.getUsuariofilterName() == "Cualquiera") {
                (activity.sideFiltersBinding.filterNameCheck as CheckBox).setChecked(false)

                val color = ContextCompat.getColorStateList(activity, R.color.colorTextSecond)
                (activity.sideFiltersBinding.filterNameCheck as CheckBox).setButtonTintList(color)
            } else {
                (activity.sideFiltersBinding.filterNameCheck as CheckBox).setChecked(true)
                val color = ContextCompat.getColorStateList(activity, R.color.colorOrange)
                (activity.sideFiltersBinding.filterNameCheck as CheckBox).setButtonTintList(color)
            }
            (activity.sideFiltersBinding.filterNameCheck as CheckBox).setText(text)
        }
        val parentActivity: Activity? = getActivity()
        if (parentActivity != null) {
            val w = parentActivity.getWindow()
            if (w != null) {
                // Hides the keyboard that the name field may have opened, once the sheet is
                // paused.
                w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            }
        }
    }
}
