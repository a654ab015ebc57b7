/*
 * Packs many small callbacks into one class. Each instance stores a receiver, an argument and a
 * kind byte, and invoke casts those two objects and the incoming value to the types that kind
 * expects, then runs the matching body. Many kinds take a database connection as value and insert
 * one entity or a list through the receiver's insertAdapter. Two kinds run UPDATE statements on
 * workspec, and the rest pass the three values to static helpers of Compose, lifecycle, coroutines
 * and the Giphy SDK. The casts are unchecked, so an instance whose kind does not fit its receiver
 * and argument throws ClassCastException on its first invoke.
 */
package unnamed

import android.content.res.Resources
import android.os.Bundle
import android.os.Parcel
import androidx.collection.IntObjectMap
import androidx.collection.MutableScatterSet
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.composer.linkbuffer.changelist.Operations
import androidx.compose.runtime.saveable.RememberSerializableKt
import androidx.compose.runtime.snapshots.`SnapshotStateList$Companion$CREATOR$1`
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import com.giphy.sdk.analytics.models.enums.ActionType
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.views.GiphyGridView
import com.giphy.sdk.ui.views.dialogview.GiphyDialogView
import java.io.IOException
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.future.FutureKt

/** One function object whose body is selected by [kind]. */
class DispatchLambda(val receiver: Any?, val argument: Any?, val kind: Byte) : DismissProgressListener {

    /**
     * This constructor fixes kind to 8, the grid-view click branch, and discards the Int
     * parameter.
     */
    constructor(gridView: GiphyGridView?, item: MediaItem?, ignored: Int) : this(gridView, item, 8.toByte())

