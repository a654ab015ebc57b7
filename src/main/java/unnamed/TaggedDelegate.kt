/*
 * Wraps a single target object and a kind byte, and implements many unrelated callback interfaces
 * by casting target to whatever each method needs. The constructors pick and tag the target: kind
 * 11 builds an empty LinkedList, 22 a fresh TaskCompletion, 17 a false Compose state and any other
 * bare kind a HashMap, while typed constructors wrap shared preferences, a big-endian ByteBuffer,
 * a view overlay, insets handlers and other components. A method works only on an instance built
 * around its matching target type; any other target makes its cast throw ClassCastException. Of
 * the methods, only onShareClick reads kind.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import androidx.compose.runtime.mutableStateOf
import androidx.core.widget.NestedScrollView
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.recyclerview.widget.RecyclerView
import com.giphy.sdk.analytics.models.enums.ActionType
import com.giphy.sdk.analytics.models.enums.EventType
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.core.models.enums.MediaType
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.obratia.xtudrandroid.ActividadActivity
import com.obratia.xtudrandroid.ChatRoomActivity
import com.obratia.xtudrandroid.GridActivity
import com.obratia.xtudrandroid.ReportActivity
import com.obratia.xtudrandroid.ResultPracticaActivity
import com.obratia.xtudrandroid.Xtudr
import com.telnotec.sdk.inappmessaging.internal.InAppMessageStreamManager
import com.yalantis.ucrop.UCropActivity
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedList
import java.util.concurrent.Executor
import kotlinx.coroutines.CancellableContinuation

class TaggedDelegate : ProfileDiagnosticsCallback, DirectoryProvider, HttpCallback, FlingTarget, CropScrollListener,
    ScrollToTopAction, ResultObserver, ListTopAction, ShareClickListener {
    val target: Any

    /**
     * Set once by the constructors; for the kind-only constructor it also decides which default
     * target gets created.
     */
    val kind: Byte

    /**
     * Builds a default target from kind alone, e.g. kind 11 gives the empty LinkedList that
     * obtainEvent uses as its pool of reusable events.
     */
    constructor(kind: Byte) {
        val target: Any = when (kind.toInt()) {
            11 -> LinkedList<Any>()
            22 -> TaskCompletion()
            17 -> mutableStateOf(false)
            else -> HashMap<Any, Any>()
        }
        this.target = target
        this.kind = kind
    }

    /**
     * Stores target as given; nothing checks that its type matches kind.
     */
    constructor(target: Any, kind: Byte) {
        this.target = target
        this.kind = kind
    }

    /**
     * Backs the recent-GIF methods with the preferences file giphy_recents_file, opened with mode
     * 0, which is Context.MODE_PRIVATE.
     */
    constructor(target: Context) : this((target as Context).getSharedPreferences("giphy_recents_file", 0), 0.toByte())

    /**
     * Byte order is set after the buffer is stored, so later multi-byte reads from this same
     * buffer are big-endian.
     */
    constructor(target: ByteBuffer) : this((target as ByteBuffer),8.toByte()) {
        target.order(ByteOrder.BIG_ENDIAN)
    }

    /**
     * Keeps the group's overlay as target, not the ViewGroup itself.
     */
    constructor(target: ViewGroup) : this((target as ViewGroup).overlay, 27.toByte())

    constructor(target: WrappedComponent) : this((target as WrappedComponent), 21.toByte())

    /**
     * After the host is stored, builds a TaggedInitializer around this instance with tag 22 and
     * passes it to LazyFactory.create in NONE thread-safety mode.
     */
    constructor(target: HostComponent) : this((target as HostComponent), 4.toByte()) {
        val jobState = TaggedInitializer(this, 22.toByte())
        LazyFactory.create(ThreadSafetyMode.NONE, jobState)
    }

    /**
     * Only the observer es becomes the target; the source argument is not stored, so the result
     * callbacks below go straight to es.
     */
    constructor(target: ResultSource, es: ResultObserver) : this((es as ResultObserver), 19.toByte())

    /**
     * On API 30 and higher uses InsetsHandler with the view recorded, below that
     * LegacyInsetsHandler; both are stored under kind 20.
     */
    constructor(target: View) : this(
        if (Build.VERSION.SDK_INT >= 30) {
            val wrapper = InsetsHandler(target, 22.toByte())
            wrapper.view = target
            wrapper
        } else {
            LegacyInsetsHandler(target, 22.toByte())
        },
        20.toByte(),
    )

    /**
     * Wraps an existing controller directly, with no view attached to the handler.
     */
    constructor(target: WindowInsetsController) : this(InsetsHandler(null, 22.toByte()).apply { this.insetsController = target }, 20.toByte())

    override fun forwardSubscription(subscription: SubscriptionHandle) {
        (target as ResultObserver).forwardSubscription(subscription)
    }

    /**
     * Takes the oldest pooled event from the LinkedList target or allocates a new one when the
     * pool is empty. Every field is then overwritten, with tag reset to an empty string and
     * timestamp set to now, so nothing from an event's earlier use carries over.
     */
    fun obtainEvent(
        logKey: String,
        link: String?,
        placement: String?,
        type: EventType?,
        question: String?,
        userInput: String?,
        action: ActionType,
        outcome: String?,
        index: Int
    ): AnalyticsEvent {
        val pool = target as LinkedList<AnalyticsEvent>
        val event = pool.pollFirst() ?: AnalyticsEvent()
        return event.apply {
            this.logKey = logKey
            tag = ""
            this.link = link
            this.placement = placement
            this.type = type
            this.question = question
            this.userInput = userInput
            this.action = action
            timestamp = System.currentTimeMillis()
            this.outcome = outcome
            this.index = index
        }
    }

    /**
     * Passes position 0 to m0 on the results RecyclerView; container is ignored.
     */
    override fun scrollToTop(container: View) {
        val activity = target as ResultPracticaActivity
        (activity.binding.recyclerView as RecyclerView).m0(0)
    }

    override fun onSuccess(result: Any?) {
        (target as ResultObserver).onSuccess(result)
    }

    /**
     * Passes the error to InAppMessageStreamManager.o first. If that call throws, the second
     * throwable goes through ErrorChecks.throwIfFatal and, if execution continues, is paired with
     * the original in a CompositeError, so the observer still gets one onError call.
     */
    override fun onError(throwable: Throwable) {
        var wrapped = throwable
        try {
            InAppMessageStreamManager.o(throwable)
        } catch (inner: Throwable) {
            ErrorChecks.throwIfFatal(inner)
            wrapped = CompositeError(throwable, inner)
        }
        (target as ResultObserver).onError(wrapped)
    }

    /**
     * Same body as scrollToTop.
     */
    override fun scrollListToTop(container: View) {
        val activity = target as ResultPracticaActivity
        (activity.binding.recyclerView as RecyclerView).m0(0)
    }

    // lambdas de botones ============================

    override fun onShareClick(view: View) {
        // Kind 1 means the target is GridActivity and opens ActividadActivity with
        // REORDER_TO_FRONT, which brings an existing instance forward instead of stacking a new
        // one. Any other kind assumes ReportActivity and opens a chat room filled from the stored
        // socket user fields. Both branches clear the activity's pending image load first.
        when (kind.toInt()) {
            1 -> {
                val activity = target as GridActivity
                ImageRequests.with(activity).clear(activity.loadTarget)
                val intent = Intent(activity, ActividadActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                }
                activity.startActivity(intent)
            }
            else -> {
                val activity = target as ReportActivity
                ImageRequests.with(activity).clear(activity.loadTarget)
                val pref = Xtudr.preferenceStore
                val intent = Intent(UserSettings.getAppContext(), ChatRoomActivity::class.java).apply {
                    putExtra("message_nickname", pref.getUsuariotitusocket2())
                    // The image-thumb and large-thumb extras are filled from the same preference
                    // value.
                    putExtra("message_image_thumb", pref.getUsuarioimagesocket2())
                    putExtra("message_large_thumb", pref.getUsuarioimagesocket2())
                    putExtra("message_status", pref.getUsuariostatussocket2())
                    putExtra("conv_id", pref.getUsuarioconvsocket2())
                    putExtra("message_dest", pref.getUsuarioprofilesocket2())
                }
                activity.startActivity(intent)
            }
        }
    }

    override fun onFling(velX: Float): Boolean {
        // A zero velocity reports the fling as not handled; velocities strictly between -1 and 1
        // pass this check but truncate to 0 below.
        if (velX == 0f) return false // skip if no velocity
        // Running scroll motion is aborted before the new fling value is passed to j.
        stopScroll()
        (target as NestedScrollView).j(velX.toInt())
        return true
    }

    /**
     * Returns the scroll factor negated, e.g. a factor of 64 gives -64.
     */
    override fun getScrollVelocity(): Float =
        -(target as NestedScrollView).verticalScrollFactorCompat

    override fun stopScroll() {
        (target as NestedScrollView).g.abortAnimation()
    }

    override fun resetCropView() {
        (target as UCropActivity).r.h()
    }

    override fun resetCropBounds() {
        (target as UCropActivity).r.setImageToWrapCropBounds(true /* animate */)
    }

    /**
     * Each unit of velY changes the scale by the whole min-to-max range divided by 15000; e.g.
     * minScale 1, maxScale 4 and velY 300 give 3 / 15000 × 300 = 0.06 added to currentScale.
     */
    override fun onZoomScale(velY: Float) {
        val host = target as UCropActivity
        val gestureIv = host.r
        // Positive velY passes the absolute new scale and the centre of x to k. The negative
        // branch passes the ratio newScale / currentScale to j instead.
        if (velY > 0) {
            // ZOOM IN
            val newScale = gestureIv.currentScale +
                    (gestureIv.maxScale - gestureIv.minScale) / 15000 * velY
            gestureIv.k(newScale, gestureIv.x.centerX(), gestureIv.x.centerY())
        } else {
            // ZOOM OUT
            val newScale = gestureIv.currentScale +
                    (gestureIv.maxScale - gestureIv.minScale) / 15000 * velY
            val cropRect = gestureIv.x
            val cx = cropRect.centerX()
            val cy = cropRect.centerY()
            // A zoom-out step that would drop below minScale is skipped entirely, not clamped to
            // minScale.
            if (newScale >= gestureIv.minScale) {
                gestureIv.j(newScale / gestureIv.currentScale, cx, cy)
            }
        }
    }

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Scans every attached child, hidden ones included. A non-removed holder at the position that
     * is not hidden is returned at once, while a hidden match is kept (the last one found wins)
     * and checked again after the loop.
     */
    fun findViewHolderForPosition(position: Int): ItemHolder? {
        val recyclerView = target as RecyclerView

        val childCount: Int = recyclerView.i.unfilteredChildCount()
        var hiddenVh: ItemHolder? = null
        for (i in 0 until childCount) {
            val holder: ItemHolder? = RecyclerView.N(recyclerView.i.unfilteredChildAt(i))
            if (holder != null && !holder.isRemoved() && holder.position == position) {
                // Filter out hidden views
                if (recyclerView.i.hiddenViews.contains(holder.itemView)) {
                    hiddenVh = holder
                } else {
                    return holder
                }
            }
        }
        // The hidden match is returned only if it has left hiddenViews since the scan; otherwise
        // the result is null, logged when RecyclerView.G0 is set.
        if (hiddenVh != null) {
            if (recyclerView.i.hiddenViews.contains(hiddenVh.itemView)) {
                if (RecyclerView.G0) {
                    Log.d("RecyclerView", "assuming view holder cannot be find because it is hidden")
                }
            } else {
                return hiddenVh
            }
        }
        return null
    }

    /**
     * A cancelled continuation is not resumed, so the IOException is dropped in that case.
     */
    override fun onFailure(call: HttpCall, t: IOException) {
        val continuation = target as CancellableContinuation<HttpResponse>
        if (!continuation.isCancelled) {
            continuation.resumeWith(Result.failure(t))
        }
    }

    override fun onResponse(call: HttpCall, response: HttpResponse) {
        val continuation = target as CancellableContinuation<HttpResponse>
        // Nobody will receive the response after cancellation, so it is closed here; otherwise it
        // is handed to the resumed coroutine still open.
        if (continuation.isCancelled) {
            response.close()
            return
        }
        continuation.resumeWith(Result.success(response))
    }

    // VIEW HOLDER
    fun notifyItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        // Touches holders whose position lies in [positionStart, positionStart + itemCount), e.g.
        // start 3 and count 2 cover positions 3 and 4 only.
        val recyclerView = target as RecyclerView
        val childCount: Int = recyclerView.i.unfilteredChildCount()
        val positionEnd = positionStart + itemCount
        for (i in 0 until childCount) {
            val child = recyclerView.i.unfilteredChildAt(i)
            val holder: ItemHolder = RecyclerView.N(child) ?: continue
            if (holder.isIgnored()) continue
            if (holder.position >= positionStart && holder.position < positionEnd) {
                holder.addFlags(2)
                // A null payload sets 1024 (0x400). Once a holder has that bit, later payloads are
                // no longer collected, so within a batch a null payload takes precedence over
                // specific ones.
                if (payload == null) {
                    holder.addFlags(1024)
                } else if ((holder.flags and 0x400) == 0) {
                    // The payload list is created lazily, and the unmodifiable view wraps that
                    // same list, so later adds show through it.
                    if (holder.payloads == null) {
                        val payloads: ArrayList<Any?> = ArrayList()
                        holder.payloads = payloads
                        holder.unmodifiablePayloads = Collections.unmodifiableList(payloads)
                    }
                    holder.payloads.add(payload)
                }
                (child.layoutParams as ItemLayoutParams).insetsDirty = true
            }
        }
        // Cached holders are walked from the end, so if recycleCachedViewAt removes index i, the
        // indices still to be visited stay valid.
        val recycler: ViewRecycler = recyclerView.f
        val cachedCount = recycler.cachedViews.size
        for (i in cachedCount - 1 downTo 0) {
            val holder: ItemHolder = recycler.cachedViews[i] ?: continue
            if (holder.position >= positionStart && holder.position < positionEnd) {
                holder.addFlags(2)
                recycler.recycleCachedViewAt(i)
            }
        }
        recyclerView.o0 = true
    }

    /**
     * Shifts every non-ignored attached holder at or after positionStart by itemCount. For
     * example, inserting 2 at position 5 moves a holder at 5 to 7 and leaves one at 4 alone.
     * Cached holders shift by the same rule but skip the isIgnored check and do not set
     * structureChanged.
     */
    fun offsetForInsert(positionStart: Int, itemCount: Int) {
        val recyclerView = target as RecyclerView
        val childCount: Int = recyclerView.i.unfilteredChildCount()
        for (i in 0 until childCount) {
            val holder: ItemHolder = RecyclerView.N(recyclerView.i.unfilteredChildAt(i)) ?: continue
            if (!holder.isIgnored() && holder.position >= positionStart) {
                if (RecyclerView.G0) {
                    Log.d("RecyclerView", ("offsetPositionRecordsForInsert attached child $i holder $holder now at position ${holder.position + itemCount}"))
                }
                holder.offsetPosition(itemCount, false)
                recyclerView.k0.structureChanged = true
            }
        }
        val cachedCount = recyclerView.f.cachedViews.size
        for (i in 0 until cachedCount) {
            val holder: ItemHolder = recyclerView.f.cachedViews[i] ?: continue
            if (holder.position >= positionStart) {
                if (RecyclerView.G0) {
                    Log.d("RecyclerView", ("offsetPositionRecordsForInsert cached $i holder $holder now at position ${holder.position + itemCount}"))
                }
                holder.offsetPosition(itemCount, false)
            }
        }
        recyclerView.requestLayout()
        recyclerView.n0 = true
    }

    /**
     * Holders in the closed range between from and to shift: the one at from goes straight to to,
     * the rest move one step toward from. E.g. from 2 to 5 moves 2→5 and 3, 4, 5 → 2, 3, 4; from 5
     * to 2 moves 5→2 and 2, 3, 4 → 3, 4, 5.
     */
    fun offsetForMove(from: Int, to: Int) {
        val recyclerView = target as RecyclerView
        val childCount: Int = recyclerView.i.unfilteredChildCount()
        val start: Int
        val end: Int
        val inBetweenOffset: Int
        if (from < to) {
            start = from
            end = to
            inBetweenOffset = -1
        } else {
            start = to
            end = from
            inBetweenOffset = 1
        }
        for (i in 0 until childCount) {
            val holder: ItemHolder = RecyclerView.N(recyclerView.i.unfilteredChildAt(i)) ?: continue
            if (holder.position >= start && holder.position <= end) {
                if (RecyclerView.G0) {
                    Log.d("RecyclerView", "offsetPositionRecordsForMove attached child $i holder $holder")
                }
                if (holder.position == from) {
                    holder.offsetPosition(to - from, false)
                } else {
                    holder.offsetPosition(inBetweenOffset, false)
                }
                recyclerView.k0.structureChanged = true
            }
        }
        // The cached-view pass recomputes the same bounds and offsets as the attached pass above.
        val s: ViewRecycler = recyclerView.f
        val start2: Int
        val end2: Int
        val inBetweenOffset2: Int
        if (from < to) {
            start2 = from
            end2 = to
            inBetweenOffset2 = -1
        } else {
            start2 = to
            end2 = from
            inBetweenOffset2 = 1
        }
        val cachedCount = s.cachedViews.size
        for (i in 0 until cachedCount) {
            val holder: ItemHolder = s.cachedViews[i] ?: continue
            if (holder.position >= start2 && holder.position <= end2) {
                if (holder.position == from) {
                    holder.offsetPosition(to - from, false)
                } else {
                    holder.offsetPosition(inBetweenOffset2, false)
                }
                if (RecyclerView.G0) {
                    Log.d("RecyclerView", "offsetPositionRecordsForMove cached $i holder $holder")
                }
            }
        }
        recyclerView.requestLayout()
        recyclerView.n0 = true
    }

    fun dispatchUpdate(updateOp: PendingUpdate) {
        val recyclerView = target as RecyclerView
        // Commands 1, 2, 4 and 8 map to add, remove, update and move; any other value is ignored.
        // For 8 the itemCount field is passed unchanged as the second argument.
        when (updateOp.command.toInt()) {
            1 -> recyclerView.q.onItemsAdded(updateOp.positionStart, updateOp.itemCount)
            2 -> recyclerView.q.onItemsRemoved(updateOp.positionStart, updateOp.itemCount)
            4 -> recyclerView.q.onItemsUpdated(updateOp.positionStart, updateOp.itemCount)
            8 -> recyclerView.q.onItemsMoved(updateOp.positionStart, updateOp.itemCount)
        }
    }

    /**
     * On error, reconnecting is cleared before reconnect() is called again, and reconnect_error is
     * emitted after that call. On success, the attempt count is read before being reset to 0 and
     * then emitted, e.g. success after 3 attempts emits 3.
     */
    fun onReconnectResult(err: ConnectionError?) {
        val vbListener = target as ReconnectListener
        val socket = vbListener.task as ReconnectTask
        if (err != null) {
            ConnectionManager.logger.fine("reconnect attempt error")
            val sock = socket.manager as ConnectionManager
            sock.reconnecting = false
            sock.reconnect()
            (socket.manager as ConnectionManager).emit("reconnect_error", err)
        } else {
            ConnectionManager.logger.fine("reconnect success")
            val sock = socket.manager as ConnectionManager
            val backoff = sock.backoff
            val prevAttempts = backoff.attempts
            sock.reconnecting = false
            backoff.attempts = 0
            sock.emit("reconnect", prevAttempts)
        }
    }

    fun createHttpRequest(url: String, method: String, headers: RequestHeaders?, listener: RequestListener): HttpRequestCall {
        // MalformedURLException is a subclass of IOException, so it must be caught first to get
        // its own IllegalArgumentException. The connection is wrapped by Firebase Performance
        // instrumentation, and target must be an Executor.
        val httpUrl: HttpURLConnection = try {
            FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
        } catch (e: MalformedURLException) {
            throw IllegalArgumentException("Url is malformed.", e)
        } catch (e: IOException) {
            throw IllegalStateException("Http connection could not be created.", e)
        }
        return HttpRequestCall(httpUrl, method, headers, listener, RequestTracker(), target as Executor)
    }

    fun setException(e: Exception) {
        val task = target as TaskCompletion
        // Only the first call completes the task: it stores the exception, wakes threads waiting
        // on the lock and notifies listeners while still holding the lock. A later call leaves the
        // lock and reaches TaskErrors.fail.
        synchronized(task.lock) {
            if (!task.complete) {
                task.complete = true
                task.exception = e
                (task.lock as java.lang.Object).notifyAll()
                task.notifyListeners()
                return
            }
        }
        TaskErrors.fail("Cannot set the error on a completed task.")
    }

    override fun getPrimaryDir(): File {
        val c = target as AppDirectories
        return c.primaryDir
    }

    override fun getProfileDir(): File {
        val c = target as AppDirectories
        return c.profileDir
    }

    override fun getBackupDir(): File {
        val c = target as AppDirectories
        return c.backupDir
    }

    override fun getCacheDir(): File {
        val c = target as AppDirectories
        return c.cacheDir
    }

    override fun getTempDir(): File {
        val c = target as AppDirectories
        return c.tempDir
    }

    override fun getLogDir(): File {
        val cc = target as AppDirectories
        return cc.logDetails.logDir as File
    }

    override fun getSelectedMedia(): MediaInfo? {
        val cc = target as AppDirectories
        // A missing logDetails gives null here, but the cast below expects selectedMedia to be a
        // MediaEntry.
        val adc = cc.logDetails ?: return null
        return adc.selectedMedia as MediaEntry
    }

    /**
     * Advances the read position by i bytes. Calling through Buffer binds to Buffer.position(int),
     * present on all runtimes, and a position past the limit makes that call throw
     * IllegalArgumentException.
     */
    fun skipBytes(i: Int) {
        if (i >= 0) {
            val t = target as ByteBuffer
            (t as Buffer).position(t.position() + i)
        } else {
            ArgErrors.fail("Cannot skip negative amount: $i")
        }
    }

    // REC HELPER
    fun getRecentGifIds(): List<String> {
        // A missing key becomes an empty string and then an empty list; otherwise ids are split on
        // "|", e.g. "a|b" gives [a, b].
        val pref = target as SharedPreferences

        return pref.getString("recent_gif_ids", null).orEmpty().run {
            if (isEmpty()) emptyList() else split("|")
        }
    }

    /**
     * Emoji media are never recorded. The id is moved or inserted at the front and the list is
     * trimmed to 10 by dropping the oldest, e.g. adding a new id to a full list of 10 drops the
     * tenth.
     */
    fun addRecentGif(media: Media) {
        if (media.type == MediaType.emoji) return
        val pref = target as SharedPreferences

        getRecentGifIds().toMutableList().also {
            it.removeAll { id -> id == media.id }
            it.add(0, media.id)
            if (it.size > 10) it.removeAt(it.lastIndex)
        }.run { joinToString("|") }
            .run {
                pref.edit()
                    .putString("recent_gif_ids", this)
                    .apply()
            }
    }

    /**
     * apply() updates the in-memory preferences at once, so the second read sees the filtered
     * list; when it is empty, the whole file is cleared instead of keeping an empty string.
     */
    fun removeRecentGifId(gifId: String) {
        val pref = target as SharedPreferences
        getRecentGifIds()
            .filter { it != gifId }
            .run { joinToString("|") }
            .run {
                pref.edit()
                    .putString("recent_gif_ids", this)
                    .apply()
            }

        if (getRecentGifIds().isEmpty()) {
            pref.edit().clear().apply()
        }
    }

    override fun onInstallResult(resultCode: Int, data: Serializable?) {
        val resultName = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only codes 6, 7 and 8 are logged as errors, with data cast to Throwable. Unmapped codes
        // log an empty name, and every code is still forwarded to the receiver.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", resultName, data as Throwable?)
        } else {
            Log.d("ProfileInstaller", resultName)
        }
        val pr = target as ProfileInstallReceiver
        pr.setResultCode(resultCode)
    }
}
