/*
 * Handles a tap on the change-password screen. One listener type closes the activity, and the
 * other checks the two password fields held by the activity before it starts the change. The
 * checks run in a fixed order: empty, then mismatch, then length. The first check that fails shows
 * a short toast and stops.
 */
package unnamed

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.obratia.xtudrandroid.ChangePasswordActivity
import com.obratia.xtudrandroid.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChangePasswordClickListener(
    private val activity: ChangePasswordActivity,
    private val type: Byte
) : View.OnClickListener{

    override fun onClick(v: View) {
        // Type 0 closes the screen, any other type validates and submits the new password
        if (type.toInt() == 0) {
            activity.finish()
            return
        }

        if (activity.password.isEmpty() || activity.passwordConfirm.isEmpty()) {
            Toast.makeText(activity, activity.resources.getString(R.string.err_camp_vac), 0).show()
            return
        }
        if (activity.password != activity.passwordConfirm) {
            Toast.makeText(
                activity,
                activity.resources.getString(R.string.err_pass_coinc),
                0
            ).show()
            return
        }
        // Length is checked only after both fields match, so "abc" typed twice gets past the first
        // two checks and fails here.
        if (activity.password.length < 6) {
            Toast.makeText(
                activity,
                activity.resources.getString(R.string.err_pass_short),
                0
            ).show()
            return
        }

        // changePassword runs on the IO dispatcher in the activity's lifecycle scope, so it is
        // cancelled if the activity is destroyed.
        activity.lifecycleScope.launch(Dispatchers.IO) { activity.changePassword() }
    }
}
