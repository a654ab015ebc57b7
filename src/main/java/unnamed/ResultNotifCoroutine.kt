/*
 * Both kinds pause and then act on ResultNotifActivity. Kind 0 waits three seconds, calls recreate
 * and finishes; when wasStarted is false it first starts GridActivity with the clear-top and
 * clear-task flags. Other kinds wait 1.5 seconds, then show volverNotif and hide the progress bar.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.obratia.xtudrandroid.GridActivity
import com.obratia.xtudrandroid.ResultNotifActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Steps of the notification result screen; [kind] 0 leaves the screen after a pause,
 * any other value shows the button again after a shorter pause.
 */
class ResultNotifCoroutine(
    @JvmField val activity: ResultNotifActivity,
    @JvmField val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> {
                delay(3000L)

                // In both branches recreate runs before finish; only the branch where wasStarted
                // is false opens the grid screen.
                if (activity.wasStarted) {
                    activity.recreate()
                    activity.finish()
                } else {
                    activity.recreate()
                    val intent = Intent(activity, GridActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    activity.startActivity(intent)
                    activity.finish()
                }
            }
            else -> {
                delay(1500L)

                activity.binding.volverNotif.visibility = View.VISIBLE
                activity.binding.progressBarResNotif.visibility = View.INVISIBLE
            }
        }
    }
}
