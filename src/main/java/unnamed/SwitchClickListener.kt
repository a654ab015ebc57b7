/*
 * Handles taps on the chat and promo switches of NotificacionesActivity. Each tap reads the
 * switch's checked state after the change and copies it into notifChats or notifPromos. It then
 * launches NotificacionesCoroutine with the mode for that switch and state: 2 or 3 for chats on or
 * off.
 */
package unnamed

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.obratia.xtudrandroid.NotificacionesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Kind 0 handles the chat switch. Any other kind handles the promo switch.
 */
class SwitchClickListener(val activity: NotificacionesActivity, val kind: Byte) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind.toInt()) {
            0 -> {
                if (activity.binding.mensaSwitch.isChecked) {
                    activity.notifChats = true
                    // The Default dispatcher keeps the work off the main thread, and
                    // lifecycleScope cancels it once the activity is destroyed.
                    activity.lifecycleScope.launch(Dispatchers.Default, block = NotificacionesCoroutine(activity, 2))
                } else {
                    activity.notifChats = false
                    activity.lifecycleScope.launch(Dispatchers.Default, block = NotificacionesCoroutine(activity, 3))
                }
            }
            else -> {
                // Modes 4/5 are promo on/off.
                if (activity.binding.promoSwitch.isChecked) {
                    activity.notifPromos = true
                    activity.lifecycleScope.launch(Dispatchers.Default, block = NotificacionesCoroutine(activity, 4))
                } else {
                    activity.notifPromos = false
                    activity.lifecycleScope.launch(Dispatchers.Default, block = NotificacionesCoroutine(activity, 5))
                }
            }
        }
    }
}
