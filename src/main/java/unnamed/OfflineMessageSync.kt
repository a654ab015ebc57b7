/*
 * Replays the messages saved in a per-recipient offline file for the open chat, one at a time and
 * in stored order. Each message is emitted on the socket and then posted to an HTTP hook. A failed
 * or empty reply stops the loop and hands that message and every later one back to the activity.
 * Getting through the whole list lets the activity reset its chat from the file.
 */
package unnamed

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.ChatRoomActivity
import com.obratia.xtudrandroid.Message
import com.obratia.xtudrandroid.Xtudr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.FormBody
import okhttp3.Request
import org.json.JSONObject
import java.io.File

object OfflineMessageSync {

    /**
     * The OkHttp calls here are synchronous, so they block whatever thread the caller runs this
     * on; only the activity callbacks are switched to the main dispatcher. A null socket skips
     * every emit, but the HTTP posts still go out.
     */
    suspend fun sync(activity: ChatRoomActivity, socket: ActivityScope?) {
        val httpClient = activity.httpClient
        val offlineFile =
            File(activity.filesDir, "offline-${activity.recipientId}.json")
        // With no file, nothing is sent and neither activity callback runs.
        if (!offlineFile.exists()) return

        val jsonString = offlineFile.readText()
        // The file must hold a JSON array of messages; an empty array skips the loop and goes
        // straight to the reset.
        val responseData = activity.gson.fromJson(jsonString, Array<Message>::class.java)
        val offlineMessageList = responseData.toList()

        var index = 0

        while (index < offlineMessageList.size) {
            val item = offlineMessageList[index]

            // Socket
            val data = JSONObject()
            data.put("room", activity.roomName)
            data.put("message", item.message)
            data.put("name", activity.userName)
            data.put("toId", activity.recipientId)
            data.put("fromId", Xtudr.preferenceStore.usuarioID2)
            data.put("realPush", true)
            // The emit comes before the post, so a message whose post fails has already been
            // emitted yet is still among those handed back.
            socket?.emit("send", data)

            // HTTP push
            if (activity.usePushHook) {
                try {
                    val formBody = FormBody.Builder()
                    formBody.add("fromId", Xtudr.preferenceStore.usuarioID2)
                    formBody.add("toId", activity.recipientId)
                    formBody.add("message", item.message)
                    val request = Request.Builder()
                    request.url("https://www.chat.example/conversaciones/app_message_hook")
                    request.method("POST", formBody.build())
                    val call: Call = httpClient.newCall(request.build())
                    FirebasePerfOkHttpClient.execute(call).body.use { body ->
                        if (body.string().isEmpty()) {
                            // With three stored messages and a failure at index 1, the second and
                            // third are handed back.
                            dispatchRemaining(offlineMessageList, index, activity)
                            return
                        }
                        val mkPush = JSONObject()
                        mkPush.put("room", activity.roomName)
                        mkPush.put("toId", activity.recipientId)
                        mkPush.put("fromId", Xtudr.preferenceStore.usuarioID2)
                        socket?.emit("mkPush", mkPush)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    dispatchRemaining(offlineMessageList, index, activity)
                    return
                }
            } else {
                try {
                    val formBody = FormBody.Builder()
                    formBody.add("fromId", Xtudr.preferenceStore.usuarioID2)
                    formBody.add("toId", activity.recipientId)
                    formBody.add("message", item.message)
                    formBody.add("username", activity.userName)
                    formBody.add("content", activity.content)
                    val request = Request.Builder()
                    request.url("https://www.chat.example/conversaciones/app_message_hook_unread_v2")
                    request.method("POST", formBody.build())
                    val call: Call = httpClient.newCall(request.build())
                    FirebasePerfOkHttpClient.execute(call).body.use { body ->
                    if (body.string().isEmpty()) {
                        dispatchRemaining(offlineMessageList, index, activity)
                        return
                    }
                    val mkPush = JSONObject()
                    mkPush.put("room", activity.roomName)
                    mkPush.put("toId", activity.recipientId)
                    mkPush.put("fromId", Xtudr.preferenceStore.usuarioID2)
                    socket?.emit("mkPush", mkPush)
                    // Unlike the activity callbacks, this call is not switched to the main
                    // dispatcher.
                    activity.showNotification(item.message)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    dispatchRemaining(offlineMessageList, index, activity)
                    return
                }
            }

            // Reported after each successful post, before moving to the next index.
            withContext(Dispatchers.Main) {
                activity.onOfflineMessageSent()
            }
            index++
        }

        withContext(Dispatchers.Main) {
            // Reached only when every message was posted; the file itself is passed to the
            // activity.
            activity.resetChatListToMainThread(offlineFile)
        }
    }

    // Hands the messages not yet sent back to the chat on the main thread
    private suspend fun dispatchRemaining(
        messages: List<Message>,
        index: Int,
        activity: ChatRoomActivity
    ) {
        // drop keeps the element at index, so the failed message is included.
        val remainingMessages = messages.drop(index)
        withContext(Dispatchers.Main) {
            activity.moveRemainingMessagesToChatList(remainingMessages)
        }
    }
}