    /**
     * The suppression covers the generic casts to ProducerScope<ChannelValue?> and
     * MediatorLiveData<Any?>, whose type arguments are not checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Any kind outside 0 to 27, including negative bytes, falls through to the else branch.
        return when (kind.toInt()) {
            // The insert branches end in Unit, so invoke returns Unit for them rather than
            // anything from the adapter.
            0 -> {
                val dao = receiver as AuthService
                val entities = argument as List<*>
                val connection = value as Receiver
                dao.insertAdapter.insertList(connection, entities)
                Unit
            }
            1 -> {
                val resources = receiver as Resources
                val holders = argument as IntObjectMap<*>
                val node = value as AutofillNode
                // A node id that is missing from the map gives null, so the flag passed on is true
                // only when an entry exists and reports isActive.
                val holder = holders[node.id] as ResponseHolder?
                AutofillNodeConverter.convert(node, resources, holder != null && holder.isActive)
            }
            2 -> {
                val dao = receiver as StorageService
                val entities = argument as ArrayList<*>
                val connection = value as Receiver
                dao.insertAdapter.insertList(connection, entities)
                Unit
            }
            3 -> {
                val dao = receiver as ProcessorHolder
                val entity = argument as ProcessorEntry
                val connection = value as Receiver
                dao.insertAdapter.insert(connection, entity)
                Unit
            }
            4 -> {
                val lock = receiver as LockHolder
                val releasable = argument as Releasable
                // The value is only checked to be an IOException. The release runs while holding
                // the lock's monitor, so it cannot overlap other code synchronized on the same
                // LockHolder.
                value as IOException
                synchronized(lock) {
                    releasable.release()
                }
                Unit
            }
            5 -> {
                val dao = receiver as FavoritesRepository
                val entities = argument as ArrayList<*>
                val connection = value as Receiver
                dao.insertAdapter.insertList(connection, entities)
                Unit
            }
            // This branch and the other branches that call a library static pass receiver,
            // argument and value on unchanged and return whatever that call returns.
            6 -> FutureKt.d(receiver as CompletableFuture<*>?, argument as Deferred<*>?, value as Throwable?)
            7 -> {
                val dialogView = receiver as GiphyDialogView
                val trackedMedia = argument as Media?
                val media = value as Media
                // The tracking call gets the media stored as argument, while the media passed in
                // as value, cast as non-null, goes to the dialog view. A null value throws at the
                // cast.
                dialogView.`getGifsRecyclerView$giphy_ui_2_5_3_release`()
                    .`getGifTrackingManager$giphy_ui_2_5_3_release`()
                    .b(trackedMedia, ActionType.CLICK)
                dialogView.a(media)
                Unit
            }
            8 -> {
                val gridView = receiver as GiphyGridView
                val item = argument as MediaItem?
                val media = value as Media?
                if (media != null) {
                    gridView.d.`getGifTrackingManager$giphy_ui_2_5_3_release`().b(media, ActionType.CLICK)
                    GiphyGridView.b(MediaItem(MediaItemType.Gif, media, item!!.span))
                } else {
                    val v = GiphyGridView.v
                }
                Unit
            }
            9 -> {
                val dao = receiver as SessionService
                val entities = argument as ArrayList<*>
                val connection = value as Receiver
                dao.insertAdapter.insertList(connection, entities)
                Unit
            }
            10 -> HandlerContext.b(receiver as HandlerContext?, argument as TaskRunnable?, value as Throwable?)
            11 -> {
                val dao = receiver as SyncService
                val entities = argument as ArrayList<*>
                val connection = value as Receiver
                dao.insertAdapter.insertList(connection, entities)
                Unit
            }
            12 -> {
                val job = receiver as Job
                val channel = argument as ProducerScope<ChannelValue?>
                val item = value as ChannelValue?
                job.cancel()
                channel.trySend(item)
                Unit
            }
            13 -> Operations.a(receiver as Operations?, argument as String?, value)
            14 -> androidx.compose.runtime.composer.gapbuffer.changelist.Operations.a(
                receiver as androidx.compose.runtime.composer.gapbuffer.changelist.Operations?,
                argument as String?,
                value
            )
            15 -> {
                val dao = receiver as IdLookup
                val entity = argument as PreferenceEntity
                val connection = value as Receiver
                dao.insertAdapter.insert(connection, entity)
                Unit
            }
            16 -> Recomposer.f(receiver as Recomposer?, argument as Throwable?, value as Throwable?)
            17 -> Recomposer.b(receiver as ControlledComposition?, argument as MutableScatterSet<*>?, value)
            18 -> RememberSerializableKt.b(receiver as ObjectSerializer?, argument as SaveableHolder?, value as Bundle?)
            19 -> `SnapshotStateList$Companion$CREATOR$1`.a(receiver as Parcel?, argument as ClassLoader?, value as Int?)
            20 -> {
                val dao = receiver as StreamBuffer
                val entity = argument as BufferEntry
                val connection = value as Receiver
                dao.insertAdapter.insert(connection, entity)
                Unit
            }
            21 -> Transformations.b(receiver as MediatorLiveData<Any?>?, argument as DismissProgressListener?, value)
            22 -> Transformations.d(receiver as MediatorLiveData<Any?>?, argument as ValueHolder?, value)
            23 -> Transformations.c(receiver as MediatorLiveData<Any?>?, argument as MediatorSource?, value)
            24 -> {
                val dao = receiver as TaskScheduler
                val entity = argument as UserEntity
                val connection = value as Receiver
                dao.insertAdapter.insert(connection, entity)
                Unit
            }
            25 -> {
                val dao = receiver as CacheService
                val entities = argument as ArrayList<*>
                val connection = value as Receiver
                dao.insertAdapter.insertList(connection, entities)
                Unit
            }
            26 -> {
                val state = receiver as WorkState
                val id = argument as String
                val connection = value as Receiver
                // Unlike the insert branches, this branch returns the number of changed rows. For
                // example, it returns 1 when a workspec row has this id and 0 when none does.
                val statement = connection.prepare("UPDATE workspec SET state=? WHERE id=?")
                val changedRows: Int
                try {
                    statement.bindInt(1, CommonUtils.stateToInt(state))
                    statement.bindText(2, id)
                    statement.step()
                    // The count is read before the finally block closes the statement, which also
                    // runs when binding or stepping throws.
                    changedRows = SqlUtils.getChangedRowCount(connection)
                } finally {
                    statement.close()
                }
                changedRows
            }
            27 -> {
                val output = receiver as WorkOutput
                val id = argument as String
                val connection = value as Receiver
                val statement = connection.prepare("UPDATE workspec SET output=? WHERE id=?")
                try {
                    val empty = WorkOutput.EMPTY
                    // The output is stored as a byte blob. This branch returns Unit, not a row
                    // count.
                    statement.bindBlob(1, WorkOutputCodec.toByteArray(output))
                    statement.bindText(2, id)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            else -> {
                // Every kind not listed above ends here, so a wrong kind byte surfaces as a
                // ClassCastException on ResultStore.
                val dao = receiver as ResultStore
                val entity = argument as ResultKey
                val connection = value as Receiver
                dao.insertAdapter.insert(connection, entity)
                Unit
            }
        }
    }
}
