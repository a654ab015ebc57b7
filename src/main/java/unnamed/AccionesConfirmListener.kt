/*
 * Handles a dialog button press by starting a SubscriptionCoroutine on the IO dispatcher in the
 * activity's lifecycle scope. It passes 1 when mode is 0 and 0 for any other mode, and it does not
 * check which button was pressed.
 */
package unnamed

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import com.obratia.xtudrandroid.AccionesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AccionesConfirmListener(val activity: AccionesActivity, val mode: Byte) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            0.toByte() -> {
                activity.lifecycleScope.launch(Dispatchers.IO) { SubscriptionCoroutine(activity, 1).run() }
            }

            else -> {
                activity.lifecycleScope.launch(Dispatchers.IO) { SubscriptionCoroutine(activity, 0).run() }
            }
        }
    }
}
