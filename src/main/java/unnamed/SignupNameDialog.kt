/*
 * A dialog fragment on iz3 that inflates fragment_signup_name and checks that four required views
 * exist. It keeps the root and three of them in a LayoutBindings, held from onCreateView until
 * onDestroyView. onViewCreated then focuses the text field, asks the input method to show the
 * keyboard and passes save-button clicks to a ClickDispatcher with code 7.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.obratia.xtudrandroid.R

class SignupNameDialog : iz3() {
    private var binding: LayoutBindings? = null
    override fun r(): Boolean {
        return false
    }

    override fun s(): Boolean {
        return false
    }
    override fun n(): Float {
        return 0f
    }
    override fun o(): Int = WindowManager.LayoutParams.WRAP_CONTENT
    override fun q(): Boolean {
        return true
    }

    override fun m(): Int {
        return Color.DKGRAY
    }
    /**
     * Each call to dismiss logs "signupemail" after the superclass has dismissed.
     */
    override fun dismiss() {
        super.dismiss()
        Analytics.instance.get().log("signupemail")
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view =
            inflater.inflate(R.layout.fragment_signup_name, container, false) as ConstraintLayout

        val editText = view.findViewById<AppCompatEditText>(R.id.snEditText)
        val button = view.findViewById<Button>(R.id.snSaveButton)
        val snStart = view.findViewById<TextView>(R.id.snStart)
        val snSubTitle = view.findViewById<TextView>(R.id.snSubTitle)

        // The first missing view in this order is reported by resource name through
        // ViewErrors.fail, and no view is returned; with only snStart missing, the message names
        // snStart.
        if (editText == null || button == null || snStart == null || snSubTitle == null) {
            val missingId = when {
                editText == null -> R.id.snEditText
                button == null -> R.id.snSaveButton
                snStart == null -> R.id.snStart
                else -> R.id.snSubTitle
            }
            ViewErrors.fail("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
            return null
        }

        // snStart is checked above but not kept in the bindings.
        binding = LayoutBindings(view, editText, button, snSubTitle)
        return view
    }
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null // Clear binding reference
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Precondition: onCreateView must have set binding, which happens only when all four views
        // were found.
        binding!!.editText.requestFocus()
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding!!.editText, InputMethodManager.SHOW_IMPLICIT)
        binding!!.button.setOnClickListener(ClickDispatcher(this, 7))
    }
}
