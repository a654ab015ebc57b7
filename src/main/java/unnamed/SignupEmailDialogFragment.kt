/*
 * Shows the email step of signup as a bottom sheet that the user cannot dismiss by back or outside
 * touch, with no dim behind it. onCreateView inflates the layout and fills the binding,
 * onViewCreated then focuses the email field, opens the soft keyboard and wires the save button,
 * and onDestroyView clears the binding again. Because onViewCreated dereferences the binding with
 * !!, it depends on onCreateView having found every required view. Closing the sheet also records
 * an analytics event.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout

import com.obratia.xtudrandroid.R

class SignupEmailDialogFragment : SuperBottomSheetFragment() {
    /**
     * Non-null only between a successful onCreateView and onDestroyView.
     */
    var binding: LayoutBindings? = null

    override fun isAlwaysExpanded(): Boolean {
        return true
    }

    override fun getExpandedHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun isCancelableOnTouchOutside(): Boolean {
        return false
    }

    override fun isCancelable(): Boolean {
        return false
    }

    override fun getBackgroundColor(): Int {
        return Color.DKGRAY
    }

    override fun getDimAmount(): Float {
        return 0.0f
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false, so the fragment machinery, not the inflater, adds the view to the
        // container.
        val view = inflater.inflate(R.layout.fragment_signup_email, container, false)
        val layout = view as ConstraintLayout
        // Tracks which view was being looked up, for the error message
        var missingId = R.id.seEditText
        val editText = ViewLookup.findChildViewById(view, R.id.seEditText) as AppCompatEditText?
        if (editText != null) {
            missingId = R.id.seSaveButton
            val button = ViewLookup.findChildViewById(view, R.id.seSaveButton) as Button?
            if (button != null) {
                missingId = R.id.seStart
                // The start text view must exist, but it is only checked and never kept in the
                // binding.
                if (ViewLookup.findChildViewById(view, R.id.seStart) as TextView? != null) {
                    missingId = R.id.seSubTitle
                    val subTitle = ViewLookup.findChildViewById(view, R.id.seSubTitle) as TextView?
                    if (subTitle != null) {
                        this.binding = LayoutBindings(layout, editText, button, subTitle)
                        return layout
                    }
                }
            }
        }
        // Reached when any of the four views is missing.
        ErrorHelper.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops it from holding views after the view hierarchy is gone.
        this.binding = null
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        // Focus has to be on the field before showSoftInput, since the keyboard is requested for
        // the focused editor.
        binding!!.editText.requestFocus()
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding!!.editText, InputMethodManager.SHOW_IMPLICIT)

        // The listener gets this fragment and mode 6; what that mode does is decided inside
        // DispatchClickListener.
        binding!!.button.setOnClickListener(DispatchClickListener(this, 6))
    }

    override fun dismiss() {
        super.dismiss()
        // The event is tracked after super.dismiss() returns.
        Analytics.shared.tracker().track("signuppassword")
    }

}
