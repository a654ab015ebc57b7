/*
 * Handles both buttons of the report screen. Action 0 closes the activity. Any other action hides
 * the keyboard, swaps the form for a progress bar and runs sendReport on the IO dispatcher in the
 * activity's lifecycleScope, so the send is cancelled if the activity is destroyed.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.obratia.xtudrandroid.ReportActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReportClickListener(
    val activity: ReportActivity,
    val action: Byte
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action.toInt()) {
            0 -> {
                activity.finish()
            }

            else -> {
                // Hiding reportSend before the send starts means it cannot be tapped again while
                // the request runs.
                hideKeyboard()
                val b = activity.binding
                (b.textViewReport as TextView).visibility = View.GONE
                (b.reportLeave as ImageView).visibility = View.GONE
                (b.editTextTextMultiLine as AppCompatEditText).visibility = View.GONE
                (b.reportSend as Button).visibility = View.GONE
                (b.progressBarReport as ProgressBar).visibility = View.VISIBLE

                val job = activity.lifecycleScope.launch (Dispatchers.IO) {
                    activity.sendReport()
                }
                job.start()
            }
        }
    }

    private fun hideKeyboard() {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // When nothing has focus, the root layout still supplies a window token so the keyboard
        // can be hidden.
        val view = activity.currentFocus ?: (activity.binding.root as ConstraintLayout)
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

}
