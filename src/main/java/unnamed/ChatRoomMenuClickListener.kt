/*
 * Turns a tap in a chat room dialog into one action, chosen by the mode byte fixed at
 * construction. Modes 0, 2 and 4 start another activity, mode 1 and any other value launch a
 * coroutine stored on the chat room activity, and mode 3 hands the work to an IO coroutine. Every
 * branch but mode 3 dismisses the dialog itself.
 */
package unnamed

import android.app.Dialog
import android.content.Intent
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.obratia.xtudrandroid.AlbumActivity
import com.obratia.xtudrandroid.BloqueadoActivity
import com.obratia.xtudrandroid.ChatRoomActivity
import com.obratia.xtudrandroid.ReportActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChatRoomMenuClickListener(
    val activity: ChatRoomActivity,
    val dialog: Dialog,
    val mode: Byte
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val activity = activity

        // The Byte is widened so it can match Int literals; negative bytes fall to else.
        when (mode.toInt()) {
            0 -> {
                val intent = Intent(activity, BloqueadoActivity::class.java)
                // Mode 2 uses the same "report_user" key with the same id.
                intent.putExtra("report_user", activity.reportUserId)
                activity.startActivity(intent)
                dialog.dismiss()
            }

            1 -> {
                // Runs in the activity's lifecycleScope, so it is cancelled when the activity is
                // destroyed.
                activity.lifecycleScope.launch(block = activity.alternateAction)
                dialog.dismiss()
            }

            2 -> {
                val intent = Intent(activity, ReportActivity::class.java)
                intent.putExtra("report_user", activity.reportUserId)
                activity.startActivity(intent)
                dialog.dismiss()
            }

            // The dialog is left to the background task here.
            3 -> activity.lifecycleScope.launch(Dispatchers.IO) {
                handleChatRoomDialogAction(activity, dialog, 8)
            }

            4 -> {
                val intent = Intent(activity, AlbumActivity::class.java)
                // An existing AlbumActivity instance is brought to the front instead of a new one
                // being stacked.
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                activity.startActivity(intent)
                dialog.dismiss()
            }
            else -> {
                // Every mode outside 0 to 4 ends up here.
                activity.lifecycleScope.launch(block = activity.defaultAction)
                dialog.dismiss()
            }
        }
    }

}
