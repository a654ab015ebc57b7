/*
 * Bundles many unrelated callback roles into one class. The `kind` byte chosen at construction and
 * the runtime type of `target` decide which methods apply. Each method casts `target` to the
 * single type it needs, so calling a method meant for a different target fails at the cast.
 * Constructors either wrap a given object or build the target themselves: a SwitchHandler, an
 * ObjectPool, a MutableStateFlow of IntArray, or an InternMap. The roles include opening chat
 * screens, keyboard focus, string interning, list child offsets, connection retry, forwarding HTTP
 * results to a NativeHttpRequest, window insets, crop rotation and building trace metric messages.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextUtils
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.giphy.sdk.core.models.User
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.internal.ScrimInsetsFrameLayout
import com.google.android.material.navigationrail.NavigationRailView
import com.google.firebase.perf.metrics.Counter
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.PerfSession
import com.obratia.xtudrandroid.ActividadActivity
import com.obratia.xtudrandroid.ChatRoomActivity
import com.obratia.xtudrandroid.GridActivity
import com.obratia.xtudrandroid.OptionsActivity
import com.obratia.xtudrandroid.ProfilePagerActivity
import com.obratia.xtudrandroid.ReportActivity
import com.obratia.xtudrandroid.ResultPracticaActivity
import com.obratia.xtudrandroid.Xtudr
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.view.GestureCropImageView
import java.io.IOException
import java.io.InterruptedIOException
import java.net.NoRouteToHostException
import java.net.ProtocolException
import java.net.SocketException
import java.net.UnknownHostException
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.SSLException
import kotlin.math.atan2
import kotlinx.coroutines.flow.MutableStateFlow
import org.maplibre.android.http.NativeHttpRequest

class MultiDelegate :
    ConnectionFinder, HttpCallback, BackPressHandler, TouchCallback, AccessibilityCommand, ClickCallback,
    RotationScrollListener, MenuCallback, ChildBoundsCallback, DetachCallback, EnabledCheck, InsetsListener,
    RelativeInsetsListener {

    /**
     * Either supplied by the caller or created by a constructor. It stays null for the byte-only
     * constructor unless kind is 21, and every method except the no-op callbacks dereferences it
     * through a cast.
     */
    @JvmField
    var target: Any? = null

    /** Selects which behaviour this instance provides. */
    @JvmField
    val kind: Byte

    /**
     * Kinds 0, 11 and 14 do the same thing for three different activities: play click feedback on
     * the chat button, then open ChatRoomActivity with extras read from Xtudr.prefs. The same
     * thumbnail value is used for both the image and large thumb extras. The intent is built with
     * the application context from UserPrefs but started from the activity.
     */
    override fun onClick(view: View?) {
        when (kind.toInt()) {
            0 -> {
                val a = target as GridActivity
                ClickFeedback.with(a).play(a.chatButton)
                val prefs = Xtudr.prefs
                val context = UserPrefs.appContext()
                val chatIntent = Intent(context, ChatRoomActivity::class.java)
                chatIntent.putExtra("message_nickname", prefs.getChatNickname())
                chatIntent.putExtra("message_image_thumb", prefs.getChatThumb())
                chatIntent.putExtra("message_large_thumb", prefs.getChatThumb())
                chatIntent.putExtra("message_status", prefs.getChatStatus())
                chatIntent.putExtra("conv_id", prefs.getConversationId())
                chatIntent.putExtra("message_dest", prefs.getChatDest())
                a.startActivity(chatIntent)
            }
            11 -> {
                val a = target as OptionsActivity
                ClickFeedback.with(a).play(a.chatButton)
                val prefs = Xtudr.prefs
                val context = UserPrefs.appContext()
                val chatIntent = Intent(context, ChatRoomActivity::class.java)
                chatIntent.putExtra("message_nickname", prefs.getChatNickname())
                chatIntent.putExtra("message_image_thumb", prefs.getChatThumb())
                chatIntent.putExtra("message_large_thumb", prefs.getChatThumb())
                chatIntent.putExtra("message_status", prefs.getChatStatus())
                chatIntent.putExtra("conv_id", prefs.getConversationId())
                chatIntent.putExtra("message_dest", prefs.getChatDest())
                a.startActivity(chatIntent)
            }
            14 -> {
                val a = target as ProfilePagerActivity
                ClickFeedback.with(a).play(a.chatButton)
                val prefs = Xtudr.prefs
                val context = UserPrefs.appContext()
                val chatIntent = Intent(context, ChatRoomActivity::class.java)
                chatIntent.putExtra("message_nickname", prefs.getChatNickname())
                chatIntent.putExtra("message_image_thumb", prefs.getChatThumb())
                chatIntent.putExtra("message_large_thumb", prefs.getChatThumb())
                chatIntent.putExtra("message_status", prefs.getChatStatus())
                chatIntent.putExtra("conv_id", prefs.getConversationId())
                chatIntent.putExtra("message_dest", prefs.getChatDest())
                a.startActivity(chatIntent)
            }
            else -> {
                // Every kind other than 0, 11 and 14 reaches this branch, so such an instance must
                // hold a ReportActivity.
                val a = target as ReportActivity
                ClickFeedback.with(a).play(a.activityButton)
                val activityIntent = Intent(a, ActividadActivity::class.java)
                // With REORDER_TO_FRONT, an ActividadActivity already in the task is moved to the
                // top instead of a second copy being created.
                activityIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                a.startActivity(activityIntent)
            }
        }
    }

    /**
     * Adds the decoration inset and the bottom margin below the child's bottom edge. For example,
     * bottom 200, decor inset 8 and margin 4 give 212. The child must be non-null and carry
     * ItemLayoutParams.
     */
    override fun getViewBottomOffset(child: View?): Int {
        return child!!.bottom + ((child.layoutParams as ItemLayoutParams).decorInsets.bottom + (child.layoutParams as ItemLayoutParams).bottomMargin)
    }

    /**
     * Mirror of the bottom offset, subtracting above the top edge. For example, top 50, decor
     * inset 8 and margin 4 give 38.
     */
    override fun getViewTopOffset(child: View?): Int {
        return child!!.top - (child.layoutParams as ItemLayoutParams).decorInsets.top - (child.layoutParams as ItemLayoutParams).topMargin
    }

    override fun getChildAt(offset: Int): View? {
        return (target as ListLayoutManager).childAt(offset)
    }

    override fun getLayoutCount(): Int {
        return (target as ListLayoutManager).getTopPadding()
    }

    /**
     * Only kind 21 creates its own target here, a SwitchHandler built with kind 19. Any other kind
     * leaves target null.
     */
    constructor(kind: Byte) {
        this.kind = kind
        when (kind) {
            21.toByte() -> {
                target = SwitchHandler(19.toByte())
            }
        }
    }

    constructor(`object`: Any?, kind: Byte) {
        this.kind = kind
        target = `object`
    }

    constructor(context: Context, friendObj: User) {
        kind = 28
        target = friendObj
    }

    /**
     * Kind 12 gets an ObjectPool. Every other kind gets a MutableStateFlow holding a zero-filled
     * IntArray of length size, which collectFlow later observes.
     */
    constructor(size: Int, kind: Byte) {
        this.kind = kind
        when (kind) {
            // at least one slot
            12.toByte() -> target = ObjectPool(if (size == 0) 1 else size)
            else -> target = MutableStateFlow(IntArray(size))
        }
    }

    /**
     * When the target is an editor, or the view is in edit mode, it takes focus itself. Otherwise
     * the view currently focused in its hierarchy is used, falling back to the content root. The
     * work is posted as a ViewTask with kind 1 and runs only if that view has window focus, so
     * nothing happens while the window is in the background. A null target does nothing.
     */
    fun focusAndShowKeyboard() {
        val v = target as View?
        if (v != null) {
            var focused: View?
            if (!v.isInEditMode && !v.onCheckIsTextEditor()) {
                focused = v.rootView.findFocus()
            } else {
                v.requestFocus()
                focused = v
            }
            if (focused == null) {
                focused = v.rootView.findViewById<View>(android.R.id.content)
            }
            if (focused != null && focused.hasWindowFocus()) {
                focused.post(ViewTask(focused, 1.toByte()))
            }
        }
    }

    /**
     * Uses the target's window token, so a null target is skipped and the call has nothing to hide
     * from if the view is not attached.
     */
    fun hideKeyboard() {
        val v = target as View?
        if (v != null) {
            val keyboard = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            keyboard.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    /**
     * Returns one canonical instance for equal strings. If the map already holds an equal key,
     * that stored key is returned. Otherwise the sample itself is inserted with a placeholder
     * value and becomes the canonical copy.
     */
    fun intern(sample: String?): Any? {
        val map = target as InternMap
        do {
            // A null sample skips the lookup and goes straight to the insert attempt.
            val entry: InternEntry? = if (sample == null) {
                null
            } else {
                val hash = map.hash(sample)
                map.segmentFor(hash).getEntry(hash, sample)
            }
            if (entry != null) {
                val key = entry.key
                if (key != null) {
                    return key
                }
            }
        } while (map.putIfAbsent(sample, DummyValue.VALUE) as DummyValue? != null)
        return sample
    }

    /**
     * Forces equals-based key equivalence and refuses a factory that already has one. A missing
     * key strength counts as STRONG. STRONG and WEAK choose the matching entry helper, and any
     * other strength raises AssertionError.
     */
    constructor(factory: MapSettings) {
        kind = 4

        val h = EqualsEquivalence.INSTANCE
        val current = factory.keyEquivalence
        if (current != null) {
            Failures.illegalState(Formats.lenient("key equivalence was already set to %s", current))
        }
        factory.keyEquivalence = h

        val strength = factory.keyStrength
        if ((strength ?: ReferenceStrength.STRONG) == ReferenceStrength.STRONG) {
            target = InternMap(factory, StrongEntryHelper.INSTANCE)
        } else {
            if ((strength ?: ReferenceStrength.STRONG) != ReferenceStrength.WEAK) {
                throw AssertionError()
            }
            target = InternMap(factory, WeakEntryHelper.INSTANCE)
        }
    }

    fun applyConfig(enc: Any?) {
        // A null argument returns before target is touched. A non-null value that is not a
        // ViewConfig fails the cast.
        val config: ViewConfig = enc as ViewConfig? ?: return

        val configurableView = target as ConfigurableView

        // The config is stored before refresh so the refresh works from the new value.
        configurableView.config = config
        configurableView.refresh()
    }

    /**
     * When a child exists at the index, it is passed to the RecyclerView's r method and its
     * animation is cleared before removal. removeViewAt runs even when getChildAt returned null.
     */
    fun removeItemAt(index: Int) {
        val recyclerView = target as RecyclerView

        val viewModel: View? = recyclerView.getChildAt(index)
        if (viewModel != null) {
            recyclerView.r(viewModel)
            viewModel.clearAnimation()
        }
        recyclerView.removeViewAt(index)
    }

    /**
     * Height minus bottom padding. For example, 800 with 16 padding gives 784.
     */
    override fun getScrollRange(): Int {
        return (target as ListLayoutManager).height - (target as ListLayoutManager).getBottomPadding()
    }

    override fun onMenuItemSelected(menu: OptionsMenu, item: MenuItem): Boolean {
        return false
    }

    override fun isEnabledState(): Boolean {
        return false
    }

    /**
     * Menu providers are asked to prepare the menu only when toolbar.d.w is null or its k()
     * returns false. The menu host helper, if present, is notified in every case. Iterating a
     * CopyOnWriteArrayList walks a snapshot, so providers added or removed during prepareMenu do
     * not disturb the loop.
     */
    override fun onMenuChanged(menu: OptionsMenu) {
        val toolbar = target as Toolbar

        val menuView = toolbar.d.w
        if (menuView == null || !menuView.k()) {
            for (entry in toolbar.J.menuProviders as CopyOnWriteArrayList<MenuProviderEntry>) {
                (entry as MenuProviderAdapter).owner.prepareMenu(menu)
            }
        }

        val menuHostHelper = toolbar.R
        menuHostHelper?.onMenuChanged(menu)
    }

    override fun viewDetached() {
    }

    /**
     * Keeps trying connection plans until one succeeds or the call is canceled. A plan that is not
     * ready first connects TCP, and moves on to TLS only when TCP gave neither a follow-up plan
     * nor a failure. A follow-up plan is pushed to the front of deferredPlans and the loop
     * restarts. A failure is thrown into the catch below.
     */
    override fun nextResponse(): PooledConnection {
        var thrownException: IOException? = null

        while (!(target as ConnectionPlanner).call.canceled) {
            try {
                val plan = (target as ConnectionPlanner).plan()
                if (!plan.isReady()) {
                    var result = plan.connectTcp()
                    if (result.nextPlan == null && result.failure == null) {
                        result = plan.connectTls()
                    }
                    val nextPlan = result.nextPlan
                    val failure = result.failure
                    if (failure != null) {
                        throw failure
                    }
                    if (nextPlan != null) {
                        (target as ConnectionPlanner).deferredPlans.addFirst(nextPlan)
                        continue
                    }
                }
                return plan.handleSuccess()
            } catch (e: IOException) {
                // The first IOException is kept, and later ones are attached to it as suppressed.
                // The exception finally thrown therefore records every failed attempt, not just
                // the last.
                if (thrownException == null) {
                    thrownException = e
                } else {
                    thrownException.addSuppressed(e)
                }
                // A fatal error stops retrying at once, but the exception thrown is the first one
                // collected, with the fatal one among its suppressed exceptions if it was not
                // first.
                if (e is FatalConnectionException) {
                    throw thrownException
                }
                // When no further plan exists, the collected failure is rethrown instead of
                // looping.
                if (!(target as ConnectionPlanner).hasNext(null)) {
                    throw thrownException
                }
            }
        }
        IoFailures.fail("Canceled")
    }

    override fun getCall(): ConnectionPlanner {
        return target as ConnectionPlanner
    }

    /**
     * Returns true only when it actually closed the open navigation, so the caller can treat the
     * back press as consumed. It also hides the overlay and clears the open flag so the next call
     * returns false.
     */
    override fun closeSlidingNavigation(): Boolean {
        val mainAddReference = target as ResultPracticaActivity
        if (mainAddReference.navigationOpen) {
            mainAddReference.slidingNavigationRight.closeMenu(true)
            mainAddReference.slidingNavigationRight.closeMenu(true)
            (mainAddReference.binding.overlay as View).visibility = View.GONE
            mainAddReference.navigationOpen = false
            return true
        }
        return false
    }

    /**
     * Second step of a two-step exit: onTouchDown arms exitPending, and the next back press
     * finishes the activity and disarms it. Without an armed flag, the press is left to other
     * handlers.
     */
    override fun handleBack(): Boolean {
        val mainEnc = target as ResultPracticaActivity
        if (mainEnc.exitPending) {
            mainEnc.finish()
            mainEnc.exitPending = false
            return true
        }
        return false
    }

    /**
     * Arms the exit flag. Further touches while it is already armed change nothing.
     */
    override fun onTouchDown(event: MotionEvent) {
        val mainEnc = target as ResultPracticaActivity
        if (mainEnc.exitPending) {
            return
        }
        mainEnc.exitPending = true
    }

    override fun onTouchEvent(event: MotionEvent) {
    }

    /**
     * When the check behavior.w(view) passes, the view is shifted a full width off-screen and made
     * fully transparent. The shift is to the left when behavior.g is 0 in right-to-left layout or
     * 1 in left-to-right layout, and to the right otherwise. For example, width 300, left-to-right
     * layout and 0 move it by +300.
     */
    override fun perform(view: View): Boolean {
        val behavior = target as SwipeDismissBehavior<*>
        if (behavior.w(view)) {
            val isRtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
            val swipeDirection = behavior.g
            view.offsetLeftAndRight(
                if (swipeDirection == 0 && isRtl || swipeDirection == 1 && !isRtl) -view.width else view.width
            )
            view.alpha = 0.0f
            return true
        }
        return false
    }

    override fun onApplyInsets(v: View?, insets: WindowInsetsData): WindowInsetsData {
        val nav = target as ScrimInsetsFrameLayout

        // The rectangle is created on the first call and reused afterwards.
        var insetRect: Rect? = nav.e
        if (insetRect == null) {
            insetRect = Rect()
            nav.e = insetRect
        }

        val left = insets.getLeftInset()
        val impl = insets.impl
        insetRect.set(left, insets.getTopInset(), insets.getRightInset(), insets.getBottomInset())
        nav.e(insets)

        // Nothing to draw when there are no system insets or no scrim drawable
        nav.setWillNotDraw(impl.getSystemWindowInsets() == InsetValues.NONE || nav.d == null)

        // Schedules a redraw on the next animation frame so the new insets are painted.
        nav.postInvalidateOnAnimation()

        return impl.consumeSystemWindowInsets()
    }

    /**
     * Top, bottom and start padding each grow by the system inset when that side's override is
     * true, or when the override is null and the rail fits system windows. For example, padding
     * top 8, a null override, fitsSystemWindows true and a 24 inset give 32. Start uses the right
     * inset in right-to-left layout. End padding is never changed, and the insets are returned
     * unchanged.
     */
    override fun onApplyRelativeInsets(view: View, insets: WindowInsetsData, padding: RelativePadding): WindowInsetsData {
        val systemInsets = insets.impl.getInsets(519)
        val rail = target as NavigationRailView

        val fitTop: Boolean = rail.l ?: rail.fitsSystemWindows
        if (fitTop) {
            padding.top += systemInsets.top
        }
        val fitBottom: Boolean = rail.m ?: rail.fitsSystemWindows
        if (fitBottom) {
            padding.bottom += systemInsets.bottom
        }
        val fitStart: Boolean = rail.n ?: rail.fitsSystemWindows
        if (fitStart) {
            padding.start += if (LayoutUtils.isRtl(view)) systemInsets.right else systemInsets.left
        }
        view.setPaddingRelative(padding.start, padding.top, padding.end, padding.bottom)
        return insets
    }

    override fun onFailure(cy: HttpCall, e: IOException) {
        reportFailure(cy, e)
    }

    /**
     * A null message falls back to a fixed text. Logging happens only when both the call and its
     * request are present, but the failure code and message are always passed to the
     * NativeHttpRequest.
     */
    fun reportFailure(cy: HttpCall?, e: Exception) {
        val errorMessage = e.message ?: "Error processing the request"
        // 0 = connection error, 1 = temporary error, 2 = permanent error
        val error = if (e is NoRouteToHostException ||
            e is UnknownHostException ||
            e is SocketException ||
            e is ProtocolException ||
            e is SSLException
        ) {
            0
        } else if (e is InterruptedIOException) {
            1
        } else {
            2
        }
        if (cy != null) {
            val request = (cy as HttpCallImpl).request
            if (request != null) {
                val requestUrl = request.url.text
                val errorType = when (error) {
                    1 -> "temporary"
                    0 -> "connection"
                    else -> "permanent"
                }
                // The log level follows the error type: 3 for temporary, 4 for connection and 5
                // for permanent.
                Diagnostics.log(
                    if (error == 1) 3 else if (error == 0) 4 else 5,
                    "Request failed due to a " + errorType + " error: " + errorMessage + " "
                )
            }
        }
        (target as NativeHttpRequest).handleFailure(error, errorMessage)
    }

    /**
     * Logs the outcome for both successful and failed status codes. It then forwards the status,
     * the caching and rate-limit headers, and the body bytes to the NativeHttpRequest. With no
     * body, only a log entry is written and the request is not notified.
     */
    override fun onResponse(cy: HttpCall, response: HttpResponse) {
        val isSuccessful: Boolean = response.isSuccessful
        val responseMessage = response.message
        val responseCode: Int = response.code

        if (isSuccessful) {
            Diagnostics.log(2, "[HTTP] Request was successful (code = $responseCode).")
        } else {
            Diagnostics.log(
                3,
                "[HTTP] Request with response = $responseCode: " + if (TextUtils.isEmpty(responseMessage)) "No additional information" else responseMessage
            )
        }

        val responseBody = response.body
        if (responseBody == null) {
            Diagnostics.log(6, "[HTTP] Received empty response body")
            return
        }

        val body = try {
            responseBody.bytes()
        } catch (e: IOException) {
            reportFailure(cy, e)
            return
        } finally {
            // The finally block also runs when the catch returns, so the response is closed after
            // both a successful read and a failed one. The bytes are already in memory before the
            // close.
            response.close()
        }
        (target as NativeHttpRequest).onResponse(
            response.code,
            HttpResponse.header(response, "ETag"),
            HttpResponse.header(response, "Last-Modified"),
            HttpResponse.header(response, "Cache-Control"),
            HttpResponse.header(response, "Expires"),
            HttpResponse.header(response, "Retry-After"),
            HttpResponse.header(response, "x-rate-limit-reset"),
            body
        )
    }

    override fun resetCropBounds() {
        val mainAddReference = target as UCropActivity
        mainAddReference.r.setImageToWrapCropBounds(true)
    }

    override fun resetCrop() {
        val mainAddReference = target as UCropActivity
        mainAddReference.r.h()
    }

    /**
     * The gesture angle is divided by 42 before rotating. For example, 84 rotates by 2 degrees
     * around the crop rectangle's centre, and a zero result does nothing. When a listener is set,
     * the new total angle is shown in the activity's text view.
     */
    override fun onRotate(angle: Float) {
        val mainAddReference = target as UCropActivity

        val gestureCropImageView: GestureCropImageView = mainAddReference.r
        val deltaAngle = angle / 42.0f
        val cropRect: RectF = gestureCropImageView.x
        val px = cropRect.centerX()
        val py = cropRect.centerY()
        val tempMatrix: Matrix = gestureCropImageView.j
        if (deltaAngle != 0.0f) {
            tempMatrix.postRotate(deltaAngle, px, py)
            gestureCropImageView.setImageMatrix(tempMatrix)
            val wrapListener = gestureCropImageView.m
            if (wrapListener != null) {
                val matrixVal: FloatArray = gestureCropImageView.i
                tempMatrix.getValues(matrixVal)
                val skew = matrixVal[1].toDouble()
                tempMatrix.getValues(matrixVal)
                // For a rotation matrix, value 1 is minus sine and value 0 is cosine. A 30 degree
                // rotation gives atan2(-0.5, 0.866), which is -30 after converting radians to
                // degrees; the negation turns it into 30.0°.
                val currentAngle = (-(atan2(skew, matrixVal[0].toDouble()) * 57.29577951308232)).toFloat()

                // The listener must be a CallbackDelegate whose target is a UCropActivity,
                // otherwise this cast fails.
                val activity = (wrapListener as CallbackDelegate).target as UCropActivity
                val angleText: TextView? = activity.A
                if (angleText != null) {
                    angleText.text = String.format(Locale.getDefault(), "%.1f\u00b0", currentAngle)
                }
            }
        }
    }

    /**
     * Builds a message for the wrapped Trace from its name, start time, duration, counters,
     * attributes and sessions. Each subtrace is converted recursively, so nesting depth in the
     * message matches the trace tree.
     */
    fun toTraceMetric(): TraceMetricMessage {
        val builder = TraceMetricMessage.newBuilder()
        builder.setName((target as Trace).g)
        builder.setClientStartTimeUs((target as Trace).n.d)
        val trace = target as Trace
        builder.setDurationUs(trace.n.c(trace.o))
        for (counter in (target as Trace).h.values as Collection<Counter>) {
            val name = counter.d
            builder.putCounter(counter.e.get(), name)
        }
        val subtraces = (target as Trace).k
        if (!subtraces.isEmpty()) {
            for (item in subtraces) {
                val subtrace = item as Trace
                builder.addSubtrace(MultiDelegate(subtrace, 25.toByte()).toTraceMetric())
            }
        }
        val attributes: Map<String, String> = (target as Trace).attributes
        // copyOnWrite runs before each direct edit of builder.instance, following the
        // protobuf-lite rule that the builder's instance be private to it before it changes.
        builder.copyOnWrite()
        (builder.instance as TraceMetricMessage).getMutableCustomAttributes().putAll(attributes)
        val sessionTrace = target as Trace
        // Copy the non-null sessions while holding the trace's session lock
        val sessions = synchronized(sessionTrace.j) {
            val nonNullSessions = ArrayList<PerfSession>()
            for (session in sessionTrace.j as List<PerfSession?>) {
                if (session != null) {
                    nonNullSessions.add(session)
                }
            }
            // The unmodifiable copy is taken under the lock, so later changes to the trace's
            // session list do not reach this message.
            Collections.unmodifiableList(nonNullSessions)
        }
        val sessionMessages = PerfSession.c(sessions)
        // When no session messages are produced, the perf sessions field is simply left empty.
        if (sessionMessages != null) {
            val sessionList = sessionMessages.asList()
            builder.copyOnWrite()
            (builder.instance as TraceMetricMessage).addAllPerfSessions(sessionList)
        }
        return builder.build() as TraceMetricMessage
    }

    /**
     * A StateFlow collection never completes on its own, hence the Nothing return. The instance
     * must come from the size constructor with a kind other than 12.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun collectFlow(n: StateCollector): Nothing {
        (target as MutableStateFlow<IntArray>).collect(n)
    }

    /**
     * Strings and byte arrays are posted to the main thread in input order as ListenerTask kinds
     * 22 and 23. Values of any other type are ignored. Afterwards the channel is marked not busy
     * and the oldest pending message, if any, is sent. An empty array still performs that step.
     */
    fun addValues(values: Array<out Any?>) {
        val channel = target as MessageChannel

        for (`value` in values) {
            if (`value` is String) {
                val listener = channel.listener
                MainThread.post(ListenerTask(listener, `value`, 22.toByte()))
            } else if (`value` is ByteArray) {
                val listener = channel.listener
                MainThread.post(ListenerTask(listener, `value`, 23.toByte()))
            }
        }
        channel.busy = false
        val pending = channel.pending
        if (!pending.isEmpty() && !channel.busy) {
            channel.send(pending.removeAt(0) as QueuedMessage)
        }
    }
}
