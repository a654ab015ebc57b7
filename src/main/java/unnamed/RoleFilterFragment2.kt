/*
 * Bottom sheet that lets the user pick a role filter from a four-entry number picker and saves the
 * choice when the sheet pauses. onViewCreated fills the picker with localized labels and selects
 * the entry that matches the stored session value. onPause maps the selected label back to a fixed
 * key and stores it in the session and in the XtudrPref preferences. It then posts two analytics
 * events. The binding exists only between onCreateView and onDestroyView.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr

class RoleFilterFragment2() : SuperBottomSheetFragment() {

    var binding: FilterBodyBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, root: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, root, savedInstanceState)

        binding = FilterBodyBinding.inflate(inflater, root)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()

        // onPause runs before onDestroyView, so the binding is still set here.
        var result = binding!!.rolePicker.displayedValues[binding!!.rolePicker.value]

        // the localized "any" entry is stored under its fixed key
        if (result.toString() == resources.getString(R.string.text_cualquiera)) result = "Cualquiera"
        // Every choice, "any" included, is saved to the session and preferences; the analytics
        // events below are posted either way.
        if (result.toString() != "Cualquiera") {

            // A label that matches none of the three role strings is saved unchanged.
            if (result == resources.getString(R.string.txt_rolact)) result = "activo"
            else if (result == resources.getString(R.string.txt_rolpas)) result = "pasivo"
            else if (result == resources.getString(R.string.txt_rolvers)) result = "versátil"
        }
        run {
            val preferences = UserSession.getmApplicationContext()!!.getSharedPreferences("XtudrPref", Context.MODE_PRIVATE)

            Xtudr.session.usuariofilterRole = result
            val editor = preferences.edit()
            editor.putString("usuariofilter_role", result)
            editor.apply()
        }
        Analytics.holder.getInstance().postEvent("actualizafilterrole")
        Analytics.holder.getInstance().postEvent("actualizafilterroleResults")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pref = Xtudr.session.usuariofilterRole

        binding!!.rolePicker.minValue = 0
        binding!!.rolePicker.maxValue = 3
        binding!!.rolePicker.displayedValues = arrayOf(
            resources.getString(R.string.text_cualquiera),
            resources.getString(R.string.txt_rolact),
            resources.getString(R.string.txt_rolpas),
            resources.getString(R.string.txt_rolvers)
        )

        // A stored key maps to its fixed index. Any other value is looked up among the labels, and
        // if it is absent, indexOf returns -1, which coerceAtLeast turns into 0, the "any" entry.
        if (pref == "Cualquiera") binding!!.rolePicker.value = 0 else binding!!.rolePicker.value =
            when (pref) {
                "activo" -> 1
                "pasivo" -> 2
                "versátil" -> 3
                else -> binding!!.rolePicker.displayedValues.indexOf(pref).coerceAtLeast(0)
            }
    }

    /**
     * The sheet wraps its content height and opens fully expanded.
     */
    override fun getExpandedHeight(): Int = WRAP_CONTENT
    override fun isAlwaysExpanded(): Boolean = true
    override fun getBackgroundColor(): Int = Color.DKGRAY
}
