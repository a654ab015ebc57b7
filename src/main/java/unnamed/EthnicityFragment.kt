/*
 * Bottom sheet that lets the user pick an ethnicity from six localized labels in a NumberPicker.
 * onCreateView inflates the layout, checks each required view, builds ConditionBinding and loads
 * the stored value. onViewCreated then fills the picker, maps the stored value to its label,
 * preselects it and routes the save button to ClickDispatcher2 with code 20. onDestroyView drops
 * the binding, so `binding` is non-null only between those calls.
 */
package unnamed

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr

class EthnicityFragment : BottomSheetFragmentBase() {
    val client = HttpClient()
    var binding: ConditionBinding? = null
    var ethnicity: String = ""
    var pendingEthnicity: String = ""

    override fun getExpandedHeight(): Int = -2

    override fun isAlwaysExpanded(): Boolean = true

    override fun getBackgroundColor(): Int = Color.DKGRAY

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(R.layout.fragment_options_ethnicy, container, false)

        // Each view is looked up by id. If one is missing, its resource name is passed to
        // ViewErrors.missingView and no view is returned, so the fragment never reaches
        // onViewCreated.
        val ethnicyPicker = ViewBindingHelper.findChildViewById(root, R.id.ethnicyPicker) as NumberPicker?
        val ethnicySaveButton = ViewBindingHelper.findChildViewById(root, R.id.ethnicySaveButton) as Button?
        val ethnicySubTitle = ViewBindingHelper.findChildViewById(root, R.id.ethnicySubTitle) as TextView?
        val ethnicyTitle = ViewBindingHelper.findChildViewById(root, R.id.ethnicyTitle) as TextView?

        if (ethnicyPicker == null) {
            ViewErrors.missingView("Missing required view with ID: " + root.resources.getResourceName(R.id.ethnicyPicker))
            return null
        }
        if (ethnicySaveButton == null) {
            ViewErrors.missingView("Missing required view with ID: " + root.resources.getResourceName(R.id.ethnicySaveButton))
            return null
        }
        if (ethnicySubTitle == null) {
            ViewErrors.missingView("Missing required view with ID: " + root.resources.getResourceName(R.id.ethnicySubTitle))
            return null
        }
        if (ethnicyTitle == null) {
            ViewErrors.missingView("Missing required view with ID: " + root.resources.getResourceName(R.id.ethnicyTitle))
            return null
        }

        // The cast fails if the layout's root is not a ConstraintLayout. The two title views are
        // checked but not kept in the binding.
        binding = ConditionBinding(root as ConstraintLayout, ethnicyPicker, ethnicySaveButton)

        val settings: UserSettings = Xtudr.preferenceStore
        // The loaded value may be one of the fixed Spanish words that onViewCreated converts to a
        // label.
        ethnicity = Xtudr.ethnicityPreference.getValue(settings, UserSettings.PROPERTIES[54]) as String

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The range 0 to 5 matches the six labels, so each picker value is an index into
        // displayedValues.
        binding!!.picker.minValue = 0
        binding!!.picker.maxValue = 5
        binding!!.picker.displayedValues = arrayOf(
            resources.getString(R.string.txt_etarab),
            resources.getString(R.string.txt_etasian),
            resources.getString(R.string.txt_etblanco),
            resources.getString(R.string.txt_etlatin),
            resources.getString(R.string.txt_etnegro),
            resources.getString(R.string.txt_etotra)
        )

        // A stored value is replaced by the label shown for it, and a value not listed stays as it
        // is. Example: "Negro" becomes the txt_etnegro label, which sits at index 4, so the picker
        // opens on 4.
        when (ethnicity) {
            "Latino" -> ethnicity = resources.getString(R.string.txt_etlatin)
            "Asiático" -> ethnicity = resources.getString(R.string.txt_etasian)
            "Otra" -> ethnicity = resources.getString(R.string.txt_etotra)
            "Negro" -> ethnicity = resources.getString(R.string.txt_etnegro)
            "Árabe" -> ethnicity = resources.getString(R.string.txt_etarab)
            "Blanco" -> ethnicity = resources.getString(R.string.txt_etblanco)
        }

        // An empty value skips preselection and leaves the picker at its current value.
        if (ethnicity.isNotEmpty()) {
            binding!!.picker.value = binding!!.picker.displayedValues.indexOf(ethnicity)
        }

        // The save button is handled by ClickDispatcher2 with code 20, which receives the fragment
        // itself.
        binding!!.saveButton.setOnClickListener(
            ClickDispatcher2(this, 20.toByte())
        )
    }
}
