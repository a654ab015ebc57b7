/*
 * Runs whichever suspend task taskKind selects (0 to 28; any other value takes the height-update
 * branch), written as a hand-built state machine over one class. create copies the stored
 * arguments into a fresh instance with resumed false, and invoke casts its first argument for the
 * chosen kind and starts invokeSuspend with Unit. invokeSuspend either finishes at once or sets
 * resumed, starts a suspending call and returns the suspended marker; the next call, made with
 * that call's result, takes the resumed branch. firstArg and secondArg carry each task's inputs,
 * and for the list-adapter kinds firstArg also keeps the channel iterator across suspensions. The
 * tasks parse user lists from JSON with a cached fallback, feed channel updates into list differs,
 * make blocking HTTP calls and then refresh screens on the main thread, track constraints for
 * producer scopes, show geocoding results and guard a data store edit.
 */
package unnamed

import android.app.Activity
import android.location.Address
import android.text.Editable
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import com.giphy.sdk.ui.views.GiphySearchBar
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.ChatRoomActivity
import com.obratia.xtudrandroid.ConversacionesActivity
import com.obratia.xtudrandroid.GridActivity
import com.obratia.xtudrandroid.LocationPickerActivity
import com.obratia.xtudrandroid.Message
import com.obratia.xtudrandroid.OptionsActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.model.ActivityUser
import com.obratia.xtudrandroid.model.ConversationUser
import com.obratia.xtudrandroid.model.GridUser
import com.obratia.xtudrandroid.model.GsonHolder

import java.io.File

import kotlinx.coroutines.BuildersKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelayKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ProduceKt
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowKt

import org.maplibre.android.geometry.LatLng

// Suspend block shared by many call sites; `taskKind` selects the block that runs.
// `resumed` is set before each suspension point, so a later call continues after it.
class MigrationCoroutine : SuspendBlock, TwoArgFunction<Any?, Any?, Any?> {
    /**
     * Chooses between the two halves of every branch: false runs the task from the top, true
     * treats the incoming o as the result of the call that suspended. Each branch sets it before
     * the suspending call, because that call may resume this object before it returns.
     */
    @JvmField
    var resumed: Boolean = false

    /**
     * Fixed at construction; create, invoke and invokeSuspend all switch on it, so one value picks
     * matching cases in all three.
     */
    @JvmField
    val taskKind: Byte

    /**
     * Mutable because it is more than an input. Kinds 6, 11, 13 and 21 get it from create's value
     * argument, and kinds 1, 3, 4 and 5 overwrite it with their channel iterator so the loop can
     * pick up the same iterator after resuming.
     */
    @JvmField
    var firstArg: Any? = null

    /**
     * The object each task works on (adapter, activity, fragment, repository or list), read by
     * both the first and the resumed pass.
     */
    @JvmField
    val secondArg: Any?

    constructor(second: Any?, completion: Continuation2<*>?, kind: Byte) : super(2, completion) {
        // Leaves firstArg null; kinds 1, 3, 4 and 5 later store their iterator there, and kinds 6,
        // 11, 13 and 21 have create store the value it receives.
        taskKind = kind
        secondArg = second
    }

    /**
     * Overload resolution picks this form only when the second argument is statically a String?,
     * as in kinds 17 and 19, so the String lands in firstArg while the repository or activity
     * lands in secondArg.
     */
    constructor(second: Any?, first: String?, completion: Continuation2<*>?, kind: Byte) : super(2, completion) {
        taskKind = kind
        secondArg = second
        firstArg = first
    }

    /**
     * Used whenever the second argument is not a String?, for example kind 0 passes (String?,
     * RepoHolder?) and kinds 23 to 28 pass (String?, fragment), so firstArg keeps the String and
     * secondArg the other object.
     */
    constructor(first: Any?, second: Any?, completion: Continuation2<*>?, kind: Byte) : super(2, completion) {
        taskKind = kind
        firstArg = first
        secondArg = second
    }

    /**
     * Builds a new instance for the same kind with resumed false, so every start runs the task
     * from its first step. The casts restate each kind's field types, so create fails with a cast
     * error if the fields hold something else. Only kinds 6, 11, 13 and 21 use value; the rest
     * ignore it.
     */
    override fun create(value: Any?, completion: Continuation2<*>): Continuation2<*> {
        when (this.taskKind.toInt()) {
            // Kind 0: firstArg is the JSON text, secondArg the fallback repository. Both are
            // non-String second arguments, so the (first, second) constructor keeps them in place.
            0 -> return MigrationCoroutine(firstArg as String?, secondArg as RepoHolder?, completion, 0)
            1 -> return MigrationCoroutine(secondArg as DataStoreWrapper?, completion, 1)
            2 -> return MigrationCoroutine(firstArg as ActivityUser?, secondArg as UserSettingsHolder?, completion, 2)
            3 -> return MigrationCoroutine(secondArg as GridListAdapter?, completion, 3)
            4 -> return MigrationCoroutine(secondArg as ConversationListAdapter?, completion, 4)
            5 -> return MigrationCoroutine(secondArg as UpdateListAdapter?, completion, 5)
            6 -> {
                val task = MigrationCoroutine(secondArg as ChannelSource?, completion, 6)
                // Kind 6 receives its ProducerScope as value; it is kept in firstArg because
                // invokeSuspend reads it from there.
                task.firstArg = value
                return task
            }
            7 -> return MigrationCoroutine(firstArg as ChatRoomActivity?, secondArg as List<*>?, completion, 7)
            8 -> return MigrationCoroutine(firstArg as ChatRoomActivity?, secondArg as AlbumDialog?, completion, 8)
            9 -> return MigrationCoroutine(firstArg as ConversacionesActivity?, secondArg as List<*>?, completion, 9)
            10 -> return MigrationCoroutine(firstArg as ConversacionesActivity?, secondArg as ConversationUser?, completion, 10)
            11 -> {
                val task = MigrationCoroutine(secondArg as List<*>?, completion, 11)
                // Kind 11 stores the SuspendAction passed to invoke, which invokeSuspend hands to
                // the processor.
                task.firstArg = value
                return task
            }
            12 -> return MigrationCoroutine(firstArg as TwoArgFunction<*, *, *>?, secondArg as FlowEvent?, completion, 12)
            13 -> {
                val task = MigrationCoroutine(secondArg as DataStoreRepository?, completion, 13)
                task.firstArg = value
                return task
            }
            14 -> return MigrationCoroutine(firstArg as LayoutInfoSource?, secondArg as Activity?, completion, 14)
            15 -> return MigrationCoroutine(firstArg as GiphySearchBar?, secondArg as Editable?, completion, 15)
            16 -> return MigrationCoroutine(firstArg as GridActivity?, secondArg as List<*>?, completion, 16)
            // Arguments are passed in (second, first) order so that the String-typed constructor
            // keeps the JSON text in firstArg and the repository in secondArg, matching what kind
            // 17 reads.
            17 -> return MigrationCoroutine(secondArg as GridRepository?, firstArg as String?, completion, 17)
            18 -> return MigrationCoroutine(firstArg as EditableStorage?, secondArg as EditAction?, completion, 18)
            // Same argument swap as kind 17: the search text stays in firstArg and the activity in
            // secondArg.
            19 -> return MigrationCoroutine(secondArg as LocationPickerActivity?, firstArg as String?, completion, 19)
            20 -> return MigrationCoroutine(firstArg as LocationPickerActivity?, secondArg as LatLng?, completion, 20)
            21 -> {
                val task = MigrationCoroutine(secondArg as NetworkLoader?, completion, 21)
                task.firstArg = value
                return task
            }
            22 -> return MigrationCoroutine(firstArg as NetworkWatcher?, secondArg as ProducerScope<*>?, completion, 22)
            23 -> return MigrationCoroutine(firstArg as String?, secondArg as OptionsActivity?, completion, 23)
            24 -> return MigrationCoroutine(firstArg as String?, secondArg as BirthdateFragment?, completion, 24)
            25 -> return MigrationCoroutine(firstArg as String?, secondArg as BodyOptionsFragment?, completion, 25)
            26 -> return MigrationCoroutine(firstArg as String?, secondArg as ConditionOptionsFragment?, completion, 26)
            27 -> return MigrationCoroutine(firstArg as String?, secondArg as EmailFragment?, completion, 27)
            28 -> return MigrationCoroutine(firstArg as String?, secondArg as EthnicityFragment?, completion, 28)
            else -> return MigrationCoroutine(firstArg as String?, secondArg as HeightImperialFragment?, completion, 29)
        }
    }

