/*
 * Bottom sheet that edits a stored description, always expanded with a dark gray background and
 * content height. onCreateView inflates the layout, checks four required views, builds the binding
 * and reads the saved description. onViewCreated then puts that text into the edit field and wires
 * the save button, so it depends on onCreateView having set binding. onDestroyView drops the
 * binding again.
 */
package unnamed

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout

import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr

public class OptionsDescriptionFragment : BaseSheetFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: ActivityBinding? = null
    val client = HttpClient()
    /**
     * Read in onCreateView so onViewCreated can fill the field.
     */
    var description: String = ""

    override fun isAlwaysExpanded(): Boolean = true
    override fun getBackgroundColor(): Int = Color.DKGRAY
    override fun getExpandedHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.fragment_options_description, container, false)
        // Each lookup that succeeds moves missingId to the next view, so on failure it names the
        // first absent one in the order descEditText, descSaveButton, descSubTitle, descTitle.
        var missingId = R.id.descEditText
        val descEditText = ViewUtils.findChildView(rootView, R.id.descEditText) as AppCompatEditText?
        if (descEditText != null) {
            missingId = R.id.descSaveButton
            val descSaveButton = ViewUtils.findChildView(rootView, R.id.descSaveButton) as Button?
            if (descSaveButton != null) {
                missingId = R.id.descSubTitle
                // The subtitle and title are only checked for presence; they are not passed to the
                // binding.
                if (ViewUtils.findChildView(rootView, R.id.descSubTitle) as TextView? != null) {
                    missingId = R.id.descTitle
                    if (ViewUtils.findChildView(rootView, R.id.descTitle) as TextView? != null) {
                        binding = ActivityBinding(rootView as ConstraintLayout, descEditText, descSaveButton, 29)
                        description = Xtudr.preferenceStore.getUsuariouserDescription()
                        return binding!!.root as ConstraintLayout
                    }
                }
            }
        }
        // getResourceName gives the full "package:id/name" form; returning null leaves the
        // fragment without a view.
        ViewErrors.reportMissingView("Missing required view with ID: ${rootView.resources.getResourceName(missingId)}")
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the old views are not kept reachable.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assumes onCreateView returned a view; the save listener gets this fragment.
        super.onViewCreated(view, savedInstanceState)
        (binding!!.descEditText as AppCompatEditText).setText(description)
        (binding!!.descSaveButton as Button).setOnClickListener(ClickDispatcher2(this, 18))
    }

}
