/*
 * Sends one chat message from ChatRoomActivity. invoke chooses the plain or reply path from mode.
 * Each path builds a Message with a random UUID and shows it on the Main thread first. If
 * Xtudr.connected is set, it emits "send" over the socket, then POSTs a form to one of two hook
 * endpoints depending on peerPresent, and emits "mkPush" when the response body is non-empty. When
 * not connected, the message is passed to showWaitingMessage and nothing is sent. The HTTP request
 * runs synchronously, so invoke has to be called from a background dispatcher.
 */
package unnamed

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.FormBody
import okhttp3.Request
import com.obratia.xtudrandroid.ChatRoomActivity
import com.obratia.xtudrandroid.Message
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.UUID

class MessageSendTask(
    private val activity: ChatRoomActivity,
    private val text: String,
    private val mode: Byte
) {

    suspend operator fun invoke() {
        // Mode 0 selects the plain send; any other byte value, including negatives, selects the
        // reply path.
        if (mode.toInt() == 0) {
            sendMessage()
        } else {
            sendReply()
        }
    }

    private suspend inline fun sendMessage() {
        var msg: Message?
        val socket = activity.socketManager()

        // Empty text returns before any bubble is shown or anything is sent.
        if (text.isEmpty()) return

        msg = Message(UUID.randomUUID().toString(), Xtudr.userId, activity.toId, activity.userName, text, activity.hora, activity.peerPresent, "", "0", "0", "", 0, 0, "")
        // The message is displayed before any network work, so it appears even if the send later
        // fails.
        withContext(Dispatchers.Main) {
            activity.showMessage(msg)
        }

        val pref = Xtudr

        if (Xtudr.connected) {
            val json = JSONObject().apply {
                put("room", activity.roomId)
                put("message", text)
                put("name", activity.userName)
                put("toId", activity.toId)
                put("fromId", pref.userId)
                put("realPush", true)
            }
            // When socketManager returns null, the emits are skipped but the HTTP post below still
            // runs.
            socket?.emit("send", json)

            // A present peer gets the short form with fromId, toId and message. An absent peer
            // gets the unread_v2 endpoint, whose form also carries username and content.
            if (activity.peerPresent) {
                try {
                    val reqBody = FormBody.Builder()
                        .add("fromId", pref.userId)
                        .add("toId", activity.toId)
                        .add("message", text)
                        .build()

                    val requestBuilder = Request.Builder()
                    requestBuilder.url("https://www.chatservice.example/conversaciones/app_message_hook")
                    requestBuilder.method("POST", reqBody)
                    val myHttpRequest = requestBuilder.build()

                    // execute blocks the current thread until the response arrives.
                    val myHttpCall = FirebasePerfOkHttpClient.execute(
                        activity.client.newCall(myHttpRequest)
                    )

                    // use closes the body after string() reads all of it. The content is not
                    // parsed; any non-empty body counts as success and triggers the "mkPush" emit.
                    myHttpCall.body.use { response ->
                        if (response.string().isNotEmpty()) {
                            val mkPush = JSONObject().apply {
                                put("room", activity.roomId)
                                put("toId", activity.toId)
                                put("fromId", pref.userId)
                            }
                            socket?.emit("mkPush", mkPush)
                        }
                    }
                } catch (e: Exception) { e.printStackTrace() }
            } else {
                try {
                    val reqBody = FormBody.Builder()
                        .add("fromId", pref.userId)
                        .add("toId", activity.toId)
                        .add("message", text)
                        .add("username", activity.userName)
                        .add("content", activity.content)
                        .build()

                    val requestBuilder = Request.Builder()
                    requestBuilder.url("https://www.chatservice.example/conversaciones/app_message_hook_unread_v2")
                    requestBuilder.method("POST", reqBody)
                    val myHttpRequest = requestBuilder.build()

                    val myHttpCall = FirebasePerfOkHttpClient.execute(
                        activity.client.newCall(myHttpRequest)
                    )

                    myHttpCall.body.use { response ->
                        if (response.string().isNotEmpty()) {
                            val mkPush = JSONObject().apply {
                                put("room", activity.roomId)
                                put("toId", activity.toId)
                                put("fromId", pref.userId)
                            }
                            socket?.emit("mkPush", mkPush)
                        }
                    }
                } catch (e: Exception) { e.printStackTrace() }
            }
        } else {
            // Offline: no socket or HTTP traffic happens.
            withContext(Dispatchers.Main) {
                showWaitingMessage(activity, msg)
            }
        }
    }

    private suspend inline fun sendReply() {
        var msg: Message?
        val socket = activity.socketManager()
        val pref = Xtudr
        // Comparing with == true lets a null isReplying count as false. When replying, the local
        // reply text is the textrsp string followed by pref.replyText; otherwise it is empty.
        val reply = if (activity.isReplying == true) activity.getString(R.string.textrsp) + pref.replyText else ""
        msg = Message(UUID.randomUUID().toString(), pref.userId, activity.toId, activity.userName, text, activity.hora, activity.peerPresent, "", "0", "0", "", 0, 0, reply)
        withContext(Dispatchers.Main) {
            activity.showMessage(msg)
        }

        if (Xtudr.connected) {
            val json = JSONObject().apply {
                put("room", activity.roomId)
                put("message", text)
                put("name", activity.userName)
                put("toId", activity.toId)
                put("fromId", pref.userId)
                put("realPush", true)
                // The socket payload and the forms carry the raw pref.replyText, not the prefixed
                // reply string stored in the local Message.
                put("reply", pref.replyText)
            }
            socket?.emit("send", json)

            if (activity.peerPresent) {
                try {
                    val reqBody = FormBody.Builder()
                        .add("fromId", pref.userId)
                        .add("toId", activity.toId)
                        .add("message", text)
                        .add("reply", pref.replyText)
                        .build()

                    val requestBuilder = Request.Builder()
                    requestBuilder.url("https://www.chatservice.example/conversaciones/app_message_hook")
                    requestBuilder.method("POST", reqBody)
                    val myHttpRequest = requestBuilder.build()

                    val myHttpCall = FirebasePerfOkHttpClient.execute(
                        activity.client.newCall(myHttpRequest)
                    )

                    myHttpCall.body.use { response ->
                        if (response.string().isNotEmpty()) {
                            val mkPush = JSONObject().apply {
                                put("room", activity.roomId)
                                put("toId", activity.toId)
                                put("fromId", pref.userId)
                            }
                            socket?.emit("mkPush", mkPush)
                        }
                    }
                } catch (e: Exception) { e.printStackTrace() }
            } else {
                try {
                    val reqBody = FormBody.Builder()
                        .add("fromId", pref.userId)
                        .add("toId", activity.toId)
                        .add("message", text)
                        .add("username", activity.userName)
                        .add("content", activity.content)
                        .add("reply", pref.replyText)
                        .build()

                    val requestBuilder = Request.Builder()
                    requestBuilder.url("https://www.chatservice.example/conversaciones/app_message_hook_unread_v2")
                    requestBuilder.method("POST", reqBody)
                    val myHttpRequest = requestBuilder.build()

                    val myHttpCall = FirebasePerfOkHttpClient.execute(
                        activity.client.newCall(myHttpRequest)
                    )

                    myHttpCall.body.use { response ->
                        if (response.string().isNotEmpty()) {
                            val mkPush = JSONObject().apply {
                                put("room", activity.roomId)
                                put("toId", activity.toId)
                                put("fromId", pref.userId)
                            }
                            socket?.emit("mkPush", mkPush)
                        }
                    }
                } catch (e: Exception) { e.printStackTrace() }
            }

            // This is reached only on the connected path, after both the socket emit and the HTTP
            // attempt.
            if (activity.isReplying == true) {
                withContext(Dispatchers.Main) {
                    ChatRoomCoroutine(activity, 12).run()
                }
            }

        } else {
            withContext(Dispatchers.Main) {
                showWaitingMessage(activity, msg)
            }
        }
    }
}
