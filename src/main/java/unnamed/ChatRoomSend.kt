package unnamed

import com.obratia.xtudrandroid.ChatRoomActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the chat room task for [textContent]: mode 1 on the default dispatcher,
 * any other mode on the IO dispatcher.
 */
suspend fun ChatRoomActivity.runMessageSend(textContent: String, pos: Byte) {
    // The modes also differ in ChatRoomTask's last argument: 0 for mode 1, 1 for any other.
    when (pos) {
        1.toByte() -> {
            withContext(Dispatchers.Default, ChatRoomTask(this, textContent, null, 0))
        }
        else -> {
            withContext(Dispatchers.IO, ChatRoomTask(this, textContent, null, 1))
        }
    }
}
