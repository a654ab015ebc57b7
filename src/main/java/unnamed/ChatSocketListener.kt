package unnamed

import androidx.lifecycle.lifecycleScope
import com.obratia.xtudrandroid.ChatRoomActivity
import kotlinx.coroutines.launch
import org.json.JSONObject

class ChatSocketListener(
    private val mode: Byte,
    private val socket: ChatSocketListenerSocket,
    private val chatActivity: ChatRoomActivity
) : SocketEventListener {

    /**
     * Modes 0 and 2 mark the peer present and answer "yotambien". Other modes confirm reading,
     * then run chat setup in the activity's lifecycle scope.
     */
    override fun call(vararg args: Any) {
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
                chatActivity.lifecycleScope.launch {
                    chatRoomSetup(chatActivity, 4.toByte())
                }
            }
        }
    }
}
