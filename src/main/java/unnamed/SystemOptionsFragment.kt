/*
 * Shows a unit-system picker. onCreateView inflates the layout, checks that four required views
 * exist, keeps the save button and spinner in binding, and reads the stored unit system.
 * onViewCreated turns that stored key into its localized label, fills the spinner with the two
 * labels, selects the matching one, and hands save clicks to ViewClickListener case 26. binding is
 * valid only from onCreateView to onDestroyView.
 */
package unnamed

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr

class SystemOptionsFragment : iz3() {
    var binding: LayoutBinding? = null
    var selectedSystem: String = ""
    var initialSystem: String = ""
    val resultHolder = ResultHolder()


    override fun o(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun q(): Boolean {
        return true
    }

    override fun m(): Int {
        return Color.DKGRAY
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val xmlResourceId = R.layout.fragment_options_system
        val xmlResourceParsed = inflater.inflate(xmlResourceId, container, false)

        val rootView = xmlResourceParsed as ConstraintLayout

        // If any lookup finds nothing, the missing ID is reported by its resource name and
        // onCreateView returns null, so binding stays unset and the fragment has no view.
        val systemSaveButton = ho2.q(xmlResourceParsed, R.id.systemSaveButton) as Button? ?: run {
            ViewErrors.report(
                "Missing required view with ID: " + xmlResourceParsed.resources.getResourceName(
                    R.id.systemSaveButton
                )
            )
            return null
        }

        val systemSpinner = ho2.q(xmlResourceParsed, R.id.systemSpinner) as Spinner? ?: run {
            ViewErrors.report(
                "Missing required view with ID: " + xmlResourceParsed.resources.getResourceName(
                    R.id.systemSpinner
                )
            )
            return null
        }

        val systemSubTitle = ho2.q(xmlResourceParsed, R.id.systemSubTitle) as TextView? ?: run {
            ViewErrors.report(
                "Missing required view with ID: " + xmlResourceParsed.resources.getResourceName(
                    R.id.systemSubTitle
                )
            )
            return null
        }

        // The title and subtitle are only checked for presence. They are not kept in binding.
        val systemTitle = ho2.q(xmlResourceParsed, R.id.systemTitle) as TextView? ?: run {
            ViewErrors.report(
                "Missing required view with ID: " + xmlResourceParsed.resources.getResourceName(
                    R.id.systemTitle
                )
            )
            return null
        }

        binding = LayoutBinding(
            rootView,
            systemSaveButton,
            systemSpinner,
            0.toByte()
        )

        // At this point selectedSystem holds the stored key, such as metrico or imperial.
        // onViewCreated replaces it with a display label.
        selectedSystem = Xtudr.preferenceStore.unitSystem()
        return binding!!.root as ConstraintLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the keys metrico and imperial are mapped. Any other stored value is left as it is,
        // so indexOf below finds no match and setSelection receives -1.
        if (selectedSystem == "metrico") {
            selectedSystem = (resources.getString(R.string.system_metric))
        } else if (selectedSystem == "imperial") {
            selectedSystem = (resources.getString(R.string.system_imperial))
        }

        // llenado del spinner
        val spinnerOptions =
            arrayOf(
                (resources.getString(R.string.system_metric)),
                (resources.getString(R.string.system_imperial))
            )
        (binding!!.spinner as Spinner).adapter =
            ArrayAdapter(
                requireContext(),
                android.R.layout.simple_spinner_dropdown_item,
                spinnerOptions
            )

        // Seteo el choice seleccionado
        (binding!!.spinner as Spinner).setSelection(spinnerOptions.indexOf(selectedSystem))

        (binding!!.saveButton as Button).setOnClickListener(ViewClickListener(this, 26.toByte()))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing binding here means the binding!! calls are valid only between onCreateView and
        // onDestroyView.
        binding = null
    }
}
