/*
 * Runs one of many small deferred actions through a single Runnable. The constructor stores an
 * arbitrary target and a byte type code. run() casts the target to the class that code expects and
 * does that case's work. Instances share no state; everything a case reads or changes lives on its
 * target. The cases cover activity recreation, Compose semantics and content-capture passes, one
 * frame of spring animations with end-of-transition handling, an emoji font load, and several view
 * and popup updates. The work runs whenever, and on whichever thread, the caller executes this
 * runnable.
 */
package unnamed

import android.app.Activity
import android.os.Build
import android.os.Message
import android.os.SystemClock
import android.os.Trace
import android.util.Log
import android.view.Choreographer
import android.view.View
import android.widget.EditText
import androidx.compose.ui.platform.AbstractComposeView
import androidx.fragment.app.g
import androidx.fragment.app.z
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.giphy.sdk.ui.views.GPHVideoPlayerView
import com.giphy.sdk.ui.views.GiphySearchBar
import com.google.android.material.carousel.CarouselLayoutManager
import com.obratia.xtudrandroid.ActividadActivity
import com.obratia.xtudrandroid.BloqueadosActivity
import com.obratia.xtudrandroid.CompartidosActivity
import com.obratia.xtudrandroid.LoginActivity
import com.obratia.xtudrandroid.R
import com.telnotec.sdk.JSONSyncInstallation
import com.telnotec.sdk.inappmessaging.internal.ForegroundNotifier
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * The pair (target, type) must match. A target of the wrong class makes the cast in run() throw
 * ClassCastException. Any code outside 0 to 28 falls to the last branch, which expects a
 * LoginActivity.
 */
