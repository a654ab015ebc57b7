/*
 * Fragment with a single description filter field. When its view is created, the saved filter text
 * fills the input; on pause, the input is written back and the hosting GridActivity's side filter
 * checkbox is updated. An empty input is stored as the sentinel "Cualquiera", and that sentinel is
 * turned back into an empty field when shown. The binding exists only between onCreateView and
 * onDestroyView.
 */
package unnamed

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.obratia.xtudrandroid.GridActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr

class FilterFragment2() : iz3() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the !! uses in onPause and onViewCreated
     * rely on running while the view exists.
     */
    private var binding : FilterBinding? = null

    @ColorInt
    override fun m(): Int = Color.DKGRAY

    override fun o(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun q(): Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FilterBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()

        val u = binding!!
        var description = u.descriptionInput.text.toString()
        // Blank input is saved as the sentinel, which the label check below and onViewCreated
        // treat as no filter.
        if (description.isEmpty()) {
            description = "Cualquiera"
        }

        // The value is written twice: to the preference store, and directly under
        // usuariofilter_descripcion in a shared preferences file opened with mode 0 (private).
        Xtudr.preferenceStore.setUsuariofilterDescripcion(description)
        val derivedName = UserSettings.getAppContext().getSharedPreferences("XtudrPref", 0)
        val derivedName2 = derivedName.edit()
        derivedName2.putString("usuariofilter_descripcion", description)
        derivedName2.apply()
        val n = activity
        if (n is GridActivity) {
            // The label re-reads the stored value; input "alto" gives filtdesc plus " alto" with a
            // checked orange box, while empty input gives filtdesc plus the localized any-string,
            // unchecked, in the secondary text color.
            val text = n.resources.getString(R.string.filtdesc) + " " + Xtudr.preferenceStore.getUsuariofilterDescripcion()
            if (Xtudr.preferenceStore.getUsuariofilterDescripcion() == "Cualquiera") {
                val checkBox = n.resources.getString(R.string.filtdesc) + " " + n.resources.getString(R.string.cualquiera)
                n.sideFiltersBinding.filterCheckBox.isChecked = false
                val colorStateList = ContextCompat.getColorStateList(n, R.color.colorTextSecond)
                n.sideFiltersBinding.filterCheckBox.buttonTintList = colorStateList
                n.sideFiltersBinding.filterCheckBox.text = checkBox
            } else {
                val checkBox2 = n.sideFiltersBinding.filterCheckBox
                val colorStateList2 = ContextCompat.getColorStateList(n, R.color.colorOrange)
                checkBox2.isChecked = true
                n.sideFiltersBinding.filterCheckBox.buttonTintList = colorStateList2
                n.sideFiltersBinding.filterCheckBox.text = text
            }
        }
        // Keeps the soft keyboard hidden for the host window once the fragment pauses.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var text = Xtudr.preferenceStore.getUsuariofilterDescripcion()
        if (text == "Cualquiera") text = ""
        binding!!.descriptionInput.setText(text)
    }
}
