/*
 * Adds the message to the activity's list and refreshes it. After a 100 ms pause, it shows the
 * esperandocon text on the first child of the activity's content view.
 */
package unnamed

import android.view.ViewGroup
import com.obratia.xtudrandroid.ChatRoomActivity
import com.obratia.xtudrandroid.Message
import com.obratia.xtudrandroid.R
import kotlinx.coroutines.delay

internal suspend fun showWaitingMessage(activity: ChatRoomActivity, message: Message) {
    activity.messages.add(message)
    activity.refreshMessages()
    delay(100)
    val viewGroup = activity.findViewById<ViewGroup>(android.R.id.content)
    val viewGroup2 = viewGroup!!.getChildAt(0) as ViewGroup
    val string = activity.resources.getString(R.string.esperandocon)
    ChatRoomActivity.showMessage(viewGroup2, string)
}
