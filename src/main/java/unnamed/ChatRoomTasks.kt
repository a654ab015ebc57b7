/*
 * Turns each connection state from a Boolean flow into chat-room work for ChatRoomActivity, using
 * flags it shares with the activity: wasDisconnected, needsResubscribe and isLeaving. A true value
 * after a drop, or with needsResubscribe set, runs a rejoin. The rejoin clears the socket's room
 * handlers, emits startPrivate and then subscribe for roomId, and registers a fresh handler for
 * each event. It then starts a conversation sync and hides the progress bar. A false value only
 * warns and marks the drop; handlers stay registered until the next rejoin.
 */
package unnamed

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.obratia.xtudrandroid.ChatRoomActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * ChatRoomActivity's case of EventCollector (kind 0): each connection state. On true it enters the
 * room again after a disconnect (or while needsResubscribe is set) and listens to its events; on
 * false it warns and marks the disconnect.
 */
class ChatConnectionCollector(val c: ChatRoomActivity) : FlowCollector<Boolean> {
    /**
     * Example: the emissions true, false, true, with both flags initially false, first do nothing,
     * then toast and set wasDisconnected, then rejoin and clear wasDisconnected. A true value
     * while isLeaving is set only clears the flag.
     */
    override suspend fun emit(value: Boolean) {
        val isUpdating = value

        if (isUpdating) {
            // Aca ya estoy conectado al servicio
            val jsonObject = JSONObject()
            // socketManager can return null, so every socket call below is guarded; with no socket
            // the sync, progress bar and flag steps still run.
            val socket = c.socketManager()
            // Rejoining runs only after a disconnect or when needsResubscribe is set.
            // wasDisconnected is cleared even while leaving, but needsResubscribe is left
            // as it is.
            if (c.wasDisconnected || c.needsResubscribe) {
                // Reestablezco sala y emito startPrivate
                if (!c.isLeaving) {
                    if (socket != null) {
                        // The same eleven events are dropped here and registered again below, so a
                        // repeated rejoin leaves one fresh handler per event instead of stacking
                        // them.
                        socket.off("message")
                    }
                    if (socket != null) {
                        socket.off("img-message")
                    }
                    if (socket != null) {
                        socket.off("loc-message")
                    }
                    if (socket != null) {
                        socket.off("audio-message")
                    }
                    if (socket != null) {
                        socket.off("conectado")
                    }
                    if (socket != null) {
                        socket.off("estoyaqui")
                    }
                    if (socket != null) {
                        socket.off("desconectado")
                    }
                    if (socket != null) {
                        socket.off("read_all")
                    }
                    if (socket != null) {
                        socket.off("read")
                    }
                    if (socket != null) {
                        socket.off("stoptyping")
                    }
                    if (socket != null) {
                        socket.off("typing")
                    }

                    // iniciar nueva sala de chat
                    jsonObject.put("fromId", Xtudr.userId)
                    // startPrivate carries fromId, toId and room, while subscribe carries
                    // only room.
                    jsonObject.put("toId", c.toId)
                    // toId and roomId are read from the activity at each rejoin, so the current
                    // values are the ones sent.
                    jsonObject.put("room", c.roomId)

                    // Emito el evento a socket
                    if (socket != null) {
                        // startPrivate goes out before subscribe, and both go out before any
                        // handler is added.
                        socket.emit("startPrivate", jsonObject)
                    }

                    val jsonObject2 = JSONObject()
                    jsonObject2.put("room", c.roomId)

                    // Emito el evento a socket
                    if (socket != null) {
                        socket.emit("subscribe", jsonObject2)
                    }

                    // iniciar escuchando los eventos lanzado por el servicio
                    if (socket != null) {
                        // conectado and read get a ChatSocketListener that also holds the socket.
                        // The other nine events use ChatRoomEventHandler, told apart by kind bytes
                        // 9 to 17.
                        socket.on("conectado", ChatSocketListener(2.toByte(), socket, c))
                    }
                    if (socket != null) {
                        socket.on("estoyaqui", ChatRoomEventHandler(c, 10.toByte()))
                    }
                    if (socket != null) {
                        socket.on("desconectado", ChatRoomEventHandler(c, 11.toByte()))
                    }
                    if (socket != null) {
                        socket.on("read_all", ChatRoomEventHandler(c, 12.toByte()))
                    }
                    if (socket != null) {
                        socket.on("read", ChatSocketListener(3.toByte(), socket, c))
                    }
                    if (socket != null) {
                        socket.on("message", ChatRoomEventHandler(c, 13.toByte()))
                    }
                    if (socket != null) {
                        socket.on("img-message", ChatRoomEventHandler(c, 14.toByte()))
                    }
                    if (socket != null) {
                        socket.on("loc-message", ChatRoomEventHandler(c, 15.toByte()))
                    }
                    if (socket != null) {
                        socket.on("audio-message", ChatRoomEventHandler(c, 16.toByte()))
                    }
                    if (socket != null) {
                        socket.on("typing", ChatRoomEventHandler(c, 17.toByte()))
                    }
                    if (socket != null) {
                        socket.on("stoptyping", ChatRoomEventHandler(c, 9.toByte()))
                    }

                    // After rejoining, the conversation is synced again and the status views are
                    // hidden.
                    c.lifecycleScope.launch { ChatRoomSyncCoroutine(c, 2).run() }
                    // The progress bar is hidden right away, without waiting for the sync launched
                    // just above to finish.
                    c.binding.progressBarChat.visibility = View.GONE
                    // Clearing the recycled view pool makes the list build new row views instead
                    // of reusing cached ones.
                    c.binding.recyclerView.recycledViewPool.clear()
                }
                c.wasDisconnected = false
            }
        } else {
            // A warning toast is shown and wasDisconnected is set, so the next true value rejoins
            // the room.
            Toast.makeText(c, c.resources.getString(R.string.notconected), Toast.LENGTH_LONG).show()
            c.wasDisconnected = true
        }
    }
}
