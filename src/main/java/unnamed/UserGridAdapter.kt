/*
 * Shows users in a grid with an avatar, name, online status and badge. New lists arrive through a
 * conflated channel, and a coroutine on the main thread passes them to a ListDiffer. Item count
 * and binding both read the differ's current list. Full binds pick a blurred or clear image
 * prefix. Payload binds update only the fields present in a Bundle. Detaching closes the channel
 * and cancels the scope.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.model.GridUser
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class UserGridAdapter(var showClearImages: Boolean, val callbacks: GridUserListener) : BaseViewHolder() {
    val listState: ListDiffer = ListDiffer(this, ItemDiffCallback(3))
    val baseUrl: String = "https://www.photos.example"
    val blurBaseUrl: String = "https://www.photos.example/cdn-cgi/image/blur=50"
    val job: CompletableJob = Job()
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)
    /**
     * The capacity -1 is the library's conflated mode: only the latest unread list is kept.
     */
    val eventChannel: Channel<List<GridUser>> = Channel(-1)

    init {
        // The loop ends when eventChannel is closed. Lists are submitted in the order they are
        // received.
        scope.launch(Dispatchers.Main) {
            for (users in eventChannel) {
                listState.submitList(users)
            }
        }
    }

    override fun getItemCount(): Int = listState.currentList.size

    override fun onBindViewHolder(holder: RecyclerItemHolder, position: Int) {
        bindUser(holder as UserGridViewHolder, position)
    }

    override fun onBindViewHolderWithPayloads(holder: RecyclerItemHolder, position: Int, payloads: List<Any?>) {
        val cVar = holder as UserGridViewHolder
        val binding = cVar.binding

        // With no payloads, the item gets a full bind.
        if (payloads.isEmpty()) {
            bindUser(cVar, position)
        } else {
            // Only the first payload is read, and a payload that is not a Bundle changes nothing.
            val bundle = payloads[0] as? Bundle

            if (bundle != null) {
                val status = bundle.getString("user_status")

                // Each key updates its view only when it is present. The status must equal
                // "Online" exactly for the icon to show.
                if (status != null) {
                    (binding.statusIcon as ImageView).visibility = if (status == "Online") View.VISIBLE else View.GONE
                }
                val nickname = bundle.getString("user_nickname")

                if (nickname != null) {
                    (binding.nameText as TextView).text = nickname
                }
                val thumb = bundle.getString("user_image_thumb")

                if (thumb != null) {
                    val avatar = binding.avatar as ImageView
                    // The prefix follows showClearImages as it is when the payload is bound, and
                    // incidental users stay blurred until the session is unlocked. Full
                    // binds use the URLs held by the view holder.
                    val user = listState.currentList[position] as GridUser
                    val locked = user.incidental && !Xtudr.session.isUnlocked()
                    // Example: with showClearImages true and a user who is not incidental, the URL
                    // is baseUrl plus the thumb. With showClearImages false, the URL is always
                    // blurred.
                    val prefix = if (this.showClearImages && !locked) this.baseUrl else this.blurBaseUrl
                    val url = StringUtils.concat(prefix, thumb)
                    val loader = ImageLoaderProvider.get(avatar.context)
                    val request = ImageRequestBuilder(avatar.context)
                    request.data = url
                    RequestExtras.target(request, avatar)
                    request.crossfade(300)
                    RequestExtras.applyOptions(request)
                    loader.execute(request.build())
                }
            }
        }
    }

    /**
     * The holder gets blurBaseUrl and then baseUrl. bindUser reads these back as blurUrl and
     * userUrl, so the argument order matters.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerItemHolder =
            UserGridViewHolder(
                    LayoutBindings.inflate(
                            LayoutInflater.from(parent.context),
                            parent
                    ),
                    callbacks,
                    blurBaseUrl,
                    baseUrl
            )

    /**
     * A closed channel rejects later sends. Cancelling the scope stops the collecting coroutine.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.eventChannel.close()
        this.scope.cancel()
    }

    fun bindUser(holder: UserGridViewHolder, position: Int) {
        val user = listState.currentList[position] as GridUser
        val binding = holder.binding

        // An incidental user is always blurred, with the badge shown, while the session is locked.
        // Otherwise the holder's userUrl is used and the badge is INVISIBLE but keeps its space.
        // showClearImages only changes the URL in payload binds; a full bind uses whatever URL the
        // holder was given.
        if (user.incidental && !Xtudr.session.isUnlocked()) {
            val avatar = binding.avatar as ImageView
            val url = StringUtils.concat(holder.blurUrl, user.user_image_thumb)
            val loader = ImageLoaderProvider.get(avatar.context)
            val request = ImageRequestBuilder(avatar.context)
            request.data = url
            RequestExtras.target(request, avatar)
            request.crossfade(300)
            RequestExtras.applyOptions(request)
            loader.execute(request.build())
            (binding.badge as TextView).visibility = View.VISIBLE
        } else {
            val avatar = binding.avatar as ImageView
            val imageUrl = StringUtils.concat(holder.userUrl, user.user_image_thumb)
            val loader = ImageLoaderProvider.get(avatar.context)
            val request = ImageRequestBuilder(avatar.context)
            request.data = imageUrl
            RequestExtras.target(request, avatar)
            request.crossfade(300)
            RequestExtras.applyOptions(request)
            loader.execute(request.build())
            (binding.badge as TextView).visibility = View.INVISIBLE
        }

        (binding.ring as ImageView).visibility = View.INVISIBLE
        (binding.nameText as TextView).text = user.user_nickname
        (binding.statusIcon as ImageView).visibility = if (user.user_status == "Online") View.VISIBLE else View.GONE
    }
}
