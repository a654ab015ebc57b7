/*
 * Shows a bottom sheet with a text field and a save button that stays fixed open. The back action
 * and outside touches do not cancel it, it is always expanded at wrap-content height, and it has a
 * dark gray background with no dim. onCreateView looks up four required views, and onViewCreated
 * focuses the field, shows the keyboard and wires the button. onDestroyView releases the views,
 * and dismiss also clears the "signupbirthdate" tracker event.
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

class SignupPasswordDialogFragment : SuperBottomSheetFragment() {
    var binding: LayoutBindings? = null
    override fun isSheetCancelable(): Boolean {
        return false
    }


    override fun dismiss() {
        super.dismiss()
        Analytics.instance.getTracker().clearEvent("signupbirthdate")
    }

    override fun getBackgroundColor(): Int {
        return Color.DKGRAY
    }

    override fun getExpandedHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun isSheetCancelableOnTouchOutside(): Boolean {
        return false
    }

    override fun isSheetAlwaysExpanded(): Boolean {
        return true
    }

    override fun getDim(): Float {
        return 0f
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val v: View = inflater.inflate(R.layout.fragment_signup_password, container, false)

        val layout: ConstraintLayout = v as ConstraintLayout

        // Each lookup is cast to a nullable type, so an absent view yields null rather than a cast
        // failure.
        val editText = ViewLookup.findChild(v, R.id.spEditText) as AppCompatEditText?
        val button = ViewLookup.findChild(v, R.id.spSaveButton) as Button?
        val start = ViewLookup.findChild(v, R.id.spStart) as TextView?
        val subTitle = ViewLookup.findChild(v, R.id.spSubTitle) as TextView?

        if (editText == null || button == null || start == null || subTitle == null) {
            // Only the first missing view in this order is reported, even when several are absent.
            val missingId: Int = when {
                editText == null -> R.id.spEditText
                button == null -> R.id.spSaveButton
                start == null -> R.id.spStart
                else -> R.id.spSubTitle
            }
            Failures.raise("Missing required view with ID: ".plus(v.resources.getResourceName(missingId)))
            // Returning null means the fragment framework will not call onViewCreated, which
            // depends on binding being set.
            return null
        }

        binding = LayoutBindings(layout, editText, button, subTitle)
        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping binding keeps the destroyed views from being held after the view is gone.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Focusing first gives showSoftInput a focused view to raise the keyboard for.
        binding!!.editText.requestFocus()

        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding!!.editText, InputMethodManager.SHOW_IMPLICIT)

        binding!!.button.setOnClickListener(ClickDispatcher(this, (8).toByte()))
    }
}
