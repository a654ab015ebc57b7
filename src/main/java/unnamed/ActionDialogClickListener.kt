/*
 * Runs one dialog button action chosen by mode, with target cast to the type each mode expects; a
 * wrong target type throws ClassCastException, and the which argument is ignored.
 */
package unnamed

import android.content.DialogInterface
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.obratia.xtudrandroid.AlbumActivity
import com.obratia.xtudrandroid.ChatRoomActivity
import com.obratia.xtudrandroid.NotificacionesActivity
import com.obratia.xtudrandroid.model.BloqueadoUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActionDialogClickListener(val target: Any, val mode: Byte) : DialogInterface.OnClickListener {
    
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode) {
            0.toByte() -> {
                val command = target as BloqueadoUser
                // This starts in a new IO scope, so it is not cancelled with any lifecycle.
                CoroutineScope(Dispatchers.IO).launch(block = DismissCoroutine(command, null, 3))
            }
            1.toByte() -> {
                val command = target as AlbumActivity
                // This work runs on IO but is cancelled when the album activity is destroyed.
                command.lifecycleScope.launch(Dispatchers.IO, block = DeletePrivateImageCoroutine(command, null, 2))
            }
            2.toByte() -> {
                val command = target as ChatRoomActivity
                // The chat target is processed before ChatRoomCoroutine starts, which runs on
                // lifecycleScope's default main dispatcher.
                ActivityOperations.from(command).process(command.chatTarget)
                command.lifecycleScope.launch(block = ChatRoomCoroutine(command, null, 14))
            }
            3.toByte() -> (target as MultiDelegate).applyConfig(null)
            else -> {
                // Any other mode opens the system notification settings page for this app's
                // package.
                val command = target as NotificacionesActivity
                val startNotificationsIntent = Intent()
                startNotificationsIntent.apply {
                    action = android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, command.packageName)
                }
                command.startActivity(startNotificationsIntent)
            }
        }
    }
}
