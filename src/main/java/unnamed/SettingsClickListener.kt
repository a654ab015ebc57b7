/*
 * Handles the two choices of a dialog tied to the NSFW switch on the actions screen. Kind 0 turns
 * the switch back off and closes the dialog. Any other kind tints the switch thumb orange, sends
 * "0" through enviaSafe, marks the user safe both globally and in preferences, broadcasts four
 * refresh intents and closes the dialog.
 */
package unnamed

import android.graphics.PorterDuff
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.obratia.xtudrandroid.AccionesActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr


class SettingsClickListener(@JvmField val activity: AccionesActivity, @JvmField val dialog: AlertDialog, @JvmField val kind: Byte) : View.OnClickListener {
    override fun onClick(view: View) {
        val act = activity
        val dlg = dialog
        when (kind.toInt()) {
            0 -> {
                val disregbinding = act.binding
                disregbinding.nsfwSwitch.isChecked = false
                dlg.dismiss()
            }
            else -> {
                val disregbinding = act.binding
                // MULTIPLY blends orange with the thumb's existing colour instead of replacing it.
                disregbinding.nsfwSwitch.thumbDrawable.setColorFilter(act.getColor(R.color.colorOrange), PorterDuff.Mode.MULTIPLY)
                act.enviaSafe("0")
                // After the upload is queued, the global flag is set, the refresh broadcasts are
                // sent and "usuarioSafe" is stored. apply writes asynchronously, so the dialog
                // closes without waiting for the write.
                Xtudr.userSafe = true
                // LocalBroadcastManager delivers these only to receivers registered in this app's
                // process.
                LocalBroadcastManager.getInstance(act).sendBroadcast(act.refreshUsersIntent)
                LocalBroadcastManager.getInstance(act).sendBroadcast(act.refreshChatsIntent)
                LocalBroadcastManager.getInstance(act).sendBroadcast(act.refreshProfileIntent)
                LocalBroadcastManager.getInstance(act).sendBroadcast(act.loadGridIntent)
                val prefs = Xtudr.preferences
                val editor = prefs.edit()
                editor.putBoolean("usuarioSafe", true)
                editor.apply()
                dlg.dismiss()
            }
        }
    }
}
