/*
 * Feeds a RecyclerView from a ListDiffer that computes list changes on a two-thread pool shared by
 * every instance. Each item's ItemType ordinal serves as its view type, and onCreateViewHolder
 * maps that number back to the type's factory. Binding a row near the end of the list calls
 * onLoadMore. The callback fields start with default handlers that callers can replace.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import com.giphy.sdk.core.models.enums.MediaType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.Executors

class MediaGridAdapter(context: Context, config: MediaGridConfig) : ActionTarget() {
    val differ: ListDiffer
    val listener: MediaGridListener
    val itemTypes = ItemType.values()
    var recyclerView: RecyclerView? = null

    var onLoadMore: ContentBlock = VisitorsQueryBlock(4)
    var onItemClick: ProviderFunction = ComponentFactory(1)
    var onFavorite: BiCallback = ActionHandler(13)
    var onShare: BiCallback = ActionHandler(14)
    var onRetry: ContentBlock = VisitorsQueryBlock(5)

    init {
        val diffCallback = ListChangeListener(this)
        val mainExecutor = ListDiffer.mainThreadExecutor

        val doubleMapping = ActionDelegate(this, 5)

        // Lazily create the shared background executor used for diffing
        val executor = synchronized(DiffExecutorHolder.lock) {
            var pool = DiffExecutorHolder.executor
            if (pool == null) {
                pool = Executors.newFixedThreadPool(2)
                DiffExecutorHolder.executor = pool
            }
            pool
        }
        val config2 = WorkerPool2(executor, config, 16)

        this.differ = ListDiffer(doubleMapping, config2)
        this.differ.listeners.add(diffCallback)
        this.listener = MediaGridListener(this)
        val creator = MediaType.CREATOR
    }

    /**
     * Reads the differ's current list, so an index outside it throws.
     */
    fun getItem(i: Int): Any? {
        return differ.items[i]
    }

    override fun getItemCount(): Int {
        return differ.items.size
    }

    override fun getItemViewType(i: Int): Int {
        // Returns the enum ordinal, which onCreateViewHolder matches against ItemType.values().
        // Reordering the enum changes every view type.
        return (getItem(i) as MediaItem).type.ordinal
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: BaseViewHolder, i: Int) {
        val holder: MediaViewHolder = holder as MediaViewHolder
        // With 50 items the threshold is 38, so binding positions 39 to 49 each call onLoadMore.
        // With fewer than 12 items every bind calls it, and repeated calls are left to the
        // handler.
        if (i > getItemCount() - 12) {
            onLoadMore.invoke(i)
        }
        listener.lastCount = getItemCount()
        val item = getItem(i) as MediaItem
        holder.bind(item.data)
        GlobalScope.launch(
            Dispatchers.Main,
            block = ActionCoroutine(this, null, 27)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder? {
        var holder: MediaViewHolder? = null
        val itemTypes = itemTypes
        for (itemType in itemTypes) {
            // Takes the first type whose ordinal equals viewType and stops searching there.
            if (itemType.ordinal == viewType) {
                val ctor = itemType.factory
                holder = ctor.invoke(parent, listener) as MediaViewHolder
                // UserProfile rows react only to their profile button, with mode byte 1. All other
                // rows get a whole-item click with byte 0 plus a long-click handler.
                if (viewType != ItemType.UserProfile.ordinal) {
                    holder!!.itemView.setOnClickListener(
                        ItemClickListener(
                            holder,
                            this,
                            0.toByte()
                        )
                    )
                    holder!!.itemView.setOnLongClickListener(LongClickDispatcher(holder, this))
                } else {
                    val v = ConversationItemBinding.bind(holder!!.itemView).profileButton as ImageButton
                    v.setOnClickListener(ItemClickListener(holder, this, 1.toByte()))
                }
                break
            }
        }
        // An unmatched viewType is reported through Errors.e, and null is still returned.
        if (holder == null) {
            Errors.e("onCreateViewHolder: Invalid item type")
        }
        return holder
    }

    /**
     * Unbinding on recycle keeps old item data from lingering in a holder about to be reused.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        (holder as MediaViewHolder).unbind()
    }
}
