package unnamed

import com.obratia.xtudrandroid.ChatRoomActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the chat room task for [textContent]: mode 1 on the default dispatcher,
 * any other mode on the IO dispatcher.
 */
suspend fun ChatRoomActivity.runMessageSend(textContent: String, pos: Byte) {
    // The modes also differ in MessageSendTask's mode: 0 (plain) for mode 1, 1 (reply) for any other.
    when (pos) {
        1.toByte() -> {
            withContext(Dispatchers.Default) { MessageSendTask(this@runMessageSend, textContent, 0)() }
        }
        else -> {
            withContext(Dispatchers.IO) { MessageSendTask(this@runMessageSend, textContent, 1)() }
        }
    }
}
