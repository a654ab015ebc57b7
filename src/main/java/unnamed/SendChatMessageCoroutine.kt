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
 * Runs as a suspend lambda. The work is chosen by kind, and only the fields for that kind are set;
 * the rest stay null.
 */
class SendChatMessageCoroutine private constructor(
    private val kind: Byte,
    private val activity: ChatRoomActivity?,
    private val request: jt1?,
    private val loader: d83?,
    private val size: qs3?,
    private val eventListener: ur2?,
    private val placeholder: ds1?,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Always kind 2, so invoke goes to executeImageRequest, and activity stays null.
     */
    constructor(request: jt1, loader: d83, size: qs3, eventListener: ur2, placeholder: ds1?) :
        this(2, null, request, loader, size, eventListener, placeholder)

    /**
     * kind must be 0 or 1 here. Any other value reaches executeImageRequest, whose !! on the null
     * fields throws.
     */
    constructor(activity: ChatRoomActivity, kind: Byte) :
        this(kind, activity, null, null, null, null, null)

    // kind 0 sends the album-access message, kind 1 the location, any other kind runs the image chain
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (kind) {
            0.toByte() -> sendMessage(activity!!)
            1.toByte() -> sendLocation(activity!!)
            else       -> executeImageRequest()
        }
    }

    /**
     * All steps share one try. Any exception is printed and swallowed, and every step after the
     * failing one is skipped.
     */
    private suspend fun sendMessage(activity: ChatRoomActivity) {
        val socket  = activity.socketScope().socket
        val message = activity.getString(R.string.txtmsgalb)

        // An empty resource string sends nothing, not even the access request.
        if (message.isEmpty()) return

        try {
            val httpUrl = HttpUrl.Builder()
                .scheme("https")
                .host("www.chat-service.example")
                .addPathSegments("usuarios/app_acceso_album/" + Xtudr.getUsuarioToken2() + "/" + activity.toId)
                .build()
            val request = Request.Builder()
                .url(httpUrl)
                .build()
            // use closes the body, and string() reads all of it. Only a non-empty reply goes on to
            // the socket send, the local message and the hook.
            FirebasePerfOkHttpClient.execute(activity.client.newCall(request)).body.use { responseBody ->
                if (responseBody.string().length > 0) {
                    val jsonObject = JSONObject()
                    jsonObject.put("room", activity.roomId)
                    jsonObject.put("message", message)
                    jsonObject.put("name", activity.userName)
                    jsonObject.put("toId", activity.toId)
                    jsonObject.put("fromId", Xtudr.getUsuarioID2())
                    jsonObject.put("realPush", true)
                    // With no socket the emit is skipped silently, but the local message and the
                    // hook still run.
                    socket?.emit("send", jsonObject)

                    val chatMessage = Message(
                        UUID.randomUUID().toString(),
                        Xtudr.getUsuarioID2(),
                        activity.toId,
                        activity.userName,
                        message,
                        activity.avatar,
                        activity.usePushHook,
                        "",
                        "",
                        "",
                        "",
                        0,
                        0,
                        ""
                    )

                    // The local copy is added on the main thread only after the socket emit.
                    withContext(Dispatchers.Main, SendMessageCoroutine(activity, chatMessage, null, 2))

                    // usePushHook picks the endpoint. The unread variant also posts username and
                    // content and notifies the activity.
                    if (activity.usePushHook) {
                        val formBody = FormBody.Builder()
                            .add("fromId", Xtudr.getUsuarioID2())
                            .add("toId", activity.toId)
                            .add("message", message)
                            .build()
                        val hookRequest = Request.Builder()
                            .url("https://www.chat-service.example/conversaciones/app_message_hook")
                            .post(formBody)
                            .build()
                        // mkPush is emitted only when the hook replies with a non-empty body.
                        FirebasePerfOkHttpClient.execute(activity.client.newCall(hookRequest)).body.use { hookBody ->
                            if (hookBody.string().length > 0) {
                                val pushObject = JSONObject()
                                pushObject.put("room", activity.roomId)
                                pushObject.put("toId", activity.toId)
                                pushObject.put("fromId", Xtudr.getUsuarioID2())
                                socket?.emit("mkPush", pushObject)
                            }
                        }
                    } else {
                        val formBody = FormBody.Builder()
                            .add("fromId", Xtudr.getUsuarioID2())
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
                                pushObject.put("fromId", Xtudr.getUsuarioID2())
                                socket?.emit("mkPush", pushObject)
                                activity.notifyUnreadMessage(message)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * No access request is made first. The socket emit and the local message always run, and only
     * the hook calls are inside try, so a hook failure leaves the message shown.
     */
    private suspend fun sendLocation(activity: ChatRoomActivity) {
        val socket    = activity.socketScope().socket
        // Converted to strings once, so the socket payload, the local message and the form body
        // carry identical text.
        val latitude  = activity.latitude.toString()
        val longitude = activity.longitude.toString()
        val text      = activity.resources.getString(R.string.text_loc_not)

        val jsonObject = JSONObject()
        jsonObject.put("room", activity.roomId)
        jsonObject.put("message", text)
        jsonObject.put("name", activity.userName)
        jsonObject.put("toId", activity.toId)
        jsonObject.put("fromId", Xtudr.getUsuarioID2())
        jsonObject.put("latitude", latitude)
        jsonObject.put("longitude", longitude)
        jsonObject.put("realPush", true)
        socket?.emit("send-loc", jsonObject)

        // latitude and longitude fill the two slots that the album message leaves empty. The
        // thirteenth argument is 2 here, where the album message passes 0.
        val chatMessage = Message(
            UUID.randomUUID().toString(),
            Xtudr.getUsuarioID2(),
            activity.toId,
            activity.userName,
            text,
            activity.avatar,
            activity.usePushHook,
            "",
            latitude,
            longitude,
            "",
            0,
            2,
            ""
        )

        withContext(Dispatchers.Main, SendMessageCoroutine(activity, chatMessage, null, 6))

        // Only the hook call is guarded. Exceptions from the steps above reach the caller.
        if (activity.usePushHook) {
            try {
                val formBody = FormBody.Builder()
                    .add("fromId", Xtudr.getUsuarioID2())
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
                        pushObject.put("fromId", Xtudr.getUsuarioID2())
                        socket?.emit("mkPush", pushObject)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                val formBody = FormBody.Builder()
                    .add("fromId", Xtudr.getUsuarioID2())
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
                FirebasePerfOkHttpClient.execute(activity.client.newCall(request)).body.use { responseBody ->
                    if (responseBody.string().length > 0) {
                        val pushObject = JSONObject()
                        pushObject.put("room", activity.roomId)
                        pushObject.put("toId", activity.toId)
                        pushObject.put("fromId", Xtudr.getUsuarioID2())
                        socket?.emit("mkPush", pushObject)
                        // refreshUnread runs only after a non-empty hook reply.
                        activity.refreshUnread()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Needs the fields set by the five-argument constructor, because each !! throws if one is
     * null. placeholder is passed only as whether it is present.
     */
    private suspend fun executeImageRequest(): Any? {
        return h83(
            request!!,
            loader!!.d.a,
            0,
            request,
            size!!,
            eventListener!!,
            placeholder != null,
        ).b()
    }
}
