/*
 * Socket.IO listener chosen by `mode`. Modes 0 and 2 mark the peer as present and emit "yotambien"
 * for the room. Any other mode emits "confirmread" and then runs ChatRoomSetup mode 4.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import com.obratia.xtudrandroid.ChatRoomActivity
import io.socket.client.Socket
import io.socket.emitter.Emitter
import kotlinx.coroutines.launch
import org.json.JSONObject

class ChatSocketListener(
    private val mode: Byte,
    private val socket: Socket,
    private val chatActivity: ChatRoomActivity
) : Emitter.Listener {

    override fun call(vararg args: Any?) {
        when (mode) {
            0.toByte(), 2.toByte() -> {
                chatActivity.peerPresent = true
                val data = JSONObject()
                data.put("room", chatActivity.roomId)
                socket.emit("yotambien", data)
            }

            else -> {
                val data = JSONObject()
                data.put("room", chatActivity.roomId)
                socket.emit("confirmread", data)
                // lifecycleScope launches on the main dispatcher, so the setup runs on the UI
                // thread even though socket callbacks arrive on another thread. It is also
                // cancelled if the activity is destroyed.
                chatActivity.lifecycleScope.launch {
                    ChatRoomSetup(4.toByte(), chatActivity).run()
                }
            }
        }
    }
}
