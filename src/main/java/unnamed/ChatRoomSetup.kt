package unnamed

import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.obratia.xtudrandroid.ChatRoomActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs one chat room step chosen by step: 0 to 5 each run one step, and any other value finishes
 * the activity.
 */
class ChatRoomSetup(private val step: Byte, private val activityRef: ChatRoomActivity) {

    suspend fun run() = when (step) {
        0.toByte() -> showWaiting()
        1.toByte() -> showReadStatus()
        2.toByte() -> setupChat()
        3.toByte() -> collectConnection()
        4.toByte() -> showReadStatusBoolean()
        5.toByte() -> loadUserInfo()
        else -> finishAfterDelay()
    }

    /**
     * Takes the first child of the content view. The cast throws ClassCastException if that child
     * is not a ViewGroup.
     */
    private fun rootGroup(): ViewGroup =
        activityRef.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup

    private suspend fun showWaiting() {
        delay(100)
        ChatRoomActivity.showMessage(rootGroup(), activityRef.resources.getString(R.string.esperandocon))
    }

    private suspend fun showReadStatus() {
        val repo = activityRef.chatRepository()
        val readerId = Xtudr.preferenceStore.getUsuarioID2()
        val recipientId = activityRef.recipientId
        // The request runs on the IO dispatcher. The read mark shows only when the result equals
        // the string "true" and the user is pro.
        val visto = withContext(Dispatchers.IO) { chatRequest(readerId, recipientId, repo, 1) }
        if (visto == "true" && Xtudr.preferenceStore.getUsuarioPro2()) {
            val vg = rootGroup()
            val txt = activityRef.resources.getString(R.string.txt_leido)
            ChatRoomActivity.showMessage(vg, txt)
        }
    }

    /** Versión booleana (paso 4): igual que [showReadStatus] pero con recipient/reader invertidos. */
    private suspend fun showReadStatusBoolean() {
        val repo = activityRef.chatRepository()
        val senderId = Xtudr.preferenceStore.getUsuarioID2()
        val recipientId = activityRef.recipientId
        val visto = withContext(Dispatchers.IO) { chatRequest(recipientId, senderId, repo, 4) }
        if (visto == true && Xtudr.preferenceStore.getUsuarioPro2()) {
            val vg = rootGroup()
            val txt = activityRef.resources.getString(R.string.txt_leido)
            ChatRoomActivity.showMessage(vg, txt)
        }
    }

    private suspend fun setupChat() {
        val repo = activityRef.chatRepository()
        val readerId = Xtudr.preferenceStore.getUsuarioID2()
        val recipientId = activityRef.recipientId
        // The result is discarded, but the request has to finish before the swipe helper and
        // adapter are set up.
        withContext(Dispatchers.IO) { chatRequest(readerId, recipientId, repo, 2) }
        val ad = ReplySwipeCallback(activityRef, Analytics(activityRef, 13))
        // Any helper from an earlier run gets null before it is replaced. On the first run the
        // safe call skips this.
        activityRef.itemTouchHelper?.i(null)
        val touchHelper = nz1(ad)
        touchHelper.i(activityRef.binding.recyclerView)
        activityRef.itemTouchHelper = touchHelper
        val p = Xtudr.preferenceStore
        val chatAdapter = ChatAdapter(
            activityRef.chatMessages,
            p.getUsuarioPro2(),
            p.getUsuarioID2(),
            activityRef.recipientId,
            p.getUsuarioSafe2(),
            activityRef.chatRepository()
        )
        activityRef.chatAdapter = chatAdapter
        activityRef.binding.recyclerView.setAdapter(chatAdapter)
        // With no item animator and a view cache size of 0, every item that scrolls back into view
        // is rebound by the adapter.
        activityRef.binding.recyclerView.itemAnimator = null
        activityRef.binding.recyclerView.setItemViewCacheSize(0)
        activityRef.linearLayoutManager.h1(true)
        activityRef.binding.recyclerView.layoutManager = activityRef.linearLayoutManager
        // Step 5 runs in its own coroutine in the activity's lifecycle scope. This step does not
        // wait for it, and it is cancelled when the activity is destroyed.
        activityRef.lifecycleScope.launch {
            ChatRoomSetup(5, activityRef).run()
        }
    }

    private suspend fun collectConnection() {
        // collect only returns when the flow completes or the coroutine is cancelled, so this step
        // stays suspended while events keep arriving.
        Xtudr.connectionFlow.collect(EventCollector(activityRef, 0))
    }

    /** Pide la info del interlocutor y lee sus campos sin usarlos. */
    private suspend fun loadUserInfo() {
        val repo = activityRef.chatRepository()
        val recipientId = activityRef.recipientId
        val token = Xtudr.preferenceStore.getUsuarioToken2()
        val response = withContext(Dispatchers.IO) { chatRequest(recipientId, token, repo, 6) }
        // Any result other than false is cast to JSONObject. getString throws JSONException if a
        // key is missing.
        if (response != false) {
            val jsonObject = response as org.json.JSONObject
            val uDistance = jsonObject.getString("user_distance")
            val uLastSeen = jsonObject.getString("user_last_seen")
            val uCondition = jsonObject.getString("user_condition")
            val uBody = jsonObject.getString("user_body")
            val uDescription = jsonObject.getString("user_description")
            val uAge = jsonObject.getString("user_age")
            val uWeight = jsonObject.getString("user_weight")
            val uHeight = jsonObject.getString("user_height")
            val uEthnicy = jsonObject.getString("user_ethnicy")
            val uRole = jsonObject.getString("user_role")
            val uSafe = jsonObject.getString("user_safe")
        }
    }

    private suspend fun finishAfterDelay() {
        // Waits 500 ms, then finishes the activity.
        delay(500)
        activityRef.finish()
    }
}
