/*
 * Shows a body-type filter as a number picker in an always-expanded dialog. The saved choice is
 * loaded when the view is created, and the current choice is saved when the dialog pauses.
 * onViewCreated fills the picker with ten localized labels and selects the index of the stored
 * value. onPause maps the selected label back to a fixed stored value, writes it to the preference
 * store and to a private shared preferences file, and then posts two analytics events. The binding
 * is shared state between these methods, and it is valid only while the view exists.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr

class BodyFilterFragment2 : BaseDialogFragment() {
    /**
     * Holds the inflated layout only from onCreateView until onDestroyView. onPause and
     * onViewCreated dereference it with !!, so they must run within that window.
     */
    var binding: FilterBodyBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FilterBodyBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun getBackgroundColor() = Color.DKGRAY

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Reads the label at the picker's current index. displayedValues is the ten-entry array
        // set in onViewCreated, so any value from 0 to 9 indexes it directly.
        val valor = binding!!.picker.displayedValues[binding!!.picker.value]
        var filtrobody = valor.toString()
        // The first label is turned into the fixed key "Cualquiera" whatever the device language.
        filtrobody = if (filtrobody == getString(R.string.text_cualquiera)) "Cualquiera" else filtrobody
        // With "Cualquiera" selected it is stored as is, which clears any previously stored filter.
        if (filtrobody != "Cualquiera") {
            // Each known label is replaced with a language-independent key; for example, the
            // txt_bodgor label becomes "gordo". A label that matches none of them is stored as its
            // own text.
            if (filtrobody == getString(R.string.txt_bodat)) {
                filtrobody = "atlético"
            } else if (filtrobody == getString(R.string.txt_bodcul)) {
                filtrobody = "culturista"
            } else if (filtrobody == getString(R.string.txt_boddel)) {
                filtrobody = "delgado"
            } else if (filtrobody == getString(R.string.txt_bodfib)) {
                filtrobody = "fibrado"
            } else if (filtrobody == getString(R.string.txt_bodfuer)) {
                filtrobody = "fuerte"
            } else if (filtrobody == getString(R.string.txt_bodgor)) {
                filtrobody = "gordo"
            } else if (filtrobody == getString(R.string.txt_bodmus)) {
                filtrobody = "musculoso"
            } else if (filtrobody == getString(R.string.txt_bodnorm)) {
                filtrobody = "normal"
            } else if (filtrobody == getString(R.string.txt_bodob)) {
                filtrobody = "obeso"
            }
        }
            val sharedPreferences =
                PreferenceStore.appContext().getSharedPreferences(
                    "XtudrPref",
                    Context.MODE_PRIVATE
                )
            // The same key goes to the preference store and to shared preferences under
            // "usuariofilter_body". apply() writes to disk asynchronously.
            Xtudr.preferenceStore.setUsuariofilterBody(filtrobody)
            val editor = sharedPreferences.edit()
            editor.putString("usuariofilter_body", filtrobody)
            editor.apply()
        // Both events are posted on every pause, even when the selection did not change.
        Analytics.events.get().post("actualizafilterbody")
        Analytics.events.get().post("actualizafilterbodyResults")
    }

    override fun isAlwaysExpanded() = true
    override fun getExpandedHeight() = WindowManager.LayoutParams.WRAP_CONTENT
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val usuariofilterBody = Xtudr.preferenceStore.getUsuariofilterBody()
            // The 0 to 9 range must cover exactly the ten labels set below.
            binding!!.picker.minValue = 0
            binding!!.picker.maxValue = 9
            val valores = arrayOf(
                getString(R.string.text_cualquiera),
                getString(R.string.txt_bodat),
                getString(R.string.txt_bodcul),
                getString(R.string.txt_boddel),
                getString(R.string.txt_bodfib),
                getString(R.string.txt_bodfuer),
                getString(R.string.txt_bodgor),
                getString(R.string.txt_bodmus),
                getString(R.string.txt_bodnorm),
                getString(R.string.txt_bodob)
            )
            binding!!.picker.displayedValues = valores
            // The stored value is looked up among the fixed stored values, then among the
            // displayed labels by exact string match.
            if (usuariofilterBody != "Cualquiera") {
                // claves lists the stored keys in the same order as valores, so the index found
                // here also selects the matching label. For example, a stored "delgado" gives
                // index 3, which is the txt_boddel label.
                val claves = arrayOf(
                    "Cualquiera", "atlético", "culturista", "delgado", "fibrado",
                    "fuerte", "gordo", "musculoso", "normal", "obeso"
                )
                val indice = claves.indexOf(usuariofilterBody)
                // A stored value that is not one of the keys, such as label text saved unchanged
                // by onPause, is searched for among the displayed labels instead.
                binding!!.picker.value = if (indice >= 0) indice else binding!!.picker.displayedValues.indexOf(usuariofilterBody)
            } else {
                binding!!.picker.value = 0
            }

    }


}
