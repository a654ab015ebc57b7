/*
 * Sends one chat media message, either an audio clip or an image, from the chat room screen. It
 * emits the message over the socket, shows a local copy on the main thread, then posts it to an
 * HTTP hook. The image path is taken whenever an image hash was given at construction. Whether the
 * peer is present picks the hook URL and the extra form fields. A non-empty hook reply triggers a
 * socket push request and, when the peer is absent, a callback to the activity. All values are
 * read from the activity at call time, and the hook request runs synchronously on the calling
 * thread, so calling send on the main thread would block it.
 */
package unnamed

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.ChatRoomActivity
import com.obratia.xtudrandroid.Message
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import io.socket.client.Socket
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.util.UUID

class ChatMediaSender(
    private val activity: ChatRoomActivity,
    private val imageHash: String? = null
) {

    suspend fun send() {
        // A null imageHash selects audio; any non-null value, even an empty string, is treated as
        // an image hash.
        if (imageHash == null) sendAudio() else sendImage(imageHash)
    }

    /**
     * The visible message text is the localized audio placeholder string, while the audio file
     * reference travels in its own "audio" field.
     */
    private suspend fun sendAudio() {
        val httpClient = activity.client
        val socket = activity.socketManager()
        val audioTag = activity.audioFile
        val message = activity.resources.getString(R.string.mess_audio)

        val obj = JSONObject()
        obj.put("room", activity.roomId)
        obj.put("message", message)
        obj.put("name", activity.userName)
        obj.put("toId", activity.toId)
        obj.put("fromId", Xtudr.userId)
        obj.put("audio", audioTag)
        obj.put("realPush", true)
        // If socketManager returns null the emit is skipped, but the local copy and the hook call
        // still happen.
        socket?.emit("send-audio", obj)

        // The local copy gets a fresh random UUID as its id and holds the audio reference in a
        // slot the image variant leaves empty.
        val saved = Message(
            UUID.randomUUID().toString(),
            Xtudr.userId, activity.toId, activity.userName,
            message, activity.hora, activity.peerPresent,
            "", "", "", audioTag, 0, 3, ""
        )
        // showMessage updates the UI, so only this step is switched to the main thread; the hook
        // call afterwards runs back on the caller's dispatcher.
        withContext(Dispatchers.Main) { activity.showMessage(saved) }

        // With the peer present the plain hook is called and nothing runs afterwards; otherwise
        // the unread hook also gets username and content, and onAudioPushed runs after a non-empty
        // reply.
        if (activity.peerPresent) {
            notifyHook(httpClient, socket, message, false,
                "https://www.chatservice.example/conversaciones/app_message_hook", "audio", audioTag)
        } else {
            notifyHook(httpClient, socket, message, true,
                "https://www.chatservice.example/conversaciones/app_message_hook_unread_v2", "audio", audioTag) {
                activity.onAudioPushed()
            }
        }
    }

    private suspend fun sendImage(hash: String) {
        val httpClient = activity.client
        val socket = activity.socketManager()
        // The hash is embedded in an HTML img tag that serves as the message text for the socket,
        // the local copy and the hook; hash "abc" gives src
        // "/images/getToken/abc/mini/C/usuario.jpg".
        val imageTag = "<img src=\"/images/getToken/$hash/mini/C/usuario.jpg\" alt=\"Image\"/>"

        val obj = JSONObject()
        obj.put("room", activity.roomId)
        obj.put("message", imageTag)
        obj.put("name", activity.userName)
        obj.put("toId", activity.toId)
        obj.put("fromId", Xtudr.userId)
        obj.put("imagehash", hash)
        obj.put("realPush", true)
        socket?.emit("send-img", obj)

        val saved = Message(
            UUID.randomUUID().toString(),
            Xtudr.userId, activity.toId, activity.userName,
            imageTag, activity.hora, activity.peerPresent,
            hash, "", "", "", 0, 1, ""
        )
        withContext(Dispatchers.Main) { activity.showMessage(saved) }

        if (activity.peerPresent) {
            notifyHook(httpClient, socket, imageTag, false,
                "https://www.chatservice.example/conversaciones/app_message_hook", "imagehash", hash)
        } else {
            notifyHook(httpClient, socket, imageTag, true,
                "https://www.chatservice.example/conversaciones/app_message_hook_unread_v2", "imagehash", hash) {
                activity.onImagePushed()
            }
        }
    }

    // Posts the message to the server hook; a non-empty reply asks the socket to push it to the peer.
    private fun notifyHook(
        httpClient: OkHttpClient,
        socket: Socket?,
        message: String,
        unread: Boolean,
        url: String,
        mediaKey: String,
        mediaValue: String,
        onPushed: () -> Unit = {}
    ) {
        // Any exception here, such as a network failure, is printed and swallowed, so the caller
        // cannot tell the hook failed and the earlier socket emit and local copy stay in place.
        try {
            val formBuilder = FormBody.Builder()
            formBuilder.add("fromId", Xtudr.userId)
            formBuilder.add("toId", activity.toId)
            formBuilder.add("message", message)
            // Only the unread hook receives username and content, with content read from the
            // activity at this moment.
            if (unread) {
                formBuilder.add("username", activity.userName)
                formBuilder.add("content", activity.content)
            }
            formBuilder.add(mediaKey, mediaValue)

            val body = formBuilder.build()
            val request = Request.Builder()
            request.url(url)
            request.method("POST", body)

            val call = httpClient.newCall(request.build())
            // Runs the request synchronously through the Firebase Performance wrapper, blocking
            // the current thread until the response arrives.
            val response = FirebasePerfOkHttpClient.execute(call)

            // The body is closed by use; its content is not parsed, and any non-empty body
            // triggers the push whatever the status code.
            response.body.use {
                if (it.string().length > 0) {
                    val socketObj = JSONObject()
                    socketObj.put("room", activity.roomId)
                    socketObj.put("toId", activity.toId)
                    socketObj.put("fromId", Xtudr.userId)
                    // The push request carries only the room and the two user ids, not the message
                    // text.
                    socket?.emit("mkPush", socketObj)
                    onPushed()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
