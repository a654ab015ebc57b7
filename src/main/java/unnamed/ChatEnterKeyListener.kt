/*
 * Sends the typed chat message when Enter is released. An Enter key-up is always consumed, even
 * when there is no text, and every other key is passed on by returning false.
 */
package unnamed

import android.view.KeyEvent
import android.view.View
import com.obratia.xtudrandroid.ChatRoomActivity

class ChatEnterKeyListener(val activity: ChatRoomActivity) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        when {
            (keyCode == KeyEvent.KEYCODE_ENTER && event!!.action == KeyEvent.ACTION_UP) -> {
                activity.getMessageText()?.let {
                    activity.send(it)
                }
                return true
            }
        }
        return false
    }
}
