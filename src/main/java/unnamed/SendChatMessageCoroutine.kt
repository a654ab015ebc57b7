/*
 * Sends one chat item from an open ChatRoomActivity and mirrors it in the local chat view. The
 * album-access path first calls the album-access endpoint and goes on only on a non-empty reply;
 * the location path emits right away. Both then emit over the activity's socket, show a locally
 * built Message on the main thread, post a form to one of two hook endpoints chosen by
 * peerPresent, and emit mkPush when that hook answers with a non-empty body. The HTTP calls
 * execute synchronously through the activity's client, so the coroutine should run on a background
 * dispatcher.
 */
package unnamed

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.ChatRoomActivity
import com.obratia.xtudrandroid.Message
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Request
import org.json.JSONObject
import java.util.UUID

/**
 * Runs as a suspend lambda. The work is chosen by kind: 0 sends the album-access message, any other
 * kind the location. (Its third kind, the image loader's request chain, is the image library's own.)
 */
class SendChatMessageCoroutine(
    private val activity: ChatRoomActivity,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Both branches return Unit; the Any? result only satisfies the suspend lambda type, and any
     * kind other than 0 means location.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (kind) {
            0.toByte() -> sendMessage(activity)
            else       -> sendLocation(activity)
        }
    }

    private suspend fun sendMessage(activity: ChatRoomActivity) {
        // A null socket only skips the emits; the local display and the HTTP hook still run.
        val socket  = activity.socketManager()
        val message = activity.getString(R.string.txtmsgalb)

        // An empty resource string ends the send before any network call.
        if (message.isEmpty()) return

        // One try covers the whole chain, so a failure at any step logs the trace and skips every
        // later step, with no retry. For example, if the album-access call throws, nothing is
        // emitted or shown.
        try {
            val httpUrl = HttpUrl.Builder()
                .scheme("https")
                .host("www.chat-service.example")
                .addPathSegments("usuarios/app_acceso_album/" + Xtudr.userToken + "/" + activity.toId)
                .build()
            val request = Request.Builder()
                .url(httpUrl)
                .build()
            // Only a non-empty reply lets the send go on; an empty body ends it silently. use
            // closes the body on every exit.
            FirebasePerfOkHttpClient.execute(activity.client.newCall(request)).body.use { responseBody ->
                if (responseBody.string().length > 0) {
                    val jsonObject = JSONObject()
                    jsonObject.put("room", activity.roomId)
                    jsonObject.put("message", message)
                    jsonObject.put("name", activity.userName)
                    jsonObject.put("toId", activity.toId)
                    jsonObject.put("fromId", Xtudr.userId)
                    jsonObject.put("realPush", true)
                    socket?.emit("send", jsonObject)

                    // The id is a fresh random UUID. The ninth and tenth arguments stay empty
                    // here, while sendLocation passes the coordinates there, and the thirteenth is
                    // 0 here against 2 there.
                    val chatMessage = Message(
                        UUID.randomUUID().toString(),
                        Xtudr.userId,
                        activity.toId,
                        activity.userName,
                        message,
                        activity.hora,
                        activity.peerPresent,
                        "",
                        "",
                        "",
                        "",
                        0,
                        0,
                        ""
                    )

                    // UI changes must happen on the main thread. Showing the message before the
                    // hook call keeps it on screen even if the hook fails.
                    withContext(Dispatchers.Main) { activity.showMessage(chatMessage) }

                    // peerPresent picks the endpoint. The unread variant also posts username and
                    // content and notifies the activity.
                    if (activity.peerPresent) {
                        val formBody = FormBody.Builder()
                            .add("fromId", Xtudr.userId)
                            .add("toId", activity.toId)
                            .add("message", message)
                            .build()
                        val hookRequest = Request.Builder()
                            .url("https://www.chat-service.example/conversaciones/app_message_hook")
                            .post(formBody)
                            .build()
                        // mkPush goes out only after the hook replies with a non-empty body; an
                        // empty reply skips it without error.
                        FirebasePerfOkHttpClient.execute(activity.client.newCall(hookRequest)).body.use { hookBody ->
                            if (hookBody.string().length > 0) {
                                val pushObject = JSONObject()
                                pushObject.put("room", activity.roomId)
                                pushObject.put("toId", activity.toId)
                                pushObject.put("fromId", Xtudr.userId)
                                socket?.emit("mkPush", pushObject)
                            }
                        }
                    } else {
                        val formBody = FormBody.Builder()
                            .add("fromId", Xtudr.userId)
                            .add("toId", activity.toId)
                            .add("message", message)
                            .add("username", activity.userName)
                            .add("content", activity.content)
                            .build()
                        val hookRequest = Request.Builder()
                            .url("https://www.chat-service.example/conversaciones/app_message_hook_unread_v2")
                            .post(formBody)
                            .build()
                        FirebasePerfOkHttpClient.execute(activity.client.newCall(hookRequest)).body.use { hookBody ->
                            if (hookBody.string().length > 0) {
                                val pushObject = JSONObject()
                                pushObject.put("room", activity.roomId)
                                pushObject.put("toId", activity.toId)
                                pushObject.put("fromId", Xtudr.userId)
                                socket?.emit("mkPush", pushObject)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private suspend fun sendLocation(activity: ChatRoomActivity) {
        val socket    = activity.socketManager()
        // Converted once, so the socket payload, the local Message and the form body all carry the
        // same strings.
        val latitude  = activity.latitude.toString()
        val longitude = activity.longitude.toString()
        val text      = activity.resources.getString(R.string.text_loc_not)

        val jsonObject = JSONObject()
        jsonObject.put("room", activity.roomId)
        jsonObject.put("message", text)
        jsonObject.put("name", activity.userName)
        jsonObject.put("toId", activity.toId)
        jsonObject.put("fromId", Xtudr.userId)
        jsonObject.put("latitude", latitude)
        jsonObject.put("longitude", longitude)
        jsonObject.put("realPush", true)
        // Unlike sendMessage, no access check comes before this emit. The emit and the local
        // display sit outside any try, so an exception there reaches the caller.
        socket?.emit("send-loc", jsonObject)

        val chatMessage = Message(
            UUID.randomUUID().toString(),
            Xtudr.userId,
            activity.toId,
            activity.userName,
            text,
            activity.hora,
            activity.peerPresent,
            "",
            latitude,
            longitude,
            "",
            0,
            2,
            ""
        )

        // Shown before the hook call, so the location appears locally even if the request fails.
        withContext(Dispatchers.Main) { activity.showMessage(chatMessage) }

        // Each branch has its own try, so a hook failure is only logged and does not undo the emit
        // or the local message.
        if (activity.peerPresent) {
            try {
                val formBody = FormBody.Builder()
                    .add("fromId", Xtudr.userId)
                    .add("toId", activity.toId)
                    .add("message", text)
                    .add("latitude", latitude)
                    .add("longitude", longitude)
                    .build()
                val request = Request.Builder()
                    .url("https://www.chat-service.example/conversaciones/app_message_hook")
                    .post(formBody)
                    .build()
                FirebasePerfOkHttpClient.execute(activity.client.newCall(request)).body.use { responseBody ->
                    if (responseBody.string().length > 0) {
                        val pushObject = JSONObject()
                        pushObject.put("room", activity.roomId)
                        pushObject.put("toId", activity.toId)
                        pushObject.put("fromId", Xtudr.userId)
                        socket?.emit("mkPush", pushObject)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                val formBody = FormBody.Builder()
                    .add("fromId", Xtudr.userId)
                    .add("toId", activity.toId)
                    .add("message", text)
                    .add("username", activity.userName)
                    .add("content", activity.content)
                    .add("latitude", latitude)
                    .add("longitude", longitude)
                    .build()
                val request = Request.Builder()
                    .url("https://www.chat-service.example/conversaciones/app_message_hook_unread_v2")
                    .post(formBody)
                    .build()
                // As in the other branch, mkPush is emitted only for a non-empty hook reply, and
                // use closes the body either way.
                FirebasePerfOkHttpClient.execute(activity.client.newCall(request)).body.use { responseBody ->
                    if (responseBody.string().length > 0) {
                        val pushObject = JSONObject()
                        pushObject.put("room", activity.roomId)
                        pushObject.put("toId", activity.toId)
                        pushObject.put("fromId", Xtudr.userId)
                        socket?.emit("mkPush", pushObject)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
