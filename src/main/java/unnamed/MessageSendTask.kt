package unnamed

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.ChatRoomActivity
import com.obratia.xtudrandroid.Message
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.UUID

/**
 * Sends one chat message from ChatRoomActivity. Mode 0 is a plain message, and any other value is
 * a reply.
 */
class MessageSendTask(
    private val activity: ChatRoomActivity,
    private val text: String,
    private val mode: Byte
) {

    suspend operator fun invoke() {
        if (mode.toInt() == 0) {
            sendMessage()
        } else {
            sendReply()
        }
    }

    private suspend inline fun sendMessage() {
        var msg: Message?
        val socket = activity.getSocketHolder().socket

        // Empty text returns before any message is built or shown.
        if (text.isEmpty()) return

        // Each message gets a fresh random UUID. It is shown locally on Main before any network
        // step runs.
        msg = Message(UUID.randomUUID().toString(), Xtudr.preferenceStore.getUsuarioID2(), activity.toId, activity.userName, text, activity.recipientStatus, activity.isRecipientOnline, "", "0", "0", "", 0, 0, "")
        withContext(Dispatchers.Main) {
            SendMessageCoroutine(activity, msg, repository = null, 0).invoke()
        }

        val pref = Xtudr.preferenceStore

        // When connected, the message goes out over the socket first, then to an HTTP hook chosen
        // by whether the recipient is online. When not connected, it is handed to
        // WaitingMessageCoroutine instead.
        if (Xtudr.connected) {
            val json = JSONObject().apply {
                put("room", activity.room)
                put("message", text)
                put("name", activity.userName)
                put("toId", activity.toId)
                put("fromId", pref.getUsuarioID2())
                put("realPush", true)
            }
            // With no socket the emit is skipped, but the HTTP hook below still runs.
            socket?.emit("send", json)

            // An online recipient uses the plain hook. An offline recipient uses the unread hook,
            // which also sends username and content.
            if (activity.isRecipientOnline) {
                // Hook failures are printed and swallowed. The socket send and the local display
                // have already happened by then.
                try {
                    val reqBody = FormBodyBuilder()
                        .add("fromId", pref.getUsuarioID2())
                        .add("toId", activity.toId)
                        .add("message", text)
                        .toFormRequestBody()

                    val requestBuilder = RequestBuilder(15)
                    requestBuilder.url("https://www.chatservice.example/conversaciones/app_message_hook")
                    requestBuilder.method("POST", reqBody)
                    val myHttpRequest = RequestWrapper(requestBuilder)

                    // OkHttp's execute is synchronous and blocks the current thread until the
                    // response arrives.
                    val myHttpCall = FirebasePerfOkHttpClient.execute(
                        HttpCall(activity.httpClient, myHttpRequest, false)
                    )

                    // The body is read in full and closed by use. mkPush is emitted only when the
                    // body is non-empty.
                    myHttpCall.body.use { response ->
                        if (response.string().isNotEmpty()) {
                            val mkPush = JSONObject().apply {
                                put("room", activity.room)
                                put("toId", activity.toId)
                                put("fromId", pref.getUsuarioID2())
                            }
                            socket?.emit("mkPush", mkPush)
                        }
                    }
                } catch (e: Exception) { e.printStackTrace() }
            } else {
                try {
                    val reqBody = FormBodyBuilder()
                        .add("fromId", pref.getUsuarioID2())
                        .add("toId", activity.toId)
                        .add("message", text)
                        .add("username", activity.userName)
                        .add("content", activity.messageContent)
                        .toFormRequestBody()

                    val requestBuilder = RequestBuilder(15)
                    requestBuilder.url("https://www.chatservice.example/conversaciones/app_message_hook_unread_v2")
                    requestBuilder.method("POST", reqBody)
                    val myHttpRequest = RequestWrapper(requestBuilder)

                    val myHttpCall = FirebasePerfOkHttpClient.execute(
                        HttpCall(activity.httpClient, myHttpRequest, false)
                    )

                    myHttpCall.body.use { response ->
                        if (response.string().isNotEmpty()) {
                            val mkPush = JSONObject().apply {
                                put("room", activity.room)
                                put("toId", activity.toId)
                                put("fromId", pref.getUsuarioID2())
                            }
                            socket?.emit("mkPush", mkPush)
                            // Only the offline path also raises the local unread notice.
                            activity.notifyUnreadMessage(text)
                        }
                    }
                } catch (e: Exception) { e.printStackTrace() }
            }
        } else {
            withContext(Dispatchers.Main) {
                WaitingMessageCoroutine(activity, msg, null, 0).invoke()
            }
        }
    }

    private suspend inline fun sendReply() {
        var msg: Message?
        val socket = activity.getSocketHolder().socket
        val pref = Xtudr.preferenceStore
        // The prefix is the textrsp string joined with the stored reply text. It is added only
        // when isReplying is exactly true, so null counts as not replying.
        val reply = if (activity.isReplying == true) StringUtils.concat(activity.getString(R.string.textrsp), pref.getReplyText()) else ""
        msg = Message(UUID.randomUUID().toString(), pref.getUsuarioID2(), activity.toId, activity.userName, text, activity.recipientStatus, activity.isRecipientOnline, "", "0", "0", "", 0, 0, reply)
        withContext(Dispatchers.Main) {
            SendMessageCoroutine(activity, msg, repository = null, mode = 1).invoke()
        }

        if (Xtudr.connected) {
            val json = JSONObject().apply {
                put("room", activity.room)
                put("message", text)
                put("name", activity.userName)
                put("toId", activity.toId)
                put("fromId", pref.getUsuarioID2())
                put("realPush", true)
                // The socket payload and the hook bodies carry the raw reply text, not the
                // prefixed form shown locally.
                put("reply", pref.getReplyText())
            }
            socket?.emit("send", json)

            if (activity.isRecipientOnline) {
                try {
                    val reqBody = FormBodyBuilder()
                        .add("fromId", pref.getUsuarioID2())
                        .add("toId", activity.toId)
                        .add("message", text)
                        .add("reply", pref.getReplyText())
                        .toFormRequestBody()

                    val requestBuilder = RequestBuilder(15)
                    requestBuilder.url("https://www.chatservice.example/conversaciones/app_message_hook")
                    requestBuilder.method("POST", reqBody)
                    val myHttpRequest = RequestWrapper(requestBuilder)

                    val myHttpCall = FirebasePerfOkHttpClient.execute(
                        HttpCall(activity.httpClient, myHttpRequest, false)
                    )

                    myHttpCall.body.use { response ->
                        if (response.string().isNotEmpty()) {
                            val mkPush = JSONObject().apply {
                                put("room", activity.room)
                                put("toId", activity.toId)
                                put("fromId", pref.getUsuarioID2())
                            }
                            socket?.emit("mkPush", mkPush)
                        }
                    }
                } catch (e: Exception) { e.printStackTrace() }
            } else {
                try {
                    val reqBody = FormBodyBuilder()
                        .add("fromId", pref.getUsuarioID2())
                        .add("toId", activity.toId)
                        .add("message", text)
                        .add("username", activity.userName)
                        .add("content", activity.messageContent)
                        .add("reply", pref.getReplyText())
                        .toFormRequestBody()

                    val requestBuilder = RequestBuilder(15)
                    requestBuilder.url("https://www.chatservice.example/conversaciones/app_message_hook_unread_v2")
                    requestBuilder.method("POST", reqBody)
                    val myHttpRequest = RequestWrapper(requestBuilder)

                    val myHttpCall = FirebasePerfOkHttpClient.execute(
                        HttpCall(activity.httpClient, myHttpRequest, false)
                    )

                    myHttpCall.body.use { response ->
                        if (response.string().isNotEmpty()) {
                            val mkPush = JSONObject().apply {
                                put("room", activity.room)
                                put("toId", activity.toId)
                                put("fromId", pref.getUsuarioID2())
                            }
                            socket?.emit("mkPush", mkPush)
                            activity.notifyUnreadMessage(text)
                        }
                    }
                } catch (e: Exception) { e.printStackTrace() }
            }

            // ChatRoomCoroutine mode 12 runs only after a connected reply. The offline path below
            // never reaches it.
            if (activity.isReplying == true) {
                withContext(Dispatchers.Main) {
                    ChatRoomCoroutine(activity, repository = null, mode = 12).invoke()
                }
            }

        } else {
            withContext(Dispatchers.Main) {
                // Mode 1 marks the queued message as a reply, matching the mode passed to
                // SendMessageCoroutine above.
                WaitingMessageCoroutine(activity, msg, null, 1).invoke()
            }
        }
    }
}
