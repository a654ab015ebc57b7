package unnamed

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.ChatRoomActivity
import com.obratia.xtudrandroid.Message
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.UUID

/**
 * Sends one chat media message: audio when imageHash is null, otherwise the image identified by
 * that hash. It emits to the socket, stores a local copy, then posts to a server hook.
 */
class ChatMediaSender(
    private val activity: ChatRoomActivity,
    private val imageHash: String? = null
) {

    suspend fun send() {
        if (imageHash == null) sendAudio() else sendImage(imageHash)
    }

    private suspend fun sendAudio() {
        val httpClient = activity.httpClient
        val socket = activity.socketHolder().socket
        val audioTag = activity.audioFile
        val message = activity.resources.getString(R.string.mess_audio)

        val obj = JSONObject()
        obj.put("room", activity.roomId)
        obj.put("message", message)
        obj.put("name", activity.userName)
        obj.put("toId", activity.toUserId)
        obj.put("fromId", Xtudr.session.getUserId())
        obj.put("audio", audioTag)
        obj.put("realPush", true)
        // A null socket skips the emit, but the local copy and the hook post still happen.
        socket?.emit("send-audio", obj)

        val saved = Message(
            UUID.randomUUID().toString(),
            Xtudr.session.getUserId(), activity.toUserId, activity.userName,
            message, activity.peerStatus, activity.peerInRoom,
            "", "", "", audioTag, 0, 3, ""
        )
        // The local message is stored on Main before the hook post, so the post's network time
        // does not hold it back.
        withContext(
            Dispatchers.Main,
            SendMessageCoroutine(activity, saved, null, 3) as suspend CoroutineScope.() -> Unit
        )

        // A peer in the room gets the plain hook. Otherwise the unread hook receives username and
        // content too, and onAudioPushed runs only if the hook asks for a push.
        if (activity.peerInRoom) {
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
        val httpClient = activity.httpClient
        val socket = activity.socketHolder().socket
        // The hash is embedded in an img tag path, and that tag is the message text sent, stored
        // and posted.
        val imageTag = "<img src=\"/images/getToken/$hash/mini/C/usuario.jpg\" alt=\"Image\"/>"

        val obj = JSONObject()
        obj.put("room", activity.roomId)
        obj.put("message", imageTag)
        obj.put("name", activity.userName)
        obj.put("toId", activity.toUserId)
        obj.put("fromId", Xtudr.session.getUserId())
        obj.put("imagehash", hash)
        obj.put("realPush", true)
        socket?.emit("send-img", obj)

        val saved = Message(
            UUID.randomUUID().toString(),
            Xtudr.session.getUserId(), activity.toUserId, activity.userName,
            imageTag, activity.peerStatus, activity.peerInRoom,
            hash, "", "", "", 0, 1, ""
        )
        withContext(
            Dispatchers.Main,
            SendMessageCoroutine(activity, saved, null, 5) as suspend CoroutineScope.() -> Unit
        )

        if (activity.peerInRoom) {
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
        httpClient: HttpClient,
        socket: Encoder?,
        message: String,
        unread: Boolean,
        url: String,
        mediaKey: String,
        mediaValue: String?,
        onPushed: () -> Unit = {}
    ) {
        try {
            val formBuilder = FormBodyBuilder()
            formBuilder.add("fromId", Xtudr.session.getUserId())
            formBuilder.add("toId", activity.toUserId)
            formBuilder.add("message", message)
            if (unread) {
                formBuilder.add("username", activity.userName)
                formBuilder.add("content", activity.pushContent)
            }
            formBuilder.add(mediaKey, mediaValue)

            val body = formBuilder.build()
            val request = RequestBuilder(15)
            request.url(url)
            request.method("POST", body)

            // execute is synchronous, so this blocks the calling thread until the reply arrives.
            val call = HttpCall(httpClient, RequestBody(request), false)
            val response = FirebasePerfOkHttpClient.execute(call)

            response.body.use {
                // Any non-empty reply body counts as a push request. An empty body emits nothing
                // and skips onPushed.
                if (it.readString().length > 0) {
                    val socketObj = JSONObject()
                    socketObj.put("room", activity.roomId)
                    socketObj.put("toId", activity.toUserId)
                    socketObj.put("fromId", Xtudr.session.getUserId())
                    socket?.emit("mkPush", socketObj)
                    onPushed()
                }
            }
        } catch (e: Exception) {
            // Failures are only printed. The socket emit and local copy made earlier are not
            // undone.
            e.printStackTrace()
        }
    }
}
