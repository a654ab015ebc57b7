/*
 * Lets the user set a free-text description filter in a bottom sheet. The stored value is copied
 * into a text field when the view is created and written back each time the sheet pauses. The
 * sentinel "Cualquiera" means no filter: it is shown as an empty field, and an empty field is
 * saved as that sentinel. The binding lives only between onCreateView and onDestroyView, so
 * onViewCreated and onPause both depend on that window.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.obratia.xtudrandroid.Xtudr

class FilterDescriptionFragment : SuperBottomSheetFragment() {
    /**
     * Null before onCreateView and after onDestroyView, so each requireNotNull(binding) throws if
     * it is reached outside that window.
     */
    private var binding: FilterBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FilterBinding.inflate(inflater, container)
        return requireNotNull(binding).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding the destroyed view hierarchy.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // An empty field becomes "Cualquiera", and that value is saved like any other whenever
        // it differs from the stored one, so clearing the field removes the earlier filter.
        val lastText = requireNotNull(binding).filterText.text.toString()
            .ifEmpty {
                "Cualquiera"
            }
        // Saving is skipped when nothing changed, for example an empty field when "Cualquiera" is
        // already stored.
        if (lastText != Xtudr.preferenceStore.getUsuariofilterDescripcion()) {
            with(Xtudr.preferenceStore) {
                val sharedPreferences: SharedPreferences =
                    AppPreferences.getAppContext().getSharedPreferences("XtudrPref", Context.MODE_PRIVATE)
                // The value goes both to the preference store setter and straight to the
                // "XtudrPref" file under "usuariofilter_descripcion"; apply() writes that file
                // asynchronously.
                setUsuariofilterDescripcion(lastText)
                with(sharedPreferences.edit()) {
                    putString("usuariofilter_descripcion", lastText)
                    apply()
                }
            }
        }
        // Both events are logged on every pause, even when the value was not saved.
        Analytics.getInstance().logEvent("actualizafilterdescription")
        Analytics.getInstance().logEvent("actualizafilterdescriptionResults")
        // Hides the soft keyboard that editing the field may have opened.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This mirrors the mapping in onPause, so a stored "Cualquiera" comes back as an empty
        // field.
        Xtudr.preferenceStore.getUsuariofilterDescripcion().let { value ->
            if (value == "Cualquiera") {
                requireNotNull(binding).filterText.setText("")
            } else {
                requireNotNull(binding).filterText.setText(value)
            }
        }
    }

    /**
     * Together with the two overrides below, this gives a dark grey sheet that wraps its content
     * height and stays expanded.
     */
    override fun getBackgroundColor(): Int {
        return Color.DKGRAY
    }

    override fun getExpandedHeight(): Int {
        return ConstraintLayout.LayoutParams.WRAP_CONTENT
    }

    override fun isSheetAlwaysExpanded(): Boolean {
        return true
    }
}
