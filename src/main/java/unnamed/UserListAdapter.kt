/*
 * RecyclerView adapter for a list of activity entries. List updates arrive through a conflated
 * channel. A main-thread coroutine reads them and hands each new list to an AsyncListDiffer, which
 * computes the diff and notifies the adapter. The scope behind that coroutine is cancelled when
 * the adapter is detached. mode chooses the caption shown on every row.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil3.load
import com.obratia.xtudrandroid.ActividadActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.adapters.UpdateListActOperation
import com.obratia.xtudrandroid.databinding.ActividadesBinding
import com.obratia.xtudrandroid.model.ActivityUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class UserListAdapter(mode: Int, private val activity: ActividadActivity) : RecyclerView.Adapter<UserViewHolder>() {

    /**
     * In onBindViewHolder, mode 1 shows text_mep_envi and any other value shows text_vis_recib.
     */
    var mode: Byte = mode.toByte()
    val baseUrl = "https://www.site.example"
    val blurredBaseUrl = "https://www.site.example/cdn-cgi/image/blur=50"
    private val jobs = mutableMapOf<Int, Job>()
    /**
     * Two entries are the same item when their profile_id matches, and unchanged when they are
     * equal under ==.
     */
    val adapterData = AsyncListDiffer(this, object : DiffUtil.ItemCallback<ActivityUser>() {
        override fun areItemsTheSame(a: ActivityUser, b: ActivityUser) = a.profile_id == b.profile_id
        override fun areContentsTheSame(a: ActivityUser, b: ActivityUser) = a == b
    })

    override fun getItemCount(): Int = adapterData.currentList.size


    private val rootJob = Job()
    private val scope = CoroutineScope(Dispatchers.Main + rootJob)

    /**
     * CONFLATED keeps only the newest unread operation. If an Insert and then a Clear are sent
     * before the consumer runs, only the Clear is applied.
     */
    val channel = Channel<Any>(Channel.CONFLATED)

    init {
        scope.launch(Dispatchers.Main) {
            // Operations of any other type are ignored. The loop ends when the channel is closed
            // or the scope is cancelled.
            for (op in channel) when (op) {
                is UpdateListActOperation.Insert -> adapterData.submitList(op.newList)
                is UpdateListActOperation.Clear -> adapterData.submitList(emptyList())
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Closing the channel ends the consumer loop, and any later send to it fails. Cancelling
        // the scope stops anything still running in it.
        channel.close()
        scope.cancel()
    }

    override fun onViewRecycled(holder: UserViewHolder) {
        val adapterPosition = holder.bindingAdapterPosition
        jobs[adapterPosition]?.cancel()
        jobs.remove(adapterPosition)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): UserViewHolder {
        return UserViewHolder(
            this,
            ActividadesBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            activity
        )
    }

    override fun onBindViewHolder(viewHolder: UserViewHolder, position: Int) {
        // Rows are read from currentList, the list the differ last applied, so position agrees
        // with getItemCount.
        val activityUser = adapterData.currentList[position]
        val binding = viewHolder.binding
        val imageView = binding.actImg

        binding.actNick.text = activityUser.user_nickname

        binding.actName.text = if (viewHolder.adapter.mode.toInt() == 1 )
            binding.root.context.getString(R.string.text_mep_envi)
        else
            binding.root.context.getString(R.string.text_vis_recib)

        binding.actTime.text = activityUser.niceTime

        // An entry flagged incidental loads through the blur path unless userSafe is set. The nsfw
        // badge below uses the same test, so the badge appears exactly when the image is blurred.
        val safeImageUrl = if (activityUser.incidental && !Xtudr.userSafe)  {
            viewHolder.adapter.blurredBaseUrl + activityUser.user_image_thumb
        } else {
            viewHolder.adapter.baseUrl + activityUser.user_image_thumb
        }

        // Only reload the image when the row shows a different one
        if (imageView.tag != safeImageUrl){
            imageView.load(safeImageUrl)

            // The tag records the URL last loaded into this recycled view.
            imageView.also { it.tag = safeImageUrl }
        }

        binding.nsfw.visibility = when{
            activityUser.incidental && !Xtudr.userSafe -> VISIBLE
            else -> INVISIBLE
        }
        // The status dot shows only for the exact string "Online". INVISIBLE keeps the dot's
        // layout space, so the row does not shift.
        binding.actStatus.visibility = when(activityUser.user_status == "Online") {
            true -> VISIBLE
            else -> INVISIBLE
        }
    }
}
