/*
 * Each kind runs one step of the notifications flow against NotificacionesActivity, reading its
 * flags and binding and writing the global notification settings on Xtudr. Kind 0 either shows an
 * enable dialog together with the screen's controls or moves on to ResultNotifActivity. Kind 1
 * sets newNotifications and then leaves, either back to options or to GridActivity. Kinds 2 to 5
 * set one global flag and then hand the screen update to NotificacionesUiCoroutine on the main
 * dispatcher.
 */
package unnamed

import android.content.Intent
import android.os.Build
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.obratia.xtudrandroid.GridActivity
import com.obratia.xtudrandroid.NotificacionesActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.ResultNotifActivity
import com.obratia.xtudrandroid.Xtudr
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Steps of the notifications screen; [kind] selects which one runs:
 * 0 asks to enable notifications or continues, 1 turns notifications on and leaves,
 * 2/3 switch chat notifications on/off, 4/5 switch promo notifications on/off.
 */
class NotificacionesCoroutine(
    @JvmField val activity: NotificacionesActivity,
    @JvmField val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> {
                // Waits three seconds before checking, so the progress bar stays visible for that
                // time.
                delay(3000L)
                // The dialog appears only when notifications are off and the SDK level is below
                // 33; any other case, including every device at 33 or above, goes straight to the
                // result screen.
                if (!activity.notificationsEnabled && Build.VERSION.SDK_INT < 33) {
                    val builder = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                    builder.setMessage(activity.resources.getString(R.string.txtactivenot))
                    builder.setPositiveButton(
                        activity.resources.getString(R.string.txtactivar)
                    ) { _, _ -> activity.abreAjustes() }
                    builder.setNegativeButton(
                        activity.resources.getString(R.string.text_cancel),
                        DialogCancelListener(19)
                    )
                    // The controls are revealed and the progress bar is hidden before the dialog
                    // shows, so the screen is usable after a cancel.
                    activity.binding.activaNotif.visibility = View.VISIBLE
                    activity.binding.desactivaNotif.visibility = View.VISIBLE
                    activity.binding.notiLeave.visibility = View.VISIBLE
                    activity.binding.mensaSwitch.visibility = View.VISIBLE
                    activity.binding.promoSwitch.visibility = View.VISIBLE
                    // When opened from the options screen, the explanatory text and the
                    // opcionNoNotif choice are hidden as well.
                    if (activity.fromOptions) {
                        activity.binding.textViewNotificacion.visibility = View.INVISIBLE
                        activity.binding.opcionNoNotif.visibility = View.GONE
                    }

                    activity.binding.progressBarNotif.visibility = View.INVISIBLE
                    builder.show()
                } else {
                    Xtudr.newNotifications = true
                    val intent = Intent(activity, ResultNotifActivity::class.java)
                    // Passes the activity's current chat and promo choices to the result screen.
                    intent.putExtra("notifchats", activity.notifChats)
                    intent.putExtra("notifpromos", activity.notifPromos)
                    if (activity.fromOptions) {
                        // The extra is added only when true, so the receiver sees it missing
                        // otherwise.
                        intent.putExtra("desde_opciones", true)
                    }

                    activity.startActivity(intent)
                    // Finishing after the start removes this screen, so Back does not return to
                    // it.
                    activity.finish()
                }
            }
            1 -> {
                Xtudr.newNotifications = true
                delay(1000L)

                // From options, a two-second "WARNING" message is shown and the screen simply
                // closes.
                if (activity.fromOptions) {
                    val message = activity.applicationContext.getString(R.string.notifdesus)
                    MessageUtils.showMessage(activity, message, "WARNING", 2000L)
                    activity.finish()
                } else {
                    val intent = Intent(activity, GridActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    activity.startActivity(intent)
                    activity.finish()
                }
            }
            2 -> {
                Xtudr.chatNotifications = true
                // The UI step receives kind minus two, e.g. kind 3 passes 1; withContext suspends
                // until that step has finished on the main thread.
                withContext(Dispatchers.Main, NotificacionesUiCoroutine(activity, 0))
            }
            3 -> {
                Xtudr.chatNotifications = false
                withContext(Dispatchers.Main, NotificacionesUiCoroutine(activity, 1))
            }
            4 -> {
                Xtudr.promoNotifications = true
                withContext(Dispatchers.Main, NotificacionesUiCoroutine(activity, 2))
            }
            else -> {
                Xtudr.promoNotifications = false
                withContext(Dispatchers.Main, NotificacionesUiCoroutine(activity, 3))
            }
        }
    }
}
