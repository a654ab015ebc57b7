package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.model.ConversationUser
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Binds ConversationUser items from the differ; updates reach the differ through the conflated
 * channel.
 */
class ConversationAdapter(val viewModel: Analytics) : BaseItemAdapter<BaseViewHolder>() {

    val differ = ListDiffer(this, ItemDiffCallback(2.toByte()))
    val baseUrl = "https://www.media-host.example"
    val blurredBaseUrl = "https://www.media-host.example/cdn-cgi/image/blur=50"
    val job: CompletableJob = Job()
    /**
     * Main-thread scope owned by this adapter and cancelled on detach.
     */
    val scope = CoroutineScope(Dispatchers.Main + job)
    /**
     * CONFLATED keeps only the latest unreceived element, so a burst of updates collapses to the
     * last one.
     */
    val channel = Channel<Any>(Channel.CONFLATED)

    init {
        // Started once when the adapter is built. After a detach cancels the scope it is not
        // restarted, so the adapter should not be attached again.
        scope.launch(Dispatchers.Main) {
            SuspendTask2(channel, differ)
        }
    }

    /**
     * Must count the same list that onBindViewHolder indexes.
     */
    override fun getItemCount(): Int = differ.currentList.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Every item must be a ConversationUser, or the cast throws. The holder cast holds because
        // onCreateViewHolder only returns ConversationViewHolder.
        val conversation = differ.currentList[position] as ConversationUser
        holder as ConversationViewHolder
        val binding = holder.binding
        val nickname = binding.first as TextView
        val premiumicon = binding.second as TextView
        val root = binding.third as ConstraintLayout
        val mensajeriateen = binding.fourth as TextView
        val oconversacion = binding.fifth as ImageView
        val mensajeriaavatar = binding.sixth as ImageView
        val ftconversacion = binding.seventh as TextView
        val numerononleidos = binding.eighth as TextView

        nickname.text = conversation.message_nickname
        mensajeriateen.text = conversation.ultimo_texto
        // Both branches set every view, because recycled rows keep the state of the last item
        // bound.
        if (conversation.message_unread > 0) {
            numerononleidos.visibility = View.VISIBLE
            numerononleidos.text = conversation.message_unread.toString()
            nickname.setTextColor(root.resources.getColor(R.color.white, null))
            mensajeriateen.setTextColor(root.resources.getColor(R.color.white, null))
            ftconversacion.setTextColor(root.resources.getColor(R.color.white, null))
        } else {
            numerononleidos.visibility = View.GONE
            nickname.setTextColor(root.resources.getColor(R.color.gray, null))
            mensajeriateen.setTextColor(root.resources.getColor(R.color.gray, null))
            ftconversacion.setTextColor(root.resources.getColor(R.color.gray, null))
        }
        ftconversacion.text = conversation.niceTime

        // non-pro users get a blurred avatar for incidental conversations
        if (conversation.incidental && !Xtudr.session.isProUser) {
            // The thumb path is appended with no separator, so it must start with "/", e.g.
            // "/a.jpg" becomes "…/blur=50/a.jpg".
            loadImage(mensajeriaavatar, "$blurredBaseUrl${conversation.message_image_thumb}")
            premiumicon.visibility = View.VISIBLE
        } else {
            loadImage(mensajeriaavatar, "$baseUrl${conversation.message_image_thumb}")
            // INVISIBLE rather than GONE keeps the icon's space so the row layout does not shift.
            premiumicon.visibility = View.INVISIBLE
        }

        // Only the exact string "Online" shows the status icon.
        if (conversation.message_status == "Online") oconversacion.visibility = View.VISIBLE else oconversacion.visibility = View.INVISIBLE
        holder.currentItem = conversation
    }

    /**
     * Each bind sends a new request for the avatar, transformed and sized to 300.
     */
    private fun loadImage(view: ImageView, url: String) {
        val imageLoader = ImageLoaders.get(view.context)
        val request = ImageRequestBuilder(view.context)
        request.data = url
        RequestBuilders.target(request, view)
        RequestTransforms.transformations(request, AvatarTransformation())
        request.size(300)
        RequestBuilders.applyDefaults(request)
        imageLoader.execute(request.build())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.conversaciones, parent, false)
        // Holds the ID being looked up, so the exception names the first view that is missing.
        var missingId = R.id.convImg
        val convImg = ViewFinder.findChild(itemView, R.id.convImg) as ImageView?
        if (convImg != null) {
            missingId = R.id.convName
            val convName = ViewFinder.findChild(itemView, R.id.convName) as TextView?
            if (convName != null) {
                missingId = R.id.convPrev
                val convPrev = ViewFinder.findChild(itemView, R.id.convPrev) as TextView?
                if (convPrev != null) {
                    missingId = R.id.convStatus
                    val convStatus = ViewFinder.findChild(itemView, R.id.convStatus) as ImageView?
                    if (convStatus != null) {
                        missingId = R.id.convTime
                        val convTime = ViewFinder.findChild(itemView, R.id.convTime) as TextView?
                        if (convTime != null) {
                            missingId = R.id.convUnread
                            val convUnread = ViewFinder.findChild(itemView, R.id.convUnread) as TextView?
                            if (convUnread != null) {
                                missingId = R.id.nsfwconv
                                val nsfwconv = ViewFinder.findChild(itemView, R.id.nsfwconv) as TextView?
                                if (nsfwconv != null) {
                                    val binding = GenericBinding(
                                        itemView as ConstraintLayout, convImg, convName, convPrev,
                                        convStatus, convTime, convUnread, nsfwconv
                                    )
                                    return ConversationViewHolder(binding, viewModel)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
    }

    /**
     * Closing the channel and cancelling the scope ends the update loop started in init.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        channel.close()
        scope.cancel()
    }
}