class ActionRunnable(val target: Any?, val type: Byte) :
    Runnable {
    override fun run() {
        // The byte is sign-extended, so a negative code such as -1 matches no numbered case and
        // goes to the else branch.
        when (type.toInt()) {
            0 -> (target as AbstractComposeView).b()
            1 -> (target as ActividadActivity).binding.recyclerView.let { (it as RecyclerView).m0(0) }
            2 -> {
                val activity = target as Activity
                // An activity that is already finishing is left alone, so a dying screen is never
                // rebuilt.
                if (activity.isFinishing) return
                val mainHandler = RecreateHelper.mainHandler
                val relaunchMethod = RecreateHelper.relaunchMethod
                val sdkInt = Build.VERSION.SDK_INT
                // On API 28 and later the plain recreate() path is used and all of the reflection
                // below is skipped.
                if (sdkInt >= 28) {
                    activity.recreate()
                } else {
                    // Before API 28, try recreating through the reflected activity thread; fall back to recreate()
                    if ((sdkInt != 26 && sdkInt != 27 || relaunchMethod != null) &&
                        (RecreateHelper.performStopMethod != null || RecreateHelper.performStopLegacyMethod != null)
                    ) {
                        // Any throwable from the reflective reads or the invoke is swallowed here.
                        // Control then falls through to the recreate() call after this block.
                        try {
                            // A null token or a null activity thread skips the reflective path and
                            // ends in the plain recreate() below.
                            val token = RecreateHelper.tokenField.get(activity)
                            if (token != null) {
                                val activityThread = RecreateHelper.activityThreadField.get(activity)
                                if (activityThread != null) {
                                    val application = activity.application
                                    // The callbacks object is registered on the application before
                                    // any recreate or relaunch starts. A PairedRunnable holding it
                                    // is queued on the main handler rather than run inline.
                                    val callbacks = RecreationCallbacks(activity)
                                    application.registerActivityLifecycleCallbacks(callbacks)
                                    mainHandler.post(PairedRunnable(callbacks, token, 2, false))
                                    // Only API 26 and 27 call the reflected relaunch method. The
                                    // guard above admits those levels only when relaunchMethod is
                                    // non-null, so the !! cannot fail here.
                                    val needsRelaunch = sdkInt == 26 || sdkInt == 27
                                    try {
                                        if (needsRelaunch) {
                                            relaunchMethod!!.invoke(
                                                activityThread, token, null, null, 0, false,
                                                null, null, false, false
                                            )
                                        } else {
                                            activity.recreate()
                                        }
                                    } finally {
                                        // Because this post sits in finally, the application and
                                        // callbacks are queued again even if the relaunch throws.
                                        // If it does throw, the outer catch then lets recreate()
                                        // run as well.
                                        mainHandler.post(PairedRunnable(application, callbacks, 3, false))
                                    }
                                    // A successful reflective path returns here, so the fallback
                                    // recreate() is not called a second time.
                                    return
                                }
                            }
                        } catch (th: Throwable) {
                        }
                    }
                    // Reached below API 28 when the guard fails, a reflected field is null, or an
                    // exception was caught.
                    activity.recreate()
                }
            }

            3 -> (target as ProviderFunction).invoke()
            4 -> (target as TaskRunner).invoke()
            5 -> {
                val semanticsUpdater = target as SemanticsUpdater
                // pending is cleared in both branches, so a detached view drops the request
                // instead of keeping it open. If measureAndLayout or the check throws, pending
                // stays true.
                if (semanticsUpdater.view.isAttachedToWindow) {
                    // Each Trace section is closed in finally, so begin and end calls stay
                    // balanced even when the traced call throws.
                    Trace.beginSection("Compose:semantics:measureAndLayout")
                    try {
                        // Layout is forced before checkForSemanticsChanges, so the check runs
                        // against the view's current measured state.
                        semanticsUpdater.view.measureAndLayout(true)
                    } finally {
                        Trace.endSection()
                    }
                    Trace.beginSection("Compose:semantics:checkForSemanticsChanges")
                    try {
                        semanticsUpdater.checkForSemanticsChanges()
                    } finally {
                        Trace.endSection()
                    }
                    semanticsUpdater.pending = false
                } else {
                    semanticsUpdater.pending = false
                }
            }

            6 -> {
                val contentCaptureChecker = target as ContentCaptureChecker
                // When shouldCheck() is false nothing runs, and pending keeps its current value.
                if (contentCaptureChecker.shouldCheck()) {
                    val view = contentCaptureChecker.owner
                    if (view.isAttachedToWindow) {
                        Trace.beginSection("ContentCapture:changeChecker")
                        try {
                            // The order matters here: disappear events come from previousNodes,
                            // then appear events are sent, then the id set is updated. Comparisons
                            // during this pass still use the earlier snapshot.
                            view.measureAndLayout(true)
                            // Nodes known before but no longer present are reported as gone
                            contentCaptureChecker.previousNodes.forEachKey { id ->
                                if (!contentCaptureChecker.currentIds().containsKey(id)) {
                                    contentCaptureChecker.events.add(
                                        ContentCaptureEvent(
                                            id,
                                            contentCaptureChecker.sessionId,
                                            ContentCaptureEventType.VIEW_DISAPPEAR,
                                            null
                                        )
                                    )
                                    // One signal is sent for each node that disappeared. trySend
                                    // never suspends, and its result is ignored.
                                    contentCaptureChecker.eventChannel.trySend(Unit)
                                }
                            }
                            Trace.beginSection("ContentCapture:sendAppearEvents")
                            try {
                                contentCaptureChecker.sendAppearEvents(
                                    view.semanticsOwner.a(),
                                    contentCaptureChecker.rootNode
                                )
                            } finally {
                                Trace.endSection()
                            }
                            // The current ids are handed to updateIds only after both the
                            // disappear and the appear steps, so they become the reference for the
                            // next pass.
                            contentCaptureChecker.currentIds().let {
                                contentCaptureChecker.updateIds(it)
                            }
                            contentCaptureChecker.clearPending()
                            // pending is reset only after the whole pass succeeds. An exception
                            // leaves it true, while the outer Trace section still closes.
                            contentCaptureChecker.pending = false
                        } finally {
                            Trace.endSection()
                        }
                    } else {
                        contentCaptureChecker.pending = false
                    }
                }
            }

            7 -> {
                // The target itself is used only to reach its holder's scheduler, which drives
                // this frame.
                val scheduler =
                    (target as FrameScheduler).holder.scheduler as FrameScheduler
                // frameTime stamps every animation updated in this frame. currentFrameTime is read
                // separately and is used only to compare start delays.
                val frameTime = SystemClock.uptimeMillis()
                val animationCallbacks = scheduler.animations
                val currentFrameTime = SystemClock.uptimeMillis()

                var i = 0
                // The size is re-read on each pass. Finished animations are set to null rather
                // than removed, so indices stay stable while looping, and the nulls are compacted
                // afterwards.
                while (i < animationCallbacks.size) {
                    val anim = animationCallbacks[i]
                    i += 1
                    if (anim != null) {
                        // pending maps an animation to the time before which it must not run. For
                        // example, with a pendingTime of 1000, a frame at 1000 still skips the
                        // animation; at 1001 the entry is removed and the animation steps.
                        val pendingTime = scheduler.pending[anim]
                        if (pendingTime != null) {
                            // Still delayed: skip this animation for the current frame
                            if (pendingTime >= currentFrameTime) {
                                continue
                            }
                            scheduler.pending.remove(anim)
                        }

                        val lastFrameTime = anim.lastFrameTime
                        // A lastFrameTime of 0 marks the first frame since a start. That frame
                        // only records the timestamp and republishes the current value, without
                        // stepping the spring.
                        if (lastFrameTime == 0L) {
                            anim.lastFrameTime = frameTime
                            anim.update(anim.value)
                        } else {
                            anim.lastFrameTime = frameTime
                            val scale =
                                SpringMotion.scheduler().speed
                            // Elapsed time is divided by the scheduler's speed and truncated. For
                            // example, 16 ms at speed 0.5 gives 32, and 16 ms at speed 3.0 gives
                            // 5. A speed of 0 gives Int.MAX_VALUE instead of dividing by zero.
                            val deltaT = if (scale == 0.0f) Int.MAX_VALUE
                                .toLong() else ((frameTime - lastFrameTime) / scale).toLong()
                            var finished: Boolean
                            // Float.MAX_VALUE is the marker for "no pending final position"; any
                            // other value is a target waiting to be applied.
                            val pendingPosition = anim.pendingPosition

                            // An end request applies any pending target first, then jumps to the
                            // final position with zero velocity, with no stepping.
                            if (anim.endRequested) {
                                if (pendingPosition != Float.MAX_VALUE) {
                                    anim.spring.finalPosition = pendingPosition.toDouble()
                                    anim.pendingPosition = Float.MAX_VALUE
                                }
                                anim.value = anim.spring.finalPosition.toFloat()
                                anim.velocity = 0.0f
                                anim.endRequested = false
                                finished = true
                            } else {
                                if (pendingPosition != Float.MAX_VALUE) {
                                    // A target change that arrives mid-frame is split in two. The
                                    // spring steps half the time toward the old target, switches
                                    // targets, and steps the rest. With a deltaT of 17, each half
                                    // is 8, so 1 ms is lost to integer division.
                                    val halfDeltaT = deltaT / 2L
                                    val iter = anim.spring.step(
                                        anim.value,
                                        anim.velocity,
                                        halfDeltaT
                                    )
                                    anim.spring.finalPosition = anim.pendingPosition.toDouble()
                                    anim.pendingPosition = Float.MAX_VALUE
                                    val iter2 = anim.spring.step(
                                        iter.value,
                                        iter.velocity,
                                        halfDeltaT
                                    )
                                    anim.value = iter2.value
                                    anim.velocity = iter2.velocity
                                } else {
                                    val iter = anim.spring.step(
                                        anim.value,
                                        anim.velocity,
                                        deltaT
                                    )
                                    anim.value = iter.value
                                    anim.velocity = iter.velocity
                                }

                                // The value is clamped into [minValue, maxValue] before the settle
                                // test, so an overshoot beyond a bound is cut before its distance
                                // is measured.
                                anim.value =
                                    max(anim.value, anim.minValue)
                                anim.value =
                                    min(
                                        anim.value,
                                        anim.maxValue
                                    )

                                // The spring settles only when both speed and distance to the
                                // target are below their thresholds. It then snaps exactly to the
                                // target with zero velocity.
                                if ((if (abs(anim.velocity) < anim.spring.velocityThreshold && abs(
                                        anim.value - anim.spring.finalPosition.toFloat()
                                    ) < anim.spring.valueThreshold
                                    ) 1 else 0) != 0
                                ) {
                                    anim.value =
                                        anim.spring.finalPosition.toFloat()
                                    anim.velocity = 0.0f
                                    finished = true
                                } else {
                                    finished = false
                                }
                            }

                            // Clamping again after a possible snap keeps even a target outside the
                            // range within bounds. Since min runs before max, the value ends at
                            // minValue if minValue exceeds maxValue.
                            anim.value =
                                min(
                                    anim.value,
                                    anim.maxValue
                                )
                            anim.value =
                                max(
                                    anim.value,
                                    anim.minValue
                                )
                            // update gets the value on every stepped frame, including the one on
                            // which the animation finishes.
                            anim.update(anim.value)

                            if (finished) {
                                val endListeners = anim.endListeners
                                // A finished animation is taken out of this pass's bookkeeping.
                                // Its delay entry is removed, its slot is set to null, and
                                // needsCompaction is set so the block after the loop removes the
                                // nulls.
                                anim.running = false
                                val sch = SpringMotion.scheduler()
                                sch.pending.remove(anim)
                                val animations = sch.animations
                                val index = animations.indexOf(anim)
                                if (index >= 0) {
                                    animations[index] = null
                                    sch.needsCompaction = true
                                }

                                // Resetting lastFrameTime to 0 sends the next start of this
                                // animation through the first-frame path above.
                                anim.lastFrameTime = 0L
                                anim.started = false

                                // End listeners are visited by index, and null entries are
                                // skipped. Nulls are pruned only after every listener has run.
                                var j = 0
                                while (j < endListeners.size) {
                                    if (endListeners[j] != null) {
                                        val info =
                                            endListeners[j] as AnimationEntry
                                        val value = anim.value
                                        val handler = info.handler
                                        val event = TransitionEvent.END
                                        val transition = handler.transition
                                        // Below 1.0 the transition is driven to its total
                                        // duration. The first child's pendingTransition is
                                        // detached, play time is set through two setPlayTime
                                        // calls, the end callback runs, and animators are cleared.
                                        // Both transitions are then notified with true. At 1.0 or
                                        // above only a notification with false is sent.
                                        if (value < 1.0f) {
                                            val currTrans =
                                                transition.totalDuration
                                            val prevCompletedTransition =
                                                transition.getChild(0)
                                            val pendingTransTmp =
                                                prevCompletedTransition.pendingTransition
                                            prevCompletedTransition.pendingTransition = null
                                            transition.setPlayTime(-1L, handler.playTime)
                                            transition.setPlayTime(
                                                currTrans,
                                                -1L
                                            )
                                            // handler.playTime records the duration the transition
                                            // was moved to.
                                            handler.playTime = currTrans

                                            handler.endCallback?.run()
                                            transition.animators.clear()

                                            // The detached pending transition, if any, is notified
                                            // of END only after the animators list has been
                                            // cleared.
                                            pendingTransTmp?.notifyListeners(
                                                pendingTransTmp,
                                                event,
                                                true
                                            )
                                            transition.notifyListeners(
                                                transition,
                                                event,
                                                true
                                            )
                                        } else {
                                            transition.notifyListeners(
                                                transition,
                                                event,
                                                false
                                            )
                                        }
                                        // finishSeek runs for every non-null listener, whichever
                                        // branch was taken.
                                        transition.finishSeek()
                                    }
                                    j += 1
                                }

                                // Walking backwards keeps removeAt from shifting entries that have
                                // not been checked yet. For example, [A, null, null] removes index
                                // 2 and then index 1.
                                var l = endListeners.size - 1
                                while (l >= 0) {
                                    if (endListeners[l] == null) {
                                        endListeners.removeAt(l)
                                    }
                                    l -= 1
                                }
                            }
                        }
                    }
                }

                if (scheduler.needsCompaction) {
                    // Compaction also walks backwards, for the same reason, and runs only when
                    // some animation finished.
                    var k = animationCallbacks.size - 1
                    while (k >= 0) {
                        if (animationCallbacks[k] == null) {
                            animationCallbacks.removeAt(k)
                        }
                        k -= 1
                    }
                    // On API 33 and later, the scheduler's idle handler is unregistered once no
                    // animation is left.
                    if (animationCallbacks.size == 0) {
                        if (Build.VERSION.SDK_INT >= 33) {
                            scheduler.idleHandler.unregister()
                        }
                    }
                    scheduler.needsCompaction = false
                }

                // The next frame callback is posted only while animations remain. Otherwise this
                // pass schedules no further frame.
                if (animationCallbacks.size > 0) {
                    val holder =
                        scheduler.choreographerHolder
                    val choreographerCallback =
                        scheduler.frameCallback
                    (holder.choreographer as Choreographer).postFrameCallback(
                        FrameCallbackRunnable(
                            choreographerCallback,
                            0
                        )
                    )
                }
            }

            8 -> {
                val activity = target as BloqueadosActivity
                activity.loadBloqueados()
            }

            9 -> (target as CarouselLayoutManager).Z0()
            10 -> (target as AnimatedItemView).refreshState(true)
            11 -> {
                val activity = target as CompartidosActivity
                // The load runs in the activity's lifecycleScope, so it is cancelled when that
                // lifecycle is destroyed.
                activity.lifecycleScope.launch {
                    activity.loadCompartidos()
                }
            }

            12 -> {
                val pendingRun = target as PendingRunnable
                // The stored runnable runs at most once per set. It is cleared only after run()
                // returns, so if it throws, it stays set.
                pendingRun.runnable?.let {
                    it.run()
                    pendingRun.runnable = null
                }
            }

            13 -> ViewHelper.refresh(target as ViewHelper)
            14 -> {
                val editText = target as EditText
                // Focus is requested now. A FocusRunnable is posted to the EditText, so its work
                // runs on a later turn of the view's message queue.
                editText.requestFocus()
                editText.post(FocusRunnable(editText, 2))
            }

            15 -> {
                // A null callback makes this case do nothing.
                val callback = (target as EffectBlock).callback as ProviderFunction?
                callback?.invoke()
            }

            16 -> {
                val completeTask = target as g
                if (z.L(
                        2
                    )
                ) Log.v(
                    "FragmentManager",
                    "Transition for all operations has completed"
                )
                // Each entry in c gets completeEffect called with the same target instance.
                completeTask.c.forEach { it.operation.completeEffect(completeTask) }
            }

            17 -> ViewVisibility.setVisibilityAll(4, target as ArrayList<View>)
            18 -> {
                val msg = target as Message
                // This case always throws. The message's what code is included so the unexpected
                // message can be identified.
                throw AssertionError("Unknown handler message received: " + msg.what)
            }

            19 -> {
                val holder = target as ViewActionState
                // One pending action uses dispatchSingle, two or more use dispatchMultiple, and
                // zero or fewer dispatch nothing. view must be set whenever the count is positive.
                // The count is reset to 0 in every case.
                if (holder.pendingCount == 1) {
                    holder.callback.dispatchSingle(holder.view!!)
                } else if (holder.pendingCount >= 2) {
                    holder.callback.dispatchMultiple(holder.view!!)
                }
                holder.pendingCount = 0
            }

            20 -> {
                val spinner = target as Presenter
                val isExpanded = spinner.autoCompleteView.isPopupShowing
                // updatePopupState is called before popupShowing is stored, so during that call
                // the field still holds the previous state.
                spinner.updatePopupState(isExpanded)
                spinner.popupShowing = isExpanded
            }

            21 -> {
                val consumer = target as LayoutInfoConsumer
                // The consumer receives a layout info with an empty feature list.
                val info = WindowLayoutInfo2(emptyList())
                consumer.accept(info)
            }

            22 -> {
                val loader = target as FontRequestLoader
                synchronized(loader.lock) {
                    // Without a listener there is nobody to report to, so the font fetch is
                    // skipped.
                    if (loader.listener == null) return
                }
                try {
                    val requestFonts = loader.fetchFontResult()
                    val status = requestFonts.status
                    // After waiting on the lock, a status of 2 is not 0, so it still ends in the
                    // "not OK (2)" exception below and is reported through onFailure.
                    if (status == 2) {
                        // Waits for any thread currently holding the lock
                        synchronized(loader.lock) {}
                    }
                    if (status == 0) {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val metadataRepo = try {
                            val context = loader.context
                            val result1 = arrayOf(
                                requestFonts
                            )
                            Trace.beginSection("TypefaceCompat.createFromFontInfo")
                            val typeface = try {
                                TypefaceHelper.impl.createFromFontInfo(context, result1, 0)
                            } finally {
                                Trace.endSection()
                            }
                            val byteBuffer =
                                FontBuffers.mmap(
                                    loader.context,
                                    requestFonts.uri
                                )
                            // A missing buffer or typeface becomes a RuntimeException. The catch
                            // below reports it to the listener.
                            if (byteBuffer == null || typeface == null) {
                                throw RuntimeException("Unable to open file.")
                            }
                            try {
                                Trace.beginSection("EmojiCompat.MetadataRepo.create")
                                EmojiMetadata(
                                    typeface,
                                    MetadataParser.read(byteBuffer)
                                )
                            } finally {
                                Trace.endSection()
                            }
                        } finally {
                            Trace.endSection()
                        }
                        synchronized(
                            loader.lock
                        ) {
                            // The listener is read again under the lock rather than relying on the
                            // earlier check, and it is skipped if it is now null.
                            if (loader.listener != null) {
                                loader.listener!!.onSuccess(metadataRepo)
                            }
                        }
                        // finish() runs on both the success path and the failure path.
                        loader.finish()
                        return
                    }
                    // Any status other than 0 ends here. For example, status 1 produces the
                    // message "fetchFonts result is not OK. (1)", which is passed to onFailure.
                    throw RuntimeException(
                        "fetchFonts result is not OK. (" + status + ")"
                    )
                } catch (th: Throwable) {
                    synchronized(
                        loader.lock
                    ) {
                        if (loader.listener != null) {
                            loader.listener!!.onFailure(th)
                        }
                    }
                    loader.finish()
                }
            }

            23 -> ForegroundNotifier.a(target as ForegroundNotifier)
            24 -> {
                val activity = target as z
                val iterator = activity.o.iterator()
                // An empty collection does nothing. Any element makes this case throw the error
                // built from the iterator.
                if (iterator.hasNext()) {
                    throw ConstraintWidgetUtils.nextElementError(iterator)
                }
            }

            25 -> {
                val view = target as GPHVideoPlayerView
                // The view is measured exactly at its current width and height and laid out at its
                // current bounds. This forces a fresh layout pass without changing its size.
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        view.width,
                        View.MeasureSpec.EXACTLY
                    ), View.MeasureSpec.makeMeasureSpec(
                        view.height,
                        View.MeasureSpec.EXACTLY
                    )
                )
                view.layout(view.left, view.top, view.right, view.bottom)
            }

            26 -> {
                val giphySearchBar = target as GiphySearchBar
                // The clear button is shown only while open with some text entered
                var showClear = true
                if (giphySearchBar.E == SearchBarState.OPEN) {
                    val text = giphySearchBar.searchInput.text
                    if (text.length <= 0) {
                        showClear = false
                    }
                } else {
                    showClear = false
                }
                // View visibility 0 is VISIBLE and 8 is GONE, so a hidden clear button takes no
                // space.
                giphySearchBar.clearSearchBtn.setVisibility(if (showClear) 0 else 8)
                // The search button is made visible in every state.
                giphySearchBar.performSearchBtn.setVisibility(0)
            }

            27 -> JSONSyncInstallation.b(target as JSONSyncInstallation)

            28 -> {
                val lockState = target as Job?
                lockState?.cancel()
            }
            else -> {
                // Any code outside 0 to 28, including negative bytes, shows the mail-sent text on
                // the LoginActivity.
                val activity = target as LoginActivity
                val message = activity.getString(R.string.text_mailenv)
                MessageHelper.showMessage(activity, message, "SUCCESS", 2000L)
            }
        }
    }
}