    /**
     * Casts p1 to the type the kind expects as its receiver (ProducerScope, SuspendAction,
     * StoreSession, NetworkResponse, or CoroutineScope for the rest), creates a fresh instance
     * with p2 as its completion, and runs it with Unit. The return is either the task's result or
     * the suspended marker.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (this.taskKind.toInt()) {
            6 -> (create(p1 as ProducerScope<*>?, p2 as Continuation2<*>) as MigrationCoroutine).invokeSuspend(Unit)
            11 -> (create(p1 as SuspendAction?, p2 as Continuation2<*>) as MigrationCoroutine).invokeSuspend(Unit)
            13 -> (create(p1 as StoreSession?, p2 as Continuation2<*>) as MigrationCoroutine).invokeSuspend(Unit)
            21 -> (create(p1 as NetworkResponse?, p2 as Continuation2<*>) as MigrationCoroutine).invokeSuspend(Unit)
            else -> (create(p1 as CoroutineScope?, p2 as Continuation2<*>) as MigrationCoroutine).invokeSuspend(Unit)
        }
    }

    /**
     * Each kind checks o through Results.throwOnFailure before use. In kinds whose resumed branch
     * wraps that call in try, a failure of the awaited call is printed or dropped and the task
     * returns Unit instead of throwing.
     */
    override fun invokeSuspend(o: Any?): Any? {
        when (this.taskKind.toInt()) {
            0 -> {
                // On resume, o is the list returned by loadCached, so it becomes the result
                // directly.
                var users: Any? = o
                if (resumed) {
                    Results.throwOnFailure(o)
                } else {
                    Results.throwOnFailure(o)
                    try {
                        val gson = GsonHolder.INSTANCE.getInstance()
                        // Parses the whole text as an array of ActivityUser; on success the task
                        // ends here with a list, and no suspension happens.
                        val activityUsers = gson.fromJson(this.firstArg as String, Array<ActivityUser>::class.java)
                        return ArrayUtils.toList(activityUsers)
                    } catch (e: Exception) {
                        // Unreadable JSON: load the list another way
                        val repo = this.secondArg as RepoHolder
                        // Set before loadCached is called so that, if it suspends, the next call
                        // skips the parse and returns its result.
                        resumed = true
                        users = repo.loadCached(this)
                        if (users === SuspendState.COROUTINE_SUSPENDED) {
                            return users
                        }
                    }
                }
                // Reached either with loadCached's immediate result or, after resuming, with the
                // value it produced.
                return users as List<*>?
            }

            1 -> {
                val storeWrapper = this.secondArg as DataStoreWrapper
                // Read once per call; after a resume the wrapper is read from secondArg again, so
                // the same differ keeps receiving updates.
                val differ = storeWrapper.differ
                val iterator: ChannelIterator<*>
                var hasNext: Any?
                if (resumed) {
                    // Resume path: the iterator saved before the suspension is taken back and o is
                    // the Boolean hasNext produced.
                    iterator = this.firstArg as ChannelIterator<*>
                    Results.throwOnFailure(o)
                    hasNext = o
                } else {
                    Results.throwOnFailure(o)
                    iterator = storeWrapper.updates.iterator()
                    // Kept in firstArg because local variables do not survive a return of the
                    // suspended marker.
                    this.firstArg = iterator
                    resumed = true
                    // hasNext either answers at once with a Boolean or suspends until the channel
                    // has an element or closes.
                    hasNext = iterator.hasNext(this)
                    if (hasNext === SuspendState.COROUTINE_SUSPENDED) {
                        return hasNext
                    }
                }
                // Forward every list update from the channel to the differ
                do {
                    // False means the channel was closed with no more elements, which ends the
                    // task normally with Unit.
                    if (!(hasNext as Boolean)) {
                        return Unit
                    }
                    // next is valid only after hasNext returned true, which each pass of this loop
                    // guarantees.
                    val event = iterator.next() as StoreListEvent
                    // A cleared event submits the shared empty list, so the differ computes
                    // removals from whatever list it currently shows.
                    if (event is StoreListCleared) {
                        differ.submitList(EmptyItems.INSTANCE, null)
                    } else {
                        // Only the cleared and submitted event types are handled; any other type
                        // goes to Branches.noMatch and the task returns null.
                        if (event !is StoreListSubmitted) {
                            Branches.noMatch()
                            return null
                        }
                        differ.submitList(event.items, null)
                    }
                    this.firstArg = iterator
                    resumed = true
                    // Loops without suspending while elements are already buffered; only when
                    // hasNext suspends does the task return the marker and wait to be resumed with
                    // the next Boolean.
                    hasNext = iterator.hasNext(this)
                } while (hasNext !== SuspendState.COROUTINE_SUSPENDED)
                return SuspendState.COROUTINE_SUSPENDED
            }

            // Runs a blocking request for the user in firstArg using the token from secondArg, and
            // on a non-empty reply runs ShareTask on the main thread.
            2 -> {
                if (resumed) {
                    try {
                        // Resume after the main-thread step: a failure there is printed and the
                        // task still returns Unit.
                        Results.throwOnFailure(o)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    Results.throwOnFailure(o)
                    try {
                        // A new client is built for this single call rather than taken from an
                        // activity.
                        val httpClient = HttpClient()
                        val builder = HttpUrlBuilder()
                        builder.scheme("https")
                        builder.host("www.service.example")
                        // The profile_id becomes the last path segment, and the token goes in the
                        // query through addQueryParameter, which encodes it.
                        builder.addPathSegments("usuarios/app_descompartir_new/" + (this.firstArg as ActivityUser).profile_id)
                        builder.addQueryParameter("user_token", (this.secondArg as UserSettingsHolder).userToken)
                        val httpUrl = builder.build()
                        val requestBuilder = RequestBuilder(15)
                        requestBuilder.url = httpUrl
                        val request = RequestWrapper(requestBuilder)
                        // Executes synchronously on the calling thread, so this kind must run on a
                        // background dispatcher.
                        val result = FirebasePerfOkHttpClient.execute(CallWrapper(httpClient, request, false))
                        // Only the length of the body is checked here; the status code is not
                        // consulted before the main-thread step.
                        if (result.body.string().length > 0) {
                            val main = Dispatchers.Main
                            resumed = true
                            if (BuildersKt.withContext(main, ShareTask(2, null, 1), this) === SuspendState.COROUTINE_SUSPENDED) {
                                return SuspendState.COROUTINE_SUSPENDED
                            }
                        }
                    } catch (e: Exception) {
                        // Any network or parse exception is printed and swallowed, so the caller
                        // always gets Unit.
                        e.printStackTrace()
                    }
                }
                return Unit
            }

            // Same channel-to-differ loop as kind 1, over the grid adapter's updates and its
            // cleared and submitted event types.
            3 -> {
                val adapter = this.secondArg as GridListAdapter
                val differ = adapter.differ
                val iterator: ChannelIterator<*>
                var hasNext: Any?
                if (resumed) {
                    iterator = this.firstArg as ChannelIterator<*>
                    Results.throwOnFailure(o)
                    hasNext = o
                } else {
                    Results.throwOnFailure(o)
                    iterator = adapter.updates.iterator()
                    this.firstArg = iterator
                    resumed = true
                    hasNext = iterator.hasNext(this)
                    if (hasNext === SuspendState.COROUTINE_SUSPENDED) {
                        return hasNext
                    }
                }
                do {
                    if (!(hasNext as Boolean)) {
                        return Unit
                    }
                    val event = iterator.next() as GridListEvent
                    if (event is GridListCleared) {
                        differ.submitList(EmptyItems.INSTANCE, null)
                    } else {
                        if (event !is GridListSubmitted) {
                            Branches.noMatch()
                            return null
                        }
                        differ.submitList(event.items, null)
                    }
                    this.firstArg = iterator
                    resumed = true
                    hasNext = iterator.hasNext(this)
                } while (hasNext !== SuspendState.COROUTINE_SUSPENDED)
                return SuspendState.COROUTINE_SUSPENDED
            }

            // Same channel-to-differ loop as kind 1, over the conversation adapter's updates and
            // its event types.
            4 -> {
                val adapter = this.secondArg as ConversationListAdapter
                val differ = adapter.differ
                val iterator: ChannelIterator<*>
                var hasNext: Any?
                if (resumed) {
                    iterator = this.firstArg as ChannelIterator<*>
                    Results.throwOnFailure(o)
                    hasNext = o
                } else {
                    Results.throwOnFailure(o)
                    iterator = adapter.updates.iterator()
                    this.firstArg = iterator
                    resumed = true
                    hasNext = iterator.hasNext(this)
                    if (hasNext === SuspendState.COROUTINE_SUSPENDED) {
                        return hasNext
                    }
                }
                do {
                    if (!(hasNext as Boolean)) {
                        return Unit
                    }
                    val event = iterator.next() as ConversationListEvent
                    if (event is ConversationListCleared) {
                        differ.submitList(EmptyItems.INSTANCE, null)
                    } else {
                        if (event !is ConversationListSubmitted) {
                            Branches.noMatch()
                            return null
                        }
                        differ.submitList(event.items, null)
                    }
                    this.firstArg = iterator
                    resumed = true
                    hasNext = iterator.hasNext(this)
                } while (hasNext !== SuspendState.COROUTINE_SUSPENDED)
                return SuspendState.COROUTINE_SUSPENDED
            }

            // Same channel-to-differ loop as kind 1, over the update adapter's updates and its
            // event types.
            5 -> {
                val adapter = this.secondArg as UpdateListAdapter
                val differ = adapter.differ
                val iterator: ChannelIterator<*>
                var hasNext: Any?
                if (resumed) {
                    iterator = this.firstArg as ChannelIterator<*>
                    Results.throwOnFailure(o)
                    hasNext = o
                } else {
                    Results.throwOnFailure(o)
                    iterator = adapter.updates.iterator()
                    this.firstArg = iterator
                    resumed = true
                    hasNext = iterator.hasNext(this)
                    if (hasNext === SuspendState.COROUTINE_SUSPENDED) {
                        return hasNext
                    }
                }
                do {
                    if (!(hasNext as Boolean)) {
                        return Unit
                    }
                    val event = iterator.next() as UpdateListEvent
                    if (event is UpdateListCleared) {
                        differ.submitList(EmptyItems.INSTANCE, null)
                    } else {
                        if (event !is UpdateListSubmitted) {
                            Branches.noMatch()
                            return null
                        }
                        differ.submitList(event.items, null)
                    }
                    this.firstArg = iterator
                    resumed = true
                    hasNext = iterator.hasNext(this)
                } while (hasNext !== SuspendState.COROUTINE_SUSPENDED)
                return SuspendState.COROUTINE_SUSPENDED
            }

            // Registers a listener with the tracker for the lifetime of a producer scope, sends
            // the current constraint state once, and then waits in awaitClose until the channel
            // closes.
            6 -> {
                if (resumed) {
                    Results.throwOnFailure(o)
                } else {
                    Results.throwOnFailure(o)
                    // The ProducerScope was stored in firstArg by create from invoke's value.
                    val producerScope = this.firstArg as ProducerScope<Any?>
                    val channelSource = this.secondArg as ChannelSource
                    // The callback is built over the same source and scope, so later tracker
                    // changes reach this channel through it.
                    val nodeCallback = ChannelCallback(channelSource, producerScope)
                    val tracker = channelSource.tracker
                    // The first listener starts tracking; each new listener gets the current state
                    synchronized(tracker.lock) {
                        // Nothing is sent if the listener set reports the callback as already
                        // present.
                        if (tracker.listeners.add(nodeCallback)) {
                            // Reading state and starting tracking happen only for the first
                            // listener, so a second collector reuses the running tracker and its
                            // currentState.
                            if (tracker.listeners.size == 1) {
                                tracker.currentState = tracker.readState()
                                LogManager.get().debug(TrackerLog.TAG, tracker.javaClass.simpleName + ": initial state = " + tracker.currentState)
                                tracker.startTracking()
                            }
                            // Example: with tracker.currentState failing isConstrained,
                            // MetConstraints is sent; otherwise UnmetConstraints carries
                            // channelSource.stopReason().
                            val state = if (channelSource.isConstrained(tracker.currentState)) UnmetConstraints(channelSource.stopReason()) else MetConstraints.INSTANCE
                            // trySend does not suspend, which matters because it runs while
                            // holding tracker.lock.
                            producerScope.channel.trySend(state)
                        }
                    }
                    // Built from the same source and callback, and run by awaitClose when the
                    // channel is closed or the producer is cancelled.
                    val closeAction = ChannelClose(this.secondArg as ChannelSource, nodeCallback, 2)
                    resumed = true
                    // awaitClose suspends until the channel closes, so this task stays suspended
                    // for as long as the flow is collected.
                    if (ProduceKt.awaitClose(producerScope, closeAction, this) === SuspendState.COROUTINE_SUSPENDED) {
                        return SuspendState.COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            // Adds a batch of messages to the chat activity, starts a background sync, hides the
            // loading view and, if an offline file exists, runs a main-thread step.
            7 -> {
                if (resumed) {
                    Results.throwOnFailure(o)
                } else {
                    Results.throwOnFailure(o)
                    val activity = this.firstArg as ChatRoomActivity
                    val source = this.secondArg as List<*>
                    // Example: source [a, b, c] becomes [c, b, a], and the loop below walks it
                    // from index 2 down to 0, adding a, b, c in the source's order. A list of zero
                    // or one element is copied unchanged.
                    val list: List<*> = if (source.size <= 1) {
                        CollectionUtils.toList(source)
                    } else {
                        val reversed = CollectionUtils.toMutableList(source)
                        reversed.reverse()
                        reversed
                    }

                    // Add each message; its type depends on the sender and on audio or image content
                    synchronized(activity) {
                        // Runs while holding the activity's monitor, so other code locking the
                        // same activity cannot interleave its own changes with this batch.
                        var i = list.size - 1
                        while (i >= 0) {
                            val item = list[i] as Message
                            val message = item.message
                            val sender = item.sender
                            val uniqueId = item.unique_id
                            val userRead = item.user_read
                            val imagehash = item.imagehash
                            val audiourl = item.audiourl
                            val sendAt = item.send_at

                            // Messages whose sender differs from the current user's id are built
                            // with partnerDetail; the current user's own messages use ownDetail.
                            if (Xtudr.prefs.userId() != sender) {
                                // Audio is checked before the image hash, so a message with both
                                // an audiourl and an imagehash is added as audio.
                                if (audiourl != "") {
                                    activity.addMessage(
                                        Message(uniqueId, sender, activity.chatUserId, activity.partnerDetail, message, sendAt, userRead,
                                            imagehash, "0.0", "0.0", audiourl, 1, 3, "")
                                    )
                                } else if (imagehash == "") {
                                    activity.addMessage(
                                        Message(uniqueId, sender, activity.chatUserId, activity.partnerDetail, message, sendAt, userRead,
                                            imagehash, "0.0", "0.0", audiourl, 1, 0, "")
                                    )
                                } else {
                                    activity.addMessage(
                                        Message(uniqueId, sender, activity.chatUserId, activity.partnerDetail, message, sendAt, userRead,
                                            imagehash, "0.0", "0.0", audiourl, 1, 1, "")
                                    )
                                }
                            } else if (audiourl != "") {
                                activity.addMessage(
                                    Message(uniqueId, sender, activity.chatUserId, activity.ownDetail, message, sendAt, userRead,
                                        imagehash, "0.0", "0.0", audiourl, 0, 3, "")
                                )
                            } else if (imagehash == "") {
                                activity.addMessage(
                                    Message(uniqueId, sender, activity.chatUserId, activity.ownDetail, message, sendAt, userRead,
                                        imagehash, "0.0", "0.0", audiourl, 0, 0, "")
                                )
                            } else {
                                activity.addMessage(
                                    Message(uniqueId, sender, activity.chatUserId, activity.ownDetail, message, sendAt, userRead,
                                        imagehash, "0.0", "0.0", audiourl, 0, 1, "")
                                )
                            }

                            i--
                        }

                        // launch returns without waiting, so the sync on Dispatchers.IO runs after
                        // or alongside the rest of this task and is cancelled with the activity's
                        // lifecycleScope.
                        BuildersKt.`launch$default`(
                            activity.lifecycleScope,
                            Dispatchers.IO,
                            null,
                            ChatRoomSyncCoroutine(activity, null, 2),
                            2,
                            null
                        )
                    }

                    (this.firstArg as ChatRoomActivity).binding.loadingView.visibility = 8
                    // A saved offline copy of this chat is handled on the main thread
                    if (File(activity.filesDir, TextJoin.concat("offline-", activity.chatUserId, ".json")).exists()) {
                        // The offline file is named from chatUserId inside filesDir, and its
                        // presence is checked on the current thread before switching.
                        val main = Dispatchers.Main
                        val task = ActionCoroutine(activity, null, 0)
                        resumed = true
                        // Returning the marker here leaves the task suspended until
                        // ActionCoroutine finishes on the main thread; the resume branch then only
                        // checks the result.
                        if (BuildersKt.withContext(main, task, this) === SuspendState.COROUTINE_SUSPENDED) {
                            return SuspendState.COROUTINE_SUSPENDED
                        }
                    }
                }
                return Unit
            }

            // Makes two dependent blocking requests for the chat partner, then updates the album
            // dialog and activity on the main thread.
            8 -> {
                val activity = this.firstArg as ChatRoomActivity
                // Uses the activity's own client for both requests.
                val client = activity.httpClient

                if (resumed) {
                    try {
                        // Resume after the main-thread step: a failure there is printed rather
                        // than rethrown.
                        Results.throwOnFailure(o)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    Results.throwOnFailure(o)
                    try {
                        val settings = Xtudr.prefs

                        // 1. Deny access to the album
                        val denyAlbumUrl = "https://www.service.example/usuarios/app_denegar_album/" +
                            settings.userToken() + "/" + activity.chatUserId
                        val requestBuilder1 = RequestBuilder(15)
                        requestBuilder1.useUrl(denyAlbumUrl)
                        val request1 = RequestWrapper(requestBuilder1)
                        val result1 = FirebasePerfOkHttpClient.execute(CallWrapper(client, request1, false))
                        // The body is read and discarded; string() consumes the whole body, which
                        // also releases the response.
                        result1.body.string()

                        // The delete request runs only after the first request succeeded; if it
                        // fails, the task ends with Unit and no screen update.
                        if (result1.successful) {
                            // 2. Delete the message
                            val deleteMessageUrl = "https://www.service.example/conversaciones/app_borrar_mensaje_new/" +
                                settings.userId() + "/" + activity.chatUserId
                            val requestBuilder2 = RequestBuilder(15)
                            requestBuilder2.useUrl(deleteMessageUrl)
                            val request2 = RequestWrapper(requestBuilder2)
                            val result2 = FirebasePerfOkHttpClient.execute(CallWrapper(client, request2, false))
                            result2.body.string()

                            // The screen step runs only when both requests succeeded; a failed
                            // second request leaves the first one's effect in place without any
                            // update.
                            if (result2.successful) {
                                // 3. Update the screen on the main thread
                                val main = Dispatchers.Main
                                val task = ScreenTask(this.secondArg as AlbumDialog, activity, null, 5)
                                resumed = true
                                if (BuildersKt.withContext(main, task, this) === SuspendState.COROUTINE_SUSPENDED) {
                                    return SuspendState.COROUTINE_SUSPENDED
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Exceptions from either request are printed and swallowed, so the task
                        // always returns Unit.
                        e.printStackTrace()
                    }
                }
                return Unit
            }

            // Loads the conversation list on Dispatchers.IO through LoadTask, then updates the
            // empty label and submits the result through the adapter's scope.
            9 -> {
                val activity = this.firstArg as ConversacionesActivity
                var loaded: Any? = o

                if (resumed) {
                    Results.throwOnFailure(o)
                } else {
                    Results.throwOnFailure(o)
                    val io = Dispatchers.IO
                    val loadTask = LoadTask(this.secondArg as List<*>, activity, null)
                    resumed = true
                    // withContext returns LoadTask's result directly if it did not suspend;
                    // otherwise it arrives later as o on the resumed branch.
                    loaded = BuildersKt.withContext(io, loadTask, this)
                    if (loaded === SuspendState.COROUTINE_SUSPENDED) {
                        return loaded
                    }
                }
                // Both paths reach here with the loaded list in loaded.
                val list = loaded as List<*>

                // Empty label shows only when there is nothing to list
                (activity.binding.emptyLabel as TextView).visibility = if (!list.isEmpty()) 4 else 0

                val adapter = activity.adapter
                if (adapter != null) {
                    // Skipped when the activity has no adapter; the submission runs in the
                    // adapter's own scope and is not awaited.
                    BuildersKt.`launch$default`(
                        adapter.scope,
                        null,
                        null,
                        ConversationTask(adapter, list, null, 4),
                        3,
                        null
                    )
                }
                return Unit
            }

            // Asks on Dispatchers.IO whether the conversation was handled in the store and, if so,
            // removes it from the shown list.
            10 -> {
                val convItem = this.secondArg as ConversationUser
                val activity = this.firstArg as ConversacionesActivity
                var result: Any? = o

                if (resumed) {
                    Results.throwOnFailure(o)
                } else {
                    Results.throwOnFailure(o)
                    val store = activity.conversationStore()
                    val id = convItem.conv_id
                    val myId = Xtudr.prefs.userId()
                    resumed = true
                    // ConversationStateTask gets the conversation id, the current user's id and
                    // the store; its Boolean result decides whether the list changes.
                    result = BuildersKt.withContext(Dispatchers.IO, ConversationStateTask(id, myId, store, null, 1), this)
                    if (result === SuspendState.COROUTINE_SUSPENDED) {
                        return result
                    }
                }

                if (result as Boolean) {
                    // Drop the removed conversation from the shown list
                    val adapter = activity.adapter
                    if (adapter != null) {
                        // The filtered copy is built from the differ's currentList, the list on
                        // screen now.
                        val current = adapter.differ.currentList
                        val list = ArrayList<ConversationUser>()
                        for (item in current) {
                            // Example: with 5 shown items of which one has the same conv_id, list
                            // has 4 entries and is submitted; if none match, sizes stay equal and
                            // nothing is launched.
                            if ((item as ConversationUser).conv_id != convItem.conv_id) {
                                list.add(item)
                            }
                        }

                        // Update only if something changed
                        if (list.size != current.size) {
                            BuildersKt.`launch$default`(
                                adapter.scope,
                                null,
                                null,
                                ConversationTask(adapter, list, null, 4),
                                3,
                                null
                            )
                        }
                    }
                }
                return Unit
            }

            // Passes the list in secondArg and the action from invoke to the shared processor and
            // waits for it.
            11 -> {
                if (resumed) {
                    Results.throwOnFailure(o)
                } else {
                    Results.throwOnFailure(o)
                    val action = this.firstArg as SuspendAction
                    val processor = ResultHolder.processor
                    resumed = true
                    // The processor gets this object as continuation, so its completion resumes
                    // here and the task returns Unit.
                    if (processor.process(this.secondArg as List<*>, action, this) === SuspendState.COROUTINE_SUSPENDED) {
                        return SuspendState.COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            // Calls the stored two-argument function with the event's value and returns whatever
            // it produces.
            12 -> {
                if (resumed) {
                    Results.throwOnFailure(o)
                    // On resume, o is the function's eventual result and is passed through
                    // unchanged.
                    return o
                }
                Results.throwOnFailure(o)
                val f1 = this.firstArg as TwoArgFunction<Any?, Any?, Any?>
                val event = this.secondArg as FlowEvent
                resumed = true
                // The function receives this object as its continuation, so it can either return a
                // value now or suspend and resume this task later.
                val result = f1.invoke(event.value, this)
                if (result === SuspendState.COROUTINE_SUSPENDED) {
                    return SuspendState.COROUTINE_SUSPENDED
                }
                return result
            }

            // Runs the repository's runIn for the session from invoke and returns Unit once it
            // completes.
            13 -> {
                if (resumed) {
                    Results.throwOnFailure(o)
                } else {
                    Results.throwOnFailure(o)
                    val session = this.firstArg as StoreSession
                    val g = this.secondArg as DataStoreRepository
                    resumed = true
                    if (g.runIn(session, this) === SuspendState.COROUTINE_SUSPENDED) {
                        return SuspendState.COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            // Collects layout information from a callback flow for the activity, forwarding each
            // distinct value to a collector until the flow ends.
            14 -> {
                val source = this.firstArg as LayoutInfoSource
                if (resumed) {
                    Results.throwOnFailure(o)
                } else {
                    Results.throwOnFailure(o)
                    val backend = source.backend
                    val activity = this.secondArg as Activity
                    // Callback-based flow on the main thread, repeated values skipped
                    val flow = FlowKt.flowOn(
                        FlowKt.callbackFlow(CallbackTask(backend, activity, null, 10)),
                        Dispatchers.Main
                    )
                    // FlowTask sits between the main-thread flow and distinctUntilChanged, so
                    // equal consecutive values it produces reach the collector once.
                    val flow2 = FlowKt.distinctUntilChanged(FlowTask(flow, source))
                    val collector = StateCollector(source, 4)
                    resumed = true
                    // collect suspends for the whole life of the flow, so this task normally stays
                    // suspended until the flow completes or is cancelled.
                    if (flow2.collect(collector, this) === SuspendState.COROUTINE_SUSPENDED) {
                        return SuspendState.COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            // Waits 300 ms and then passes the current text to the search bar's query listener.
            15 -> {
                if (resumed) {
                    Results.throwOnFailure(o)
                } else {
                    Results.throwOnFailure(o)
                    resumed = true
                    // delay is cancellable; if this job is cancelled during the wait, delay throws
                    // and the listener is not called.
                    if (DelayKt.delay(300L, this) === SuspendState.COROUTINE_SUSPENDED) {
                        return SuspendState.COROUTINE_SUSPENDED
                    }
                }
                val searchBar = this.firstArg as GiphySearchBar
                // A null Editable turns into the text "null" through Kotlin's toString on a
                // nullable receiver.
                searchBar.queryListener.invoke((this.secondArg as Editable?).toString())
                return Unit
            }

            16 -> {
                // Kind 16 is split into its own method.
                return updateGridList(o)
            }

            // Same shape as kind 0, but parses GridUser entries with the repository's own Gson
            // instance.
            17 -> {
                val repo = this.secondArg as GridRepository
                var users: Any? = o
                if (resumed) {
                    Results.throwOnFailure(o)
                } else {
                    Results.throwOnFailure(o)
                    try {
                        // A successful parse returns at once without suspending.
                        val list = repo.gson.fromJson(this.firstArg as String, Array<GridUser>::class.java)
                        return ArrayUtils.toList(list)
                    } catch (e: Exception) {
                        // Any parse exception switches to the repository's cached copy; resumed is
                        // set first in case loadCached suspends.
                        resumed = true
                        users = repo.loadCached(this)
                        if (users === SuspendState.COROUTINE_SUSPENDED) {
                            return users
                        }
                    }
                }
                // Holds either loadCached's immediate result or, after resuming, the value it
                // produced.
                return users as List<*>?
            }

            18 -> {
                return runEditTransaction(o)
            }

            19 -> {
                return showSearchResults(o)
            }

            20 -> {
                return showAddressText(o)
            }

            // Reads a network response body through the loader and wraps it with a resolved MIME
            // type as a fetch result from the network.
            21 -> {
                val loader = this.secondArg as NetworkLoader
                val response = this.firstArg as NetworkResponse
                var source: Any? = o
                if (resumed) {
                    Results.throwOnFailure(o)
                } else {
                    Results.throwOnFailure(o)
                    val body = response.body
                    // A response without a body goes to Checks.fail and the task returns null
                    // without reading anything.
                    if (body == null) {
                        Checks.fail("body == null")
                        return null
                    }
                    // Stores the response again so the resumed pass can still read its metadata
                    // for the MIME type.
                    this.firstArg = response
                    resumed = true
                    // readBody may suspend; its result, immediate or delivered later as o, is the
                    // FetchSource used below.
                    source = loader.readBody(body, this)
                    if (source === SuspendState.COROUTINE_SUSPENDED) {
                        return source
                    }
                }
                // The MIME type is resolved from both the request URL and the response's content
                // type.
                val mimeType = NetworkLoader.resolveMimeType(loader.requestUrl, response.meta.contentType())
                return FetchResult(source as FetchSource, mimeType, DataOrigin.NETWORK)
            }

            // Waits one second inside a producer scope and then sends an unmet-constraints state,
            // as the log message describes.
            22 -> {
                if (resumed) {
                    Results.throwOnFailure(o)
                } else {
                    Results.throwOnFailure(o)
                    resumed = true
                    // If the producer is cancelled before 1000 ms pass, delay throws and nothing
                    // is logged or sent.
                    if (DelayKt.delay(1000L, this) === SuspendState.COROUTINE_SUSPENDED) {
                        return SuspendState.COROUTINE_SUSPENDED
                    }
                }
                LogManager.get().debug(NetworkConstraintLog.TAG, "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms")
                val producerScope = this.secondArg as ProducerScope<Any?>
                val r1 = UnmetConstraints(7)
                // trySend does not suspend; if the channel is already closed the value is simply
                // not delivered.
                producerScope.trySend(r1)
                return Unit
            }

            // Sends a request with the current user's id and the image id from firstArg, then
            // updates the options screen on the main thread when the reply is successful and
            // non-empty.
            23 -> {
                val optionsActivity = this.secondArg as OptionsActivity
                if (resumed) {
                    try {
                        Results.throwOnFailure(o)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    Results.throwOnFailure(o)
                    try {
                        val httpUrlBuilder = HttpUrlBuilder()
                        httpUrlBuilder.scheme("https")
                        httpUrlBuilder.host("www.service.example")
                        httpUrlBuilder.addPathSegments("usuarios/app_borrar_imagen_v2_new")
                        httpUrlBuilder.addQueryParameter("user_id", Xtudr.prefs.userId())
                        httpUrlBuilder.addQueryParameter("image_id", this.firstArg as String)
                        val url = httpUrlBuilder.build()

                        val requestBuilder = RequestBuilder(15)
                        requestBuilder.url = url
                        // prepare is called on the builder before it is wrapped, as in the
                        // profile-update kinds.
                        requestBuilder.prepare()
                        val request = RequestWrapper(requestBuilder)

                        // Uses the activity's own client, so the call shares that client's
                        // configuration.
                        val client = optionsActivity.httpClient
                        val call = CallWrapper(client, request, false)
                        val result = FirebasePerfOkHttpClient.execute(call)

                        // The body is read only when the status is successful, and an empty body
                        // skips the screen update.
                        if (result.successful && result.body.string().length > 0) {
                            val main = Dispatchers.Main
                            val task = OptionsStateUpdate(optionsActivity, null, 2)
                            resumed = true
                            if (BuildersKt.withContext(main, task, this) === SuspendState.COROUTINE_SUSPENDED) {
                                return SuspendState.COROUTINE_SUSPENDED
                            }
                        }
                    } catch (e: Exception) {
                        // Network and parse exceptions are printed and swallowed; the task returns
                        // Unit.
                        e.printStackTrace()
                    }
                }
                return Unit
            }

            24 -> {
                return updateBirthdate(o)
            }

            25 -> {
                return updateBody(o)
            }

            26 -> {
                return updateCondition(o)
            }

            27 -> {
                return checkEmailExists(o)
            }

            28 -> {
                return updateEthnicity(o)
            }

            else -> {
                // Updates the user's height through the profile endpoint and, on a successful
                // non-empty reply, hands the height to ScreenTask on the main thread.
                val heightFragment = this.secondArg as HeightImperialFragment
                val height = this.firstArg as String
                if (resumed) {
                    try {
                        // Resume after the main-thread step: its failure is printed, not rethrown.
                        Results.throwOnFailure(o)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    Results.throwOnFailure(o)
                    try {
                        val httpUrlBuilder = HttpUrlBuilder()
                        httpUrlBuilder.scheme("https")
                        httpUrlBuilder.host("www.service.example")
                        httpUrlBuilder.addPathSegments("usuarios/app_update_profile_new")
                        httpUrlBuilder.addQueryParameter("user_token", Xtudr.prefs.userToken())
                        httpUrlBuilder.addQueryParameter("type", "user_height")
                        // The height text from firstArg is sent as given; it is not validated
                        // here.
                        httpUrlBuilder.addQueryParameter("value", height)
                        val url = httpUrlBuilder.build()

                        val requestBuilder = RequestBuilder(15)
                        requestBuilder.url = url
                        requestBuilder.prepare()
                        val request = RequestWrapper(requestBuilder)

                        val client = heightFragment.httpClient
                        val call = CallWrapper(client, request, false)
                        val result = FirebasePerfOkHttpClient.execute(call)

                        // A failed status or empty body leaves the screen unchanged and still ends
                        // with Unit.
                        if (result.successful && result.body.string().length > 0) {
                            val main = Dispatchers.Main
                            val task = ScreenTask(height, heightFragment, null, 15)
                            resumed = true
                            if (BuildersKt.withContext(main, task, this) === SuspendState.COROUTINE_SUSPENDED) {
                                return SuspendState.COROUTINE_SUSPENDED
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return Unit
            }
        }
    }

    /**
     * Geocodes the search text on Dispatchers.IO and then shows no results, moves the map to a
     * single result, or lists several results.
     */
    private fun showSearchResults(o: Any?): Any? {
        val locationPickerActivity = this.secondArg as LocationPickerActivity
        var found: Any? = o
        if (!resumed) {
            Results.throwOnFailure(o)
            val io = Dispatchers.IO
            val task = ScreenTask(locationPickerActivity, this.firstArg as String, null, 12)
            resumed = true
            // ScreenTask is given the activity and the query; its result, now or on resume, is the
            // list of addresses.
            found = BuildersKt.withContext(io, task, this)
            if (found === SuspendState.COROUTINE_SUSPENDED) {
                return found
            }
        } else {
            Results.throwOnFailure(o)
        }

        // Both the immediate and the resumed path reach here with the address list in found.
        val addresses = found as List<Address>

        (locationPickerActivity.binding.progressBar as ProgressBar).visibility = 8 // View.GONE
        // Empty results only show a short toast; the results list is not touched.
        if (addresses.isEmpty()) {
            Toast.makeText(locationPickerActivity, R.string.sin_resultados, Toast.LENGTH_SHORT).show()
        } else if (addresses.size == 1) {
            locationPickerActivity.map?.a(
                CameraMoves.toTarget(LatLng(addresses[0].latitude, addresses[0].longitude))
            )
        } else {
            // Stored on the activity in the same order as the names below, so entry i of the shown
            // list corresponds to addresses[i].
            locationPickerActivity.results = addresses
            val resultsList = locationPickerActivity.binding.resultsList as ListView
            // The list's initial capacity comes from CollectionSizes.sizeOrDefault applied to the
            // addresses.
            val nombres = ArrayList<Any?>(CollectionSizes.sizeOrDefault(addresses, 10))

            // Display name: the distinct non-blank address parts, or else the first address line
            for (addr in addresses) {
                var t: String? = addr.featureName
                // featureName is dropped when it repeats the locality or the street number, so a
                // name such as "12" equal to subThoroughfare does not appear.
                if (t == addr.locality || t == addr.subThoroughfare) {
                    t = null
                }
                // Null parts are removed first, then blank ones below, leaving only text with
                // content.
                val nom = ArrayUtils.filterNotNull(arrayOf(t, addr.locality, addr.subAdminArea, addr.adminArea, addr.countryName))
                val nonBlank = ArrayList<Any?>()
                for (element in nom) {
                    if (!StringUtils.isBlank(element as String)) {
                        nonBlank.add(element)
                    }
                }
                // A LinkedHashSet removes repeated parts while keeping first-seen order; example:
                // ["A", "B", "B", "C"] becomes ["A", "B", "C"] and is joined as "A, B, C".
                val filtered = CollectionUtils.toList(LinkedHashSet(nonBlank))
                var joined: String?
                if (!filtered.isEmpty()) {
                    joined = CollectionUtils.joinToString(filtered, ", ", null, null, null, 62)
                } else {
                    // When every part was null, blank or a duplicate removed earlier, the first
                    // address line is used, and an empty string if that is null too.
                    joined = addr.getAddressLine(0) ?: ""
                }
                nombres.add(joined)
            }

            // Set up list view items
            resultsList.adapter = ArrayAdapter(locationPickerActivity, R.layout.item_resultado_lugar, nombres)
            (locationPickerActivity.binding.resultsList as ListView).visibility = 0 // View.VISIBLE
        }
        return Unit
    }

    /**
     * Reverse-geocodes the point in secondArg on Dispatchers.IO and shows the resulting text in
     * the address label.
     */
    private fun showAddressText(o: Any?): Any? {
        val locationPickerActivity = this.firstArg as LocationPickerActivity
        var found: Any? = o
        if (!resumed) {
            Results.throwOnFailure(o)
            val io = Dispatchers.IO
            val task = ScreenTask(this.secondArg as LatLng, locationPickerActivity, null, 13)
            resumed = true
            // ScreenTask receives the point and the activity; its result, now or on resume, is the
            // address text or null.
            found = BuildersKt.withContext(io, task, this)
            if (found === SuspendState.COROUTINE_SUSPENDED) {
                return found
            }
        } else {
            Results.throwOnFailure(o)
        }

        // The result may be null, which is handled the same way as blank text.
        val addressText = found as String?

        // Handle null or blank addresses
        if (addressText != null && !StringUtils.isBlank(addressText)) {
            (locationPickerActivity.binding.addressLabel as TextView).text = addressText
            (locationPickerActivity.binding.addressLabel as TextView).visibility = 0 // View.VISIBLE
        } else {
            (locationPickerActivity.binding.addressLabel as TextView).visibility = 4 // View.INVISIBLE
        }
        return Unit
    }

    /**
     * Sends the new birthdate to the profile endpoint and, on a successful non-empty reply, hands
     * it to ScreenTask on the main thread.
     */
    private fun updateBirthdate(o: Any?): Any? {
        val birthdateFragment = this.secondArg as BirthdateFragment
        val birthdate = this.firstArg as String

        // First pass: request and optional main-thread step; the else branch only checks the
        // main-thread step's outcome after resuming.
        if (!resumed) {
            Results.throwOnFailure(o)
            try {
                // 1. Send the new birthdate
                val httpUrlBuilder = HttpUrlBuilder()
                httpUrlBuilder.scheme("https")
                httpUrlBuilder.host("www.service.example")
                httpUrlBuilder.addPathSegments("usuarios/app_update_profile_new")
                httpUrlBuilder.addQueryParameter("user_token", Xtudr.prefs.userToken())
                httpUrlBuilder.addQueryParameter("type", "user_birthdate")
                // The birthdate text from firstArg is sent as given, encoded by addQueryParameter.
                httpUrlBuilder.addQueryParameter("value", birthdate)

                val url = httpUrlBuilder.build()
                val requestBuilder = RequestBuilder(15)
                requestBuilder.url = url
                requestBuilder.prepare()

                val request = RequestWrapper(requestBuilder)
                val client = birthdateFragment.httpClient
                val call = CallWrapper(client, request, false)
                // Blocking call on the current thread, so this kind must run on a background
                // dispatcher.
                val result = FirebasePerfOkHttpClient.execute(call)

                // 2. Update the screen on the main thread
                if (result.successful && result.body.string().length > 0) {
                    val main = Dispatchers.Main
                    val task = ScreenTask(birthdate, birthdateFragment, null, 14)
                    resumed = true
                    if (BuildersKt.withContext(main, task, this) === SuspendState.COROUTINE_SUSPENDED) {
                        return SuspendState.COROUTINE_SUSPENDED
                    }
                }
            } catch (e: java.lang.Exception) {
                // Exceptions from the request or the reply are printed and the task returns Unit.
                e.printStackTrace()
            }
        } else {
            try {
                // A failure of the main-thread step arrives here and is printed rather than
                // rethrown.
                Results.throwOnFailure(o)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        return Unit
    }

    /**
     * Sends the chosen body option and, on a successful non-empty reply, runs UpdateDoneTask for
     * the fragment on the main thread.
     */
    private fun updateBody(o: Any?): Any? {
        val bodyFragment = this.secondArg as BodyOptionsFragment

        if (!resumed) {
            Results.throwOnFailure(o)
            try {
                // 1. Send the new body option
                val httpUrlBuilder = HttpUrlBuilder()
                httpUrlBuilder.scheme("https")
                httpUrlBuilder.host("www.service.example")
                httpUrlBuilder.addPathSegments("usuarios/app_update_profile_new")
                httpUrlBuilder.addQueryParameter("user_token", Xtudr.prefs.userToken())
                httpUrlBuilder.addQueryParameter("type", "user_body")
                // The option value comes from firstArg as text.
                httpUrlBuilder.addQueryParameter("value", this.firstArg as String)

                val url = httpUrlBuilder.build()
                val requestBuilder = RequestBuilder(15)
                requestBuilder.url = url
                requestBuilder.prepare()

                val request = RequestWrapper(requestBuilder)
                val client = bodyFragment.httpClient
                val call = CallWrapper(client, request, false)
                val result = FirebasePerfOkHttpClient.execute(call)

                // 2. Update the screen on the main thread
                if (result.successful && result.body.string().length > 0) {
                    val main = Dispatchers.Main
                    val task = UpdateDoneTask(bodyFragment, null, 11)
                    resumed = true
                    if (BuildersKt.withContext(main, task, this) === SuspendState.COROUTINE_SUSPENDED) {
                        return SuspendState.COROUTINE_SUSPENDED
                    }
                }
            } catch (e: java.lang.Exception) {
                // Any exception during the request is printed; the task still ends with Unit.
                e.printStackTrace()
            }
        } else {
            try {
                Results.throwOnFailure(o)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        return Unit
    }

    /**
     * Sends the chosen condition option and, on a successful non-empty reply, runs UpdateDoneTask
     * for the fragment on the main thread.
     */
    private fun updateCondition(o: Any?): Any? {
        val conditionFragment = this.secondArg as ConditionOptionsFragment

        if (!resumed) {
            Results.throwOnFailure(o)
            try {
                // 1. Send the new condition option
                val httpUrlBuilder = HttpUrlBuilder()
                httpUrlBuilder.scheme("https")
                httpUrlBuilder.host("www.service.example")
                httpUrlBuilder.addPathSegments("usuarios/app_update_profile_new")
                httpUrlBuilder.addQueryParameter("user_token", Xtudr.prefs.userToken())
                httpUrlBuilder.addQueryParameter("type", "user_condition")
                // The option value comes from firstArg as text.
                httpUrlBuilder.addQueryParameter("value", this.firstArg as String)

                val url = httpUrlBuilder.build()
                val requestBuilder = RequestBuilder(15)
                requestBuilder.url = url
                requestBuilder.prepare()

                val request = RequestWrapper(requestBuilder)
                val client = conditionFragment.httpClient
                val call = CallWrapper(client, request, false)
                val result = FirebasePerfOkHttpClient.execute(call)

                // 2. Update the screen on the main thread
                if (result.successful && result.body.string().length > 0) {
                    val main = Dispatchers.Main
                    val task = UpdateDoneTask(conditionFragment, null, 12)
                    resumed = true
                    if (BuildersKt.withContext(main, task, this) === SuspendState.COROUTINE_SUSPENDED) {
                        return SuspendState.COROUTINE_SUSPENDED
                    }
                }
            } catch (e: java.lang.Exception) {
                // Any exception during the request is printed; the task still ends with Unit.
                e.printStackTrace()
            }
        } else {
            try {
                Results.throwOnFailure(o)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        return Unit
    }

    /**
     * Asks the server about the email in firstArg and hands the raw reply, the fragment and the
     * email to CallbackTask on the main thread.
     */
    private fun checkEmailExists(o: Any?): Any? {
        val emailFragment = this.secondArg as EmailFragment
        val email = this.firstArg as String

        if (!resumed) {
            Results.throwOnFailure(o)
            try {
                // Ask the server whether the email is already in use
                val httpUrlBuilder = HttpUrlBuilder()
                httpUrlBuilder.scheme("https")
                httpUrlBuilder.host("www.service.example")
                // The email is appended as path text, so a value containing "/" becomes more than
                // one path segment.
                httpUrlBuilder.addPathSegments("usuarios/app_comprueba_email/" + email)

                val url = httpUrlBuilder.build()
                val requestBuilder = RequestBuilder(15)
                requestBuilder.url = url
                requestBuilder.prepare()

                val request = RequestWrapper(requestBuilder)
                val client = emailFragment.httpClient
                val call = CallWrapper(client, request, false)
                val result = FirebasePerfOkHttpClient.execute(call)

                // Handle the answer on the main thread
                if (result.successful) {
                    // The body is read only for a successful status; an empty reply skips the
                    // callback.
                    val responseData = result.body.string()
                    if (responseData.length > 0) {
                        val main = Dispatchers.Main
                        // The callback gets both the reply text and the email that was checked, so
                        // it can tell which request the answer belongs to.
                        val task = CallbackTask(responseData, emailFragment, email, null, 5)
                        resumed = true
                        if (BuildersKt.withContext(main, task, this) === SuspendState.COROUTINE_SUSPENDED) {
                            return SuspendState.COROUTINE_SUSPENDED
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                // errors are ignored
            }
        } else {
            try {
                // On resume, a failure from the callback is caught and dropped without printing.
                Results.throwOnFailure(o)
            } catch (e: java.lang.Exception) {
                // errors are ignored
            }
        }
        return Unit
    }

    /**
     * Sends the chosen ethnicity option and, on a successful non-empty reply, runs UpdateDoneTask
     * for the fragment on the main thread.
     */
    private fun updateEthnicity(o: Any?): Any? {
        val ethnicityFragment = this.secondArg as EthnicityFragment

        if (!resumed) {
            Results.throwOnFailure(o)
            try {
                // 1. Send the new ethnicity option
                val httpUrlBuilder = HttpUrlBuilder()
                httpUrlBuilder.scheme("https")
                httpUrlBuilder.host("www.service.example")
                httpUrlBuilder.addPathSegments("usuarios/app_update_profile_new")
                httpUrlBuilder.addQueryParameter("user_token", Xtudr.prefs.userToken())
                // The query type is written exactly as "user_ethnicy" and sent as given.
                httpUrlBuilder.addQueryParameter("type", "user_ethnicy")
                httpUrlBuilder.addQueryParameter("value", this.firstArg as String)

                val url = httpUrlBuilder.build()
                val requestBuilder = RequestBuilder(15)
                requestBuilder.url = url
                requestBuilder.prepare()

                val request = RequestWrapper(requestBuilder)
                val client = ethnicityFragment.httpClient
                val call = CallWrapper(client, request, false)
                val result = FirebasePerfOkHttpClient.execute(call)

                // 2. Update the screen on the main thread
                if (result.successful && result.body.string().length > 0) {
                    val main = Dispatchers.Main
                    val task = UpdateDoneTask(ethnicityFragment, null, 14)
                    resumed = true
                    if (BuildersKt.withContext(main, task, this) === SuspendState.COROUTINE_SUSPENDED) {
                        return SuspendState.COROUTINE_SUSPENDED
                    }
                }
            } catch (e: java.lang.Exception) {
                // Any exception during the request is printed; the task still ends with Unit.
                e.printStackTrace()
            }
        } else {
            try {
                Results.throwOnFailure(o)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        return Unit
    }

    /**
     * Runs one edit of the preferences store while an editing flag blocks nested edits, and
     * returns the snapshot the store produced.
     */
    private fun runEditTransaction(o: Any?): Any? {
        val javaDataStore = this.firstArg as EditableStorage
        // The flag is shared through the storage object, so every edit on the same storage sees
        // the same value.
        val currentTransaction = javaDataStore.editing
        var result: Any? = o
        // The editing flag stays set while the edit is suspended and is cleared when it ends
        if (resumed) {
            try {
                // A failure delivered on resume clears the flag before rethrowing, so a failed
                // edit does not block later ones.
                Results.throwOnFailure(o)
            } catch (t: Throwable) {
                currentTransaction.set(false)
                throw t
            }
        } else {
            Results.throwOnFailure(o)
            // A call while the flag is already true, such as an edit started from inside another
            // edit's callback, goes to Checks.fail and returns null without touching the store.
            if (currentTransaction.get() == true) {
                Checks.fail("Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ")
                return null
            }
            // Set before updateData starts and left true across any suspension, so further edits
            // are refused until this one ends.
            currentTransaction.set(true)
            try {
                val store = javaDataStore.store
                val block = EditBlock(this.secondArg as EditAction, null)
                resumed = true
                // updateData receives the caller's action wrapped in EditBlock and TransformTask,
                // and this object as continuation.
                result = store.updateData(TransformTask(block, null, 1), this)
            } catch (t: Throwable) {
                currentTransaction.set(false)
                throw t
            }
            // While suspended, the flag remains set; it is cleared only on the resumed pass or
            // when an exception is thrown.
            if (result === SuspendState.COROUTINE_SUSPENDED) {
                return result
            }
        }
        val res: PreferencesSnapshot?
        try {
            // The cast sits inside try so that even a wrong result type clears the flag before the
            // error propagates.
            res = result as PreferencesSnapshot?
        } catch (t: Throwable) {
            currentTransaction.set(false)
            throw t
        }
        // Cleared on the normal path too, after which the snapshot is returned.
        currentTransaction.set(false)
        return res
    }

    /**
     * Shows a new grid list, updates the empty view and zone button, waits 200 ms and then runs
     * the final scroll step.
     */
    private fun updateGridList(o: Any?): Any? {
        val gridList = this.secondArg as List<GridUser>
        val activity = this.firstArg as GridActivity

        if (resumed) {
            Results.throwOnFailure(o)
        } else {
            Results.throwOnFailure(o)
            // 1. Submit items to the grid adapter
            activity.gridAdapter?.submit(gridList)

            // 2. Show the empty view only for an empty list
            activity.viewBinding.emptyView.visibility = if (gridList.isEmpty()) {
                // 0 is View.VISIBLE, shown only when the submitted list has no items.
                0 // View.VISIBLE
            } else {
                4 // View.INVISIBLE
            }

            // 3. Refresh the zone filter label
            val settings = Xtudr.prefs
            val dataStoreRepo = Xtudr.zoneDelegate
            // The zone is read through the delegate with the settings object and an entry of
            // UserPrefs.PROPERTIES; it is cast to String, so a non-String value fails here.
            val zone = dataStoreRepo.getValue(settings, UserPrefs.PROPERTIES[36]) as String
            // The text "nil" marks that no zone is set; then the button shows the eligezona
            // string, otherwise the zona string followed by a space and the zone.
            if (zone != "nil") {
                (activity.viewBinding.zoneButton as Button).text =
                    activity.resources.getString(R.string.zona) + " " + dataStoreRepo.getValue(settings, UserPrefs.PROPERTIES[36]) as String
            } else {
                (activity.viewBinding.zoneButton as Button).text = activity.resources.getString(R.string.eligezona)
            }

            // Short pause before scrolling back
            this.resumed = true
            // The pause gives the submitted list time before the final step; if the job is
            // cancelled during it, delay throws and that step is skipped.
            if (DelayKt.delay(200L, this) === SuspendState.COROUTINE_SUSPENDED) {
                return SuspendState.COROUTINE_SUSPENDED
            }
        }

        // 4. Scroll back to the first item
        activity.viewBinding.recycler.j0(0)
        // Both the first pass without suspension and the resumed pass end here with Unit.
        return Unit
    }

}
