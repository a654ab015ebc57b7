/*
 * Reads the "hayacceso" flag from a JSON reply. When it is set and the fragment's originPage is
 * "true", it launches ChatFragmentCoroutine; otherwise it shows a failure toast. openChat starts
 * ChatRoomActivity with the profile fields held by the same UserProfileFragment, so both methods
 * need that fragment to still be attached.
 */
package unnamed

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.obratia.xtudrandroid.ChatRoomActivity
import com.obratia.xtudrandroid.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class ChatAccessCheck(
    val fragment: UserProfileFragment
) {
    suspend fun checkAccess(swipe: JSONObject) {
        // getBoolean throws a JSONException if "hayacceso" is missing or is not a boolean.
        if (swipe.getBoolean("hayacceso")) {
            if (fragment.originPage == "true") {
                // The coroutine runs in the view lifecycle's scope, so it is cancelled when the
                // fragment's view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch(
                    Dispatchers.IO,
                    block = ChatFragmentCoroutine(fragment, 5)
                )
            } else {
                // A detached fragment has no activity, so the toast is silently skipped.
                val activity = fragment.activity ?: return
                ToastHelper.showToast(
                    activity = activity,
                    message = fragment.getString(R.string.nsfwexp),
                    messageType = "FAILED",
                    messageTime = 2000
                )
            }
        } else {
            val activity = fragment.activity ?: return
            ToastHelper.showToast(
                activity = activity,
                message = fragment.getString(R.string.txtnoaccess),
                messageType = "FAILED",
                messageTime = 2000
            )
        }
    }

    suspend fun openChat(convId: String) {
        val chatIntent = Intent(
            fragment.activity,
            ChatRoomActivity::class.java
        ).apply {
            putExtra("message_nickname", fragment.nickname)
            // The same image value is sent as both the small and the large thumbnail.
            putExtra("message_image_thumb", fragment.image)
            putExtra("message_large_thumb", fragment.image)
            putExtra("message_status", fragment.status)
            putExtra("conv_id", convId)
            putExtra("message_dest", fragment.mProfileid)
        }
        fragment.activity?.startActivity(chatIntent)
    }
}
