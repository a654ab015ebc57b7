/*
 * Runs one chat-screen setup step against a ChatRoomActivity, chosen by the byte code passed in.
 * Each step reads ids from the activity and from shared global state, and it runs any repository
 * call on the IO dispatcher. View and activity fields are then changed back on the caller's
 * context. Step 2 wires the swipe helper and the adapter, then launches step 5 in the activity's
 * lifecycle scope, so the user info request starts only after the list is set up. A code outside 0
 * to 5 closes the activity after half a second.
 */
package unnamed

import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import com.obratia.xtudrandroid.ChatRoomActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.adapters.ChatRoomAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChatRoomSetup(private val step: Byte, private val activityRef: ChatRoomActivity) {

    /**
     * Chooses the step by its byte code: ChatRoomSetup(3, activity).run() collects the connection
     * flow, while a step of 6 or -1 falls to the else branch and finishes the activity.
     */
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
     * Takes the first child of the window's content frame; the cast throws if that frame holds no
     * child ViewGroup yet.
     */
    private fun rootGroup(): ViewGroup =
        activityRef.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup

    private suspend fun showWaiting() {
        delay(100)
        ChatRoomActivity.showMessage(rootGroup(), activityRef.resources.getString(R.string.esperandocon))
    }

    private suspend fun showReadStatus() {
        val repo = activityRef.viewModel
        val readerId = Xtudr.userId
        val recipientId = activityRef.toId
        val visto = withContext(Dispatchers.IO) { repo.check_leido(readerId, recipientId) }
        // The repository answers with a string here, so only the exact text "true" counts as read,
        // and only pro users see the notice.
        if (visto == "true" && Xtudr.proUser) {
            val vg = rootGroup()
            val txt = activityRef.resources.getString(R.string.txt_leido)
            ChatRoomActivity.showMessage(vg, txt)
        }
    }

    /** Versión booleana (paso 4): igual que [showReadStatus] pero con recipient/reader invertidos. */
    private suspend fun showReadStatusBoolean() {
        val repo = activityRef.viewModel
        val senderId = Xtudr.userId
        val recipientId = activityRef.toId
        val visto = withContext(Dispatchers.IO) { repo.onRead(recipientId, senderId) }
        // Compared with == true, so any result other than Boolean true, null included, leaves the
        // screen unchanged.
        if (visto == true && Xtudr.proUser) {
            val vg = rootGroup()
            val txt = activityRef.resources.getString(R.string.txt_leido)
            ChatRoomActivity.showMessage(vg, txt)
        }
    }

    private suspend fun setupChat() {
        val repo = activityRef.viewModel
        val readerId = Xtudr.userId
        val recipientId = activityRef.toId
        // withContext suspends until the conversation-entry call returns, so it finishes before
        // any view work below starts.
        withContext(Dispatchers.IO) { repo.entradaConv(readerId, recipientId) }
        val ad = ReplySwipeCallback(activityRef)
        // Detaches the helper stored by an earlier run of this step, so a repeated setup does not
        // leave two swipe callbacks on the same list.
        activityRef.itemTouchHelper?.attachToRecyclerView(null)
        val touchHelper = ItemTouchHelper(ad)
        touchHelper.attachToRecyclerView(activityRef.binding.recyclerView)
        // Kept on the activity so that the next setup can detach it.
        activityRef.itemTouchHelper = touchHelper
        val chatAdapter = ChatRoomAdapter(
            activityRef.messages,
            Xtudr.proUser,
            Xtudr.userId,
            activityRef.toId,
            Xtudr.userSafe,
            activityRef.viewModel
        )
        activityRef.chatAdapter = chatAdapter
        activityRef.binding.recyclerView.adapter = chatAdapter
        // With no item animator and a view cache of 0, every change rebinds through the adapter
        // without animation; stackFromEnd fills the list from the bottom.
        activityRef.binding.recyclerView.itemAnimator = null
        activityRef.binding.recyclerView.setItemViewCacheSize(0)
        activityRef.linearLayoutManager.stackFromEnd = true
        activityRef.binding.recyclerView.layoutManager = activityRef.linearLayoutManager
        // Step 5 runs as its own coroutine, so setupChat returns without waiting for the user info
        // request, and the lifecycle scope cancels that request when the activity is destroyed.
        activityRef.lifecycleScope.launch {
            ChatRoomSetup(5, activityRef).run()
        }
    }

    private suspend fun collectConnection() {
        // collect suspends for as long as the flow emits and hands each value to a collector bound
        // to this activity, so this step does not return while collection goes on.
        Xtudr.connectionFlow.collect(ChatConnectionCollector(activityRef))
    }

    /** Pide la info del interlocutor y lee sus campos sin usarlos. */
    private suspend fun loadUserInfo() {
        val repo = activityRef.viewModel
        val recipientId = activityRef.toId
        val token = Xtudr.userToken
        val response = withContext(Dispatchers.IO) { repo.saveMessageUserData(recipientId, token) }
        // The repository signals failure with false; any other value is cast to JSONObject, and a
        // failed cast or a missing key throws out of this step.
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
        delay(500)
        activityRef.finish()
    }
}
