package unnamed

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.switchmaterial.SwitchMaterial
import com.obratia.xtudrandroid.NotificacionesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Kind 0 handles the chat switch. Any other kind handles the match switch.
 */
class SwitchClickListener(val activity: NotificacionesActivity, val kind: Byte) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind.toInt()) {
            0 -> {
                // The switch state is read when the click lands. The flag is set first, then the
                // coroutine is launched on Dispatchers.Default with mode 2/3 for chat on/off.
                if ((activity.binding.chatSwitch as SwitchMaterial).isChecked) {
                    activity.chatNotifications = true
                    activity.lifecycleScope.launch(Dispatchers.Default, block = NotificacionesCoroutine(activity, null, 2))
                } else {
                    activity.chatNotifications = false
                    activity.lifecycleScope.launch(Dispatchers.Default, block = NotificacionesCoroutine(activity, null, 3))
                }
            }
            else -> {
                // Modes 4/5 are match on/off.
                if ((activity.binding.matchSwitch as SwitchMaterial).isChecked) {
                    activity.matchNotifications = true
                    activity.lifecycleScope.launch(Dispatchers.Default, block = NotificacionesCoroutine(activity, null, 4))
                } else {
                    activity.matchNotifications = false
                    activity.lifecycleScope.launch(Dispatchers.Default, block = NotificacionesCoroutine(activity, null, 5))
                }
            }
        }
    }
}
