/*
 * Loads and refreshes chat-room messages for a ChatRoomActivity, taking one of five paths chosen
 * by the mode byte given at construction. Fetches and reads happen off the main thread. Results
 * then reach the screen through activity.showMessages, or by running ChatRoomCoroutine with a step
 * number, on Dispatchers.Main. Mode 0 fetches and shows messages, mode 1 reads a cached JSON file,
 * mode 3 calls readAll, mode 2 only waits and hands off, and any other mode refetches.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import com.obratia.xtudrandroid.ChatRoomActivity
import com.obratia.xtudrandroid.Message
import com.obratia.xtudrandroid.Xtudr
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

//ChatRoom
class ChatRoomSyncCoroutine(private val activity: ChatRoomActivity, private val mode: Byte) {
    suspend fun run() {
        when(mode) {
            2.toByte() -> {
                delay(1000)
                withContext(Dispatchers.Main){ ChatRoomCoroutine(activity, 6).run() }
            }
            0.toByte() -> {
                withContext(Dispatchers.Main){ ChatRoomCoroutine(activity, 0).run() }
                val repository = activity.viewModel
                val id = Xtudr.userId
                val toId = activity.toId
                val lastId: List<Message> = withContext(Dispatchers.IO) { repository.cargamosChats(id, toId) }
                // An empty fetch skips showMessages and the 500 ms pause, runs step 2 and returns.
                if (lastId.isEmpty()) {
                    withContext(Dispatchers.Main){ ChatRoomCoroutine(activity, 2).run() }
                    return
                }

                withContext(Dispatchers.Main){ activity.showMessages(lastId) }
                kotlinx.coroutines.delay(500)
                withContext(Dispatchers.Main){ ChatRoomCoroutine(activity, 1).run() }
            }
            1.toByte() -> {
                // The step-3 job is launched on lifecycleScope without being awaited, so it runs
                // alongside the file read below.
                activity.lifecycleScope.launch(Dispatchers.Main){ChatRoomCoroutine(activity, 3).run()}
                // The file name comes from roomId, so room 42 reads chat-42.json in filesDir; a
                // missing file runs step 4 instead.
                val presentList = File(activity.filesDir, "chat-${activity.roomId}.json")
                if (presentList.exists()) {
                    val json = presentList.readText()
                    val array = activity.gson.fromJson(json, Array<Message>::class.java)
                    val messageList = array.toList()
                    withContext(Dispatchers.Main) {
                        activity.showMessages(messageList)
                    }
                }else{
                    withContext(Dispatchers.Main) {
                        ChatRoomCoroutine(activity, 4).run()
                    }
                }
            }
            3.toByte() ->{
                val repository = activity.viewModel
                val toId = activity.toId
                val id = Xtudr.userId
                withContext(Dispatchers.IO) { repository.readAll(toId, id) }
                delay(1000)
                withContext(Dispatchers.Main){ ChatRoomCoroutine(activity, 11).run() }
            }
            else -> {
                val repository = activity.viewModel
                val id = Xtudr.userId
                val toId = activity.toId
                val response = withContext(Dispatchers.IO) { repository.cargamosChats(id, toId) }
                // Unlike mode 0, an empty result here runs no follow-up step.
                if (response.isEmpty()) {
                    return
                }
                withContext(Dispatchers.Main){ activity.showMessages(response) }
            }
        }
    }
}
