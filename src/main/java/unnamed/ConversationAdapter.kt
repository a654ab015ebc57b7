/*
 * Shows conversations in a RecyclerView, holding the list in an AsyncListDiffer so that each new
 * list is diffed off the main thread and only changed rows are rebound. New lists arrive as
 * operations on a conflated channel. A coroutine on the main scope drains the channel in order and
 * hands each list to the differ. onBindViewHolder styles each row from its ConversationUser:
 * unread count, text colors, avatar address and online marker. Detaching from the RecyclerView
 * closes the channel and cancels the scope, and after that no further updates are applied.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil3.load
import com.obratia.xtudrandroid.ConversacionesActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.adapters.UpdateListConvOperation
import com.obratia.xtudrandroid.databinding.ConversacionesBinding
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.model.ConversationUser
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class ConversationAdapter(val viewModel: ConversacionesActivity) : RecyclerView.Adapter<ConversationViewHolder>() {

    /**
     * Rows are matched by conv_id and count as unchanged only when the whole object is equal, so
     * an edited conversation keeps its row and is rebound in place rather than removed and
     * reinserted.
     */
    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<ConversationUser>() {
        override fun areItemsTheSame(a: ConversationUser, b: ConversationUser) = a.conv_id == b.conv_id
        override fun areContentsTheSame(a: ConversationUser, b: ConversationUser) = a == b
    })
    val baseUrl = "https://www.media-host.example"
    val blurredBaseUrl = "https://www.media-host.example/cdn-cgi/image/blur=50"
    val job: CompletableJob = Job()
    val scope = CoroutineScope(Dispatchers.Main + job)
    /**
     * CONFLATED keeps only the latest unread value: if Insert(listA) and then Insert(listB) are
     * sent before the loop takes one, listA is dropped and only listB is submitted.
     */
    val channel = Channel<Any>(Channel.CONFLATED)

    init {
        scope.launch(Dispatchers.Main) {
            // Any other object sent on the channel matches neither branch and is dropped.
            for (op in channel) when (op) {
                is UpdateListConvOperation.Insert -> differ.submitList(op.newList)
                is UpdateListConvOperation.Clear -> differ.submitList(emptyList())
            }
        }
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun onBindViewHolder(holder: ConversationViewHolder, position: Int) {
        val conversation = differ.currentList[position]
        val binding = holder.binding
        val nickname = binding.convName
        val premiumicon = binding.nsfwconv
        val root = binding.root
        val mensajeriateen = binding.convPrev
        val oconversacion = binding.convStatus
        val mensajeriaavatar = binding.convImg
        val ftconversacion = binding.convTime
        val numerononleidos = binding.convUnread

        nickname.text = conversation.message_nickname
        mensajeriateen.text = conversation.ultimo_texto
        // Both branches set every color and the badge visibility, because recycled holders still
        // carry the styling of the row they showed before.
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
        if (conversation.incidental && !Xtudr.proUser) {
            loadImage(mensajeriaavatar, "$blurredBaseUrl${conversation.message_image_thumb}")
            premiumicon.visibility = View.VISIBLE
        } else {
            loadImage(mensajeriaavatar, "$baseUrl${conversation.message_image_thumb}")
            premiumicon.visibility = View.INVISIBLE
        }

        // Only the exact string "Online" shows the marker; INVISIBLE keeps its space so the row
        // layout does not shift.
        if (conversation.message_status == "Online") oconversacion.visibility = View.VISIBLE else oconversacion.visibility = View.INVISIBLE
        holder.currentItem = conversation
    }

    private fun loadImage(view: ImageView, url: String) {
        // size(300) asks Coil to decode to a 300 by 300 target rather than the full source size.
        view.load(url) { size(300) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConversationViewHolder =
        ConversationViewHolder(ConversacionesBinding.inflate(LayoutInflater.from(parent.context), parent, false), viewModel)

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        channel.close()
        scope.cancel()
    }
}
