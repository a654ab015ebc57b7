/*
 * A RecyclerView adapter for a user grid. Its list lives in a ListDiffer and changes only through
 * messages on a channel, which one coroutine on the main dispatcher consumes in order. EXECUTE
 * replaces the list with UserSettings.users, and APPEND adds those users to the current list.
 * bindUser loads each thumbnail from the plain or the blurred base URL, while the payload overload
 * updates only the fields present in a Bundle. Detaching closes the channel and cancels the scope,
 * which ends all list updates.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.model.GridUser
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

class UserGridAdapter2(val callback: TaggedHandler) : ActionTarget() {

    val baseUrl = "https://www.photos.example"
    val blurredUrl = "https://www.photos.example/cdn-cgi/image/blur=50"
    /**
     * Read once at construction. The payload rebind uses this cached value, but bindUser reads the
     * preference on every call.
     */
    var userSafe: Boolean = Xtudr.preferenceStore.getUserSafe()

    val dataSource = ListDiffer<GridUser>(this, UserDiffCallback(1))

    /**
     * Parent job of scope, so a single cancel stops the consumer and every coroutine launched by
     * submitUsers.
     */
    val job: CompletableJob = Job()
    val scope = CoroutineScope(Dispatchers.Main + job)
    /**
     * UNLIMITED keeps every unread message in order, so an EXECUTE sent just before an APPEND is
     * still handled.
     */
    val channel = Channel<Any>(Channel.UNLIMITED)

    init {
        scope.launch(Dispatchers.Main) {
            channel.consumeEach { msg ->
                when (msg) {
                    TaskMode.EXECUTE -> submitUsers(UserSettings.users)
                    TaskMode.APPEND -> {
                        val fresh = UserSettings.users
                        val active = dataSource.currentList
                        // total.size - active.size is the fresh count. With 20 shown, 31 fresh
                        // users resubmit the current 20 unchanged and drop the fresh ones, while
                        // 30 fresh users show 50.
                        val total = active + fresh
                        if (total.size - active.size > 30) {
                            dataSource.submitList(active)
                        } else {
                            // The concatenated list is mapped again through submitUsers, which
                            // drops any item the mapper returns null for.
                            submitUsers(total)
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount() = dataSource.currentList.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) =
        bindUser(holder as UserViewHolder, position)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        val vh = holder as UserViewHolder
        val ui = vh.binding
        // An empty payload list means a full rebind.
        if (payloads.isEmpty()) return bindUser(vh, position)
        (payloads[0] as? Bundle)?.let { diff ->
            diff.getString("user_status")?.let { (ui.extraView as ImageView).visibility = if (it == "Online") View.VISIBLE else View.GONE }
            diff.getString("user_nickname")?.let { (ui.textView as TextView).text = it }
            diff.getString("user_image_thumb")?.let {
                val photo = ui.mainView as ImageView
                // Blur depends on the item's incidental flag and the cached userSafe, not on the
                // current preference.
                val incidental = dataSource.currentList[position].incidental
                val url = StringUtils.concatUrl(if (incidental && !userSafe) blurredUrl else baseUrl, it)
                val loader = SharedInstanceHolder.getInstance(photo.context)
                val request = ImageRequestBuilder(photo.context)
                request.url = url
                ImageRequestHelper.target(request, photo)
                request.crossfade(300)
                ImageRequestHelper.applyDefaults(request)
                loader.execute(request.build())
            }
            // Bundle.getBoolean returns false for a missing key, so a payload without "profilepro"
            // hides the icon, whatever the user's validado state.
            val proState = diff.getBoolean("profilepro")
            (ui.iconView as ImageView).visibility = if (proState) View.VISIBLE else View.GONE
            if (!proState) (ui.iconView as ImageView).visibility = View.GONE
        }
    }

    /**
     * The holder keeps both base URLs, which bindUser reads back from it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        UserViewHolder(
            DialogParams.inflate(LayoutInflater.from(parent.context), parent),
            callback,
            blurredUrl,
            baseUrl
        )

    /**
     * Closing the channel ends consumeEach, and the cancel stops any submit still pending, so the
     * adapter takes no later updates.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        channel.close()
        scope.cancel()
    }

    fun bindUser(vh: UserViewHolder, position: Int) {
        // position must lie within currentList, or get throws IndexOutOfBoundsException.
        val user = dataSource.currentList[position]
        val ui = vh.binding
        // Incidental users load from the blurred base and show the label unless safe
        // content is on. INVISIBLE in the other branch keeps the label's space in the layout.
        if (user.incidental && !Xtudr.preferenceStore.getUserSafe()) {
            val photo = ui.mainView as ImageView
            val url = StringUtils.concatUrl(vh.blurredBase, user.user_image_thumb)
            val loader = SharedInstanceHolder.getInstance(photo.context)
            val request = ImageRequestBuilder(photo.context)
            request.url = url
            ImageRequestHelper.target(request, photo)
            request.crossfade(300)
            ImageRequestHelper.applyDefaults(request)
            loader.execute(request.build())
            (ui.labelView as TextView).visibility = View.VISIBLE
        } else {
            val photo = ui.mainView as ImageView
            val url = StringUtils.concatUrl(vh.baseUrl, user.user_image_thumb)
            val loader = SharedInstanceHolder.getInstance(photo.context)
            val request = ImageRequestBuilder(photo.context)
            request.url = url
            ImageRequestHelper.target(request, photo)
            request.crossfade(300)
            ImageRequestHelper.applyDefaults(request)
            loader.execute(request.build())
            (ui.labelView as TextView).visibility = View.INVISIBLE
        }
        val view = ui.root as ConstraintLayout
        val nickname = ui.textView as TextView
        val icon = ui.extraView as ImageView
        val blue = ui.iconView as ImageView
        val n = user.user_nickname
        nickname.text = n
        icon.visibility = if (user.user_status == "Online") View.VISIBLE else View.GONE
        // validado takes precedence and shows the gold tint. profilepro alone shows the white
        // tint, and a user with neither hides the icon.
        if (user.validado) {
            blue.visibility = View.VISIBLE
            blue.imageTintList = ContextCompat.getColorStateList(view.context, R.color.goldbadge)
        } else {
            if (user.profilepro) {
                blue.visibility = View.VISIBLE
                blue.imageTintList = ContextCompat.getColorStateList(view.context, R.color.sWhite)
            } else {
                blue.visibility = View.GONE
            }
        }
    }

    /**
     * submitList runs on the main dispatcher through scope. Once the scope is cancelled, the
     * launched block does not run.
     */
    fun submitUsers(list: List<Any>) {
        scope.launch {
            dataSource.submitList(list.mapNotNull { UserMapper.mapUserFromAny(it) })
        }
    }
}
