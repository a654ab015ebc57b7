package unnamed

import android.view.LayoutInflater
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.model.ActivityUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class UserListAdapter(mode: Int, private val activity: DialogBuilder) : ActionTarget() {

    /**
     * Mode 1 labels rows with the sent-message text, and any other mode uses the received-visit
     * text.
     */
    private var mode: Byte = mode.toByte()
    private val baseUrl = "https://www.site.example"
    private val blurredBaseUrl = "https://www.site.example/cdn-cgi/image/blur=50"
    /**
     * Image jobs are keyed by adapter position, not by item.
     */
    private val jobs = mutableMapOf<Int, Job>()
    val adapterData = ListDiffer(this, DiffCallback(0))

    override fun getItemCount(): Int = adapterData.currentList.size


    private val rootJob = Job()
    /**
     * All adapter coroutines run on Main under rootJob, so one cancel stops them together.
     */
    private val scope = CoroutineScope(Dispatchers.Main + rootJob)

    /**
     * Conflated: a newer value replaces an unread one, so the consumer only ever sees the latest.
     */
    val channel = Channel<Any>(Channel.CONFLATED)

    init {
        scope.launch(Dispatchers.Main, block = AdapterUpdateTask(this, null, 1))
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // After scope.cancel the scope cannot launch again, so the update task is not restarted if
        // the adapter is reattached.
        channel.close()
        scope.cancel()
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        // Can be -1 (NO_POSITION) when the item was removed. Then no job matches and nothing is
        // cancelled.
        val adapterPosition = (holder as UserViewHolder).bindingAdapterPosition
        jobs[adapterPosition]?.cancel()
        jobs.remove(adapterPosition)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        return UserViewHolder(
            this,
            ActivityMatchBinding.inflate(LayoutInflater.from(parent.context), parent),
            activity
        )
    }

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        val viewHolder = baseViewHolder as UserViewHolder
        // Throws ClassCastException if the list holds anything other than ActivityUser.
        val activityUser = adapterData.currentList[position] as ActivityUser
        val binding = viewHolder.binding
        val imageView = binding.userImage as ImageView

        (binding.nicknameText as TextView).text = activityUser.user_nickname

        (binding.activityText as TextView).text = if (viewHolder.adapter.mode.toInt() == 1 )
            (binding.rootLayout as ConstraintLayout).context.getString(R.string.text_mep_envi)
        else
            (binding.rootLayout as ConstraintLayout).context.getString(R.string.text_vis_recib)

        (binding.timeText as TextView).text = activityUser.niceTime

        // The blurred URL is used only when the item is incidental and usuarioSafe2 is off. The
        // same condition shows hiddenLabel below.
        val safeImageUrl = if (activityUser.incidental && !Xtudr.getInstance().usuarioSafe2)  {
            StringUtils.concat(viewHolder.adapter.blurredBaseUrl, activityUser.user_image_thumb)
        } else {
            StringUtils.concat(viewHolder.adapter.baseUrl, activityUser.user_image_thumb)
        }

        // Only reload the image when the row shows a different one
        if (imageView.tag != safeImageUrl){
            val imageLoader = SharedInstanceHolder.getInstance(imageView.context)
            val request = ImageRequestBuilder(imageView.context)
                .setData(safeImageUrl)
                .setTarget(imageView)
                .setImageListener(ImageListener())
                .applyDefaults()
            imageLoader.execute(request.build())

            // The tag is set before the load completes. A recycled view keeps it, so rebinding to
            // the same URL skips a new request.
            imageView.also { it.tag = safeImageUrl }
        }

        (binding.hiddenLabel as TextView).visibility = when{
            activityUser.incidental && !Xtudr.getInstance().usuarioSafe2 -> VISIBLE
            else -> INVISIBLE
        }
        (binding.onlineIcon as ImageView).visibility = when(activityUser.user_status == "Online") {
            true -> VISIBLE
            else -> INVISIBLE
        }
    }
}
