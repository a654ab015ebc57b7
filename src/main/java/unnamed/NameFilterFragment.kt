/*
 * A bottom sheet for editing a name filter. onViewCreated fills the input from the stored filter,
 * showing "Cualquiera" as an empty field. onPause writes the edited value back, then posts two
 * analytics events and hides the keyboard. The binding exists only between onCreateView and
 * onDestroyView.
 */
package unnamed

import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.obratia.xtudrandroid.Xtudr

class NameFilterFragment : SuperBottomSheetFragment() {

    var binding: FilterBinding? = null

    override fun onCreateView(i: LayoutInflater, p: ViewGroup?, s: Bundle?): View {
        super.onCreateView(i, p, s)
        binding = FilterBinding.inflate(i, p)
        return binding!!.root
    }

    override fun m() = Color.DKGRAY

    override fun o() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun q() = true

    override fun onDestroyView() { super.onDestroyView(); binding = null }

    /**
     * binding!! holds here because onPause always runs before onDestroyView clears the binding.
     */
    override fun onPause() {
        super.onPause()
        // An empty field maps to "Cualquiera", which is written like any other value, so clearing
        // the field removes the previously stored name.
        val v = binding!!.nameInput.text.toString().let { if (it == "") "Cualquiera" else it }
        // Only a changed value is written, both to the in-memory store and to preferences; the
        // events below are posted either way.
        if (v != Xtudr.preferenceStore.usuariofilterName) {
            // Mode 0 is Context.MODE_PRIVATE, and apply() writes to disk asynchronously.
            val preferences: SharedPreferences = AppState.appContext().getSharedPreferences("XtudrPref", 0)
            Xtudr.preferenceStore.usuariofilterName = v
            val editor = preferences.edit()
            editor.putString("usuariofilter_name", v)
            editor.apply()
        }
        Analytics.events.instance().post("actualizafiltername")
        Analytics.events.instance().post("actualizafilternameResults")
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    override fun onViewCreated(view: View, s: Bundle?) {
        super.onViewCreated(view, s)
        val v = Xtudr.preferenceStore.usuariofilterName.let { if (it == "Cualquiera") "" else it }
        binding!!.nameInput.setText(v)
    }
}
