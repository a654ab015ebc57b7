/*
 * Handles taps in the chat list for ChatAdapter, chosen by `mode`. Modes 0 and 1 treat `any` as a
 * nickname and open LocationActivity with the two coordinates. Other modes treat `any` as an
 * AudioViewHolder and open that message's picture. Every branch first sends the adapter's
 * chatEcosystemIntent.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import com.obratia.xtudrandroid.LocationActivity
import com.obratia.xtudrandroid.Message
import com.obratia.xtudrandroid.UserPicsActivity
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.model.ImageUser
import kotlinx.coroutines.launch

class ProfileClickListener(
    private val context: Context,
    private val adapter: ChatAdapter,
    private val latitude: String,
    private val longitude: String,
    private val any: Any,
    private val mode: Byte
) : View.OnClickListener {

    /**
     * Builds mode 2 with the holder as `any`. In that mode, `latitude` is compared with
     * adapter.currentUser and `longitude` is passed to userPicsLoader, so the parameter names
     * don't describe these values.
     */
    constructor(
        context: Context,
        adapter: ChatAdapter,
        latitude: String,
        holder: ChatAdapter.AudioViewHolder,
        longitude: String
    ) : this(context, adapter, latitude, longitude, holder, 2.toByte())

    override fun onClick(v: View) {
        when (mode) {
            0.toByte(), 1.toByte() -> {
                val nickname = any as String
                LocalBroadcaster.getInstance(context).send(adapter.chatEcosystemIntent)
                val intent = Intent(context, LocationActivity::class.java)
                intent.putExtra("latitud", latitude)
                intent.putExtra("longitud", longitude)
                intent.putExtra("user_nickname", nickname)
                context.startActivity(intent)
            }

            else -> {
                // The cast fails if `any` is not an AudioViewHolder.
                val holder = any as ChatAdapter.AudioViewHolder
                val context2 = context
                LocalBroadcaster.getInstance(context2).send(adapter.chatEcosystemIntent)
                val currentUserId = latitude
                // A matching id opens UserPicsActivity on a one-image list, built from the
                // message's image hash, at position 0 and flagged as the user's own profile.
                // Otherwise, pictures load through userPicsLoader in the listener's viewModelScope
                // when blurred images are allowed. If they are not allowed, the NSFW toast intent
                // is broadcast instead.
                if (currentUserId == adapter.currentUser) {
                    val userImages = arrayListOf(
                        ImageUser(
                            (adapter.messages[holder.bindingPosition()] as Message).getImagehash(),
                            true,
                            false,
                            false
                        )
                    )
                    val intent = Intent(context2, UserPicsActivity::class.java)
                    intent.putExtra("userImages", userImages)
                    intent.putExtra("imagePosition", 0)
                    intent.putExtra("profile_id", currentUserId)
                    intent.putExtra("es_mi_perfil", true)
                    context2.startActivity(intent)
                } else if (adapter.allowBlurredImages) {
                    adapter.listener.viewModelScope.launch {
                        userPicsLoader(adapter, context2, currentUserId, longitude)
                    }
                } else {
                    LocalBroadcaster.getInstance(Xtudr.applicationContext()).send(adapter.nsfwToastIntent)
                }
            }
        }
    }
}
