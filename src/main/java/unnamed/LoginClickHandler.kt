/*
 * Handles clicks on the login screen, with action choosing what a click does: 0 opens the
 * RememberBottomSheetFragment, 1 tries an email and password login, 2 opens TermsActivity, and any
 * other value starts Google sign-in. For a login attempt it reads both fields, hides the keyboard,
 * hides the form and shows the progress bar before it checks the input. Empty fields bring up an
 * alert whose button is handled by DialogClickListener. Otherwise loginWithPassword runs on the IO
 * dispatcher in the activity's lifecycle scope, so it is cancelled if the activity is destroyed.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.SignInButton
import com.obratia.xtudrandroid.LoginActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.RememberBottomSheetFragment
import com.obratia.xtudrandroid.TermsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginClickHandler(val activity: LoginActivity, val action: Byte,
) :
    View.OnClickListener {

    override fun onClick(v: View) {

        when (action) {
            0.toByte() -> {

                val handler = RememberBottomSheetFragment()
                handler.show(activity.supportFragmentManager, "RememberBottomSheetFragment")
            }
            1.toByte() -> {
                val name = (activity.binding.editTextTextEmail as AppCompatEditText).text
                val passwd = (activity.binding.editTextTextPassword as AppCompatEditText).text
                val imm =
                    activity.getSystemService("input_method") as InputMethodManager
                // Hiding the keyboard needs a window token from some view; when nothing has focus,
                // the login ScrollView supplies one.
                var v: View? = activity.currentFocus
                if (v == null) v =
                    activity.binding.actiLogin as ScrollView
                imm.hideSoftInputFromWindow(v!!.windowToken, 0)

                (activity.binding.editTextTextEmail as AppCompatEditText).visibility = View.INVISIBLE
                (activity.binding.editTextTextPassword as AppCompatEditText).visibility = View.INVISIBLE
                (activity.binding.buttonLogin as Button).visibility = View.INVISIBLE
                (activity.binding.buttonReg as Button).visibility = View.INVISIBLE
                (activity.binding.forgotText as TextView).visibility = View.INVISIBLE
                (activity.binding.signinbutton as SignInButton).visibility = View.INVISIBLE
                (activity.binding.progressBarLogin as ProgressBar).visibility = View.VISIBLE

                // The form is hidden before this check, so in the empty-field branch it stays
                // hidden while the alert is shown.
                if (name?.length == 0 || passwd?.length == 0) {
                    val alertDialog  = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                    alertDialog.setTitle(activity.resources.getString(R.string.text_incomplete))
                    alertDialog.setMessage(activity.resources.getString(R.string.text_complete))
                    alertDialog.setPositiveButton(
                        activity.resources.getString(R.string.text_ok),
                        DialogClickListener(activity, 0.toByte())
                    )
                    alertDialog.show()
                } else {

                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        // The Editable contents are turned into strings here, on the IO thread,
                        // when the coroutine runs rather than at click time.
                        loginWithPassword(name.toString(), passwd.toString(), activity)
                    }

                }
            }
            2.toByte() -> {
                activity.startActivity(Intent(activity, TermsActivity::class.java))
            }
            else -> {
                val signInIntent = activity.mGoogleSignInClient.signInIntent
                // The result of this request comes back to the activity's onActivityResult under
                // request code 123.
                activity.startActivityForResult(signInIntent, 123)
            }
        }

    }
}
