/*
 * Shows a bottom sheet that inflates the remember-password layout, checks that its required views
 * exist and hooks up the save button. binding is set in onCreateView, needed in onViewCreated and
 * cleared in onDestroyView. Each dismiss sends a local broadcast.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.obratia.xtudrandroid.R

class RememberPasswordDialog : ExpandableBottomSheet() {
    var binding: RememberPasswordBinding? = null
    val dialogState = DialogState()
    /**
     * The same Intent instance is broadcast on every dismiss.
     */
    val rememberIntent = Intent("com.obratia.xtudrandroid.TOAST_REMEMBER")

    override fun dismiss() {
        super.dismiss()
        // The broadcast goes out after super.dismiss(). requireContext() throws if the fragment is
        // no longer attached.
        RequestBuilder.broadcastManager(requireContext()).sendBroadcast(rememberIntent)
    }

    override fun getBackgroundColor(): Int = -12303292

    override fun getExpandedHeight(): Int = -2

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        super.onCreateView(layoutInflater, viewGroup, bundle)
        val inflated = layoutInflater.inflate(R.layout.fragment_remember_password, viewGroup, false)

        val layout = inflated as ConstraintLayout
        // missingId follows each lookup, so the failure message names the first absent view.
        // Example: the edit text is found but the save button is not, so the message names
        // rememberSaveButton. The title is checked but not kept in the binding.
        var missingId = R.id.rememberEditText
        val editText = ViewLookup.findChild(inflated, R.id.rememberEditText) as AppCompatEditText?
        if (editText != null) {
            missingId = R.id.rememberSaveButton
            val button = ViewLookup.findChild(inflated, R.id.rememberSaveButton) as Button?
            if (button != null) {
                missingId = R.id.rememberSubTitle
                val subTitle = ViewLookup.findChild(inflated, R.id.rememberSubTitle) as TextView?
                if (subTitle != null) {
                    missingId = R.id.rememberTitle
                    if ((ViewLookup.findChild(inflated, R.id.rememberTitle) as TextView?) != null) {
                        this.binding = RememberPasswordBinding(layout, editText, button, subTitle)
                        return layout
                    }
                }
            }
        }
        // This is reached only when a lookup failed. null is returned after ViewErrors.fail.
        ViewErrors.fail("Missing required view with ID: " + inflated.resources.getResourceName(missingId))
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing binding drops the references to views that no longer exist.
        binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The !! throws if onCreateView never set binding.
        val layoutBindings = binding!!
        layoutBindings.saveButton.setOnClickListener(AccionesConfirmListener(this, 2))
    }

    override fun isAlwaysExpanded(): Boolean {
        return true
    }
}
