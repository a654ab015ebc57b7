/*
 * Each branch of run casts target to the type that its kind needs, so a target of the wrong type
 * fails with a ClassCastException. Several branches hand work across threads or locks. Some read a
 * pending value or map under synchronization and publish it outside the lock. Another delivers a
 * value to a callback while holding a semaphore permit. One launches a live data refresh guarded
 * by an atomic flag. A task source is completed after a warning is logged. Any unmatched kind
 * submits a WorkRunnable to a serial executor.
 */
package unnamed

import android.content.SharedPreferences
import android.util.Log
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.obratia.xtudrandroid.R
import com.telnotec.sdk.TelnoTec
import com.telnotec.sdk.remoteconfig.RemoteConfigHandler
import java.io.ByteArrayInputStream
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch
import org.maplibre.android.maps.MapView
import org.maplibre.android.snapshotter.MapSnapshotter

// Runs one of several small tasks on the target, chosen by kind.
class TaskRunnable2(val target: Any, val kind: Byte) : Runnable {

    /**
     * Creates a kind 3 runner for the given snapshotter.
     */
    constructor(snapshotter: MapSnapshotter, reason: String) : this(snapshotter, 3.toByte())

    override fun run() {
        when (kind) {
            5.toByte() -> (target as HttpRequest).setActive(true)
            13.toByte() -> {
                val viewToRemove = (target as ViewWrapper).view
                // Removes the view only when its parent is a ViewGroup; a view with no parent is
                // left alone.
                viewToRemove.parent?.let { parent ->
                    if (parent is ViewGroup) {
                        parent.removeView(viewToRemove)
                    }
                }
            }
            9.toByte() -> {
                val request = target as HttpRequest
                // Holds the queue's lock while building the string. Each entry is followed by a
                // comma, so a queue holding a and b is saved as "a,b,".
                synchronized(request.queue as ArrayDeque<*>) {
                    val editor = (request.preferences as SharedPreferences).edit()
                    val builder = StringBuilder()
                    for (entry in request.queue as ArrayDeque<String>) {
                        builder.append(entry)
                        builder.append(",")
                    }
                    editor.putString("topic_operation_queue", builder.toString()).apply()
                }
            }
            2.toByte() -> {
                val seekBarVar = target as Typed
                seekBarVar.maybeThumbSelect()
            }
            7.toByte() -> {
                ProcessLifecycleOwner.a(target as ProcessLifecycleOwner)
            }
            6.toByte() -> {
                (target as CallWrapper).newcallback()
            }
            3.toByte() -> {
                val it = target as MapSnapshotter
                    it.e?.let { token ->
                        NativeCallbacks.release(token.handle)
                        it.d = null
                        it.e = null
                    }

            }
            4.toByte() -> {
                val viewContext = target as MapView
                viewContext.post(org.maplibre.android.maps.h(viewContext))
            }
            10.toByte() -> {
                val hideViewRunnable = target as SettlingTracker
                hideViewRunnable.posted = false
                val sideSheetView = hideViewRunnable.behavior as SideSheetBehavior<*>
                val helper = sideSheetView.l
                if (helper != null && helper.keepSettling()) {
                    hideViewRunnable.continueSettling(hideViewRunnable.targetState)
                } else if (sideSheetView.k == 2) {
                    // The sheet is still settling.
                    sideSheetView.x(hideViewRunnable.targetState)
                }
            }
            0.toByte() -> {
                    StreamUtils.closeQuietly(target as ByteArrayInputStream)
            }
            17.toByte() -> {
                val ydf = target as DialogWrapper
                val activityManagerLocal = (ydf.binding)
                (activityManagerLocal.messageText as TextView).maxLines = Integer.MAX_VALUE
                val sheetView = activityManagerLocal.scrollContainer as NestedScrollView
                BottomSheetBehavior.D(sheetView).K(sheetView.height)
                BottomSheetBehavior.D(sheetView).L(BottomSheetBehavior.STATE_EXPANDED)
            }
            14.toByte() -> {
                (target as TextInputLayout).g.requestLayout()
            }
            1.toByte() -> {
                val bcbVar = target as ShapeContext
                val lockVar = bcbVar.semaphore
                val callbackVar = bcbVar.callback
                // With no callback set, the semaphore is not touched and no value is read.
                if (callbackVar != null) {
                    try {
                        // The value is read and delivered while the permit is held, so deliveries
                        // through the same semaphore do not overlap. An interrupt while waiting
                        // skips the delivery.
                        lockVar.acquire()
                        callbackVar.onValue(bcbVar.source.current())
                    } catch (ignored: InterruptedException) {
                    } finally {
                        lockVar.release()
                    }
                }
            }
            8.toByte() -> {
                val liveData = target as LiveDataHolder
                    val d = liveData.hasActiveObservers()
                    // compareAndSet runs first and flips invalid from false to true only once, so
                    // a second run finds it already true and launches nothing. The flag is set
                    // even when there are no active observers, and in that case no refresh starts.
                    if (liveData.invalid.compareAndSet(false, true) && d) {
                        liveData.database.coroutineScope.launch(
                            liveData.launchContext,
                            block = RefreshTask(liveData, null, 0.toByte())
                        )
                    }


            }
            15.toByte() -> {
                    val robolectricPackageManager = target as FileManager
                    var topic: String? = null
                    var changed = true
                    // The mark means a value is pending. Under the lock, the value is taken and
                    // unmarked, so one pending value is written once. An unmarked reference leaves
                    // changed false and skips the write.
                    synchronized(robolectricPackageManager.pendingValue as AtomicMarkableReference<*>) {
                        val markableReference: AtomicMarkableReference<String?> =
                            robolectricPackageManager.pendingValue as AtomicMarkableReference<String?>
                        if (markableReference.isMarked) {
                            topic = markableReference.reference
                            markableReference.set(topic, false)
                        } else {
                            changed = false
                        }
                    }

                    if (changed) {
                        val logger: Publisher =
                            robolectricPackageManager.publisher as Publisher
                        // The write happens after the synchronized block is left.
                        logger.writeValue(robolectricPackageManager.key as String, topic)
                    }

            }
            16.toByte() -> {
                    val local: ActionCoroutine = target as ActionCoroutine
                    (local.pendingTask as AtomicReference<Any?>).set(null)
                    var map: Map<*, *>? = null
                    synchronized(local) {
                        val mapRef = local.mapRef as AtomicMarkableReference<KeyValueMap>
                        if (mapRef.isMarked) {
                            val reference = mapRef.reference
                            synchronized(reference) {
                                // The entries are copied under the map's own lock and wrapped as
                                // unmodifiable. The write below therefore works on a fixed
                                // snapshot even if the source map changes afterwards.
                                map = Collections.unmodifiableMap(HashMap(reference.entries))
                            }
                            // Unmarks while keeping the same reference, so later runs skip the
                            // write until the mark is set again.
                            mapRef.set(mapRef.reference, false)
                        }
                    }
                    if (map != null) {
                        val owner = local.owner as FileManager
                        (owner.publisher as Publisher).writeMap(owner.key as String, map, local.internalFlag)
                    }
            }
            18.toByte() -> {
                    val robolectricPackageManager = target as IntentTaskHolder
                    Log.w(
                        "FirebaseMessaging",
                        "Service took too long to process intent: " + robolectricPackageManager.intent.action +
                                " finishing."
                    )
                    // After the warning about the intent's action, the task is completed with a
                    // null result.
                    robolectricPackageManager.taskSource.trySetResult(null)


            }
            11.toByte() -> {
                    val toastBuilderVar = target as ToastBuilder
                    val view = toastBuilderVar.contentView()
                    if (view != null) {
                        // The hide animation is started, and the view is removed from the
                        // container right away rather than when the animation ends.
                        val anim = AnimationUtils.loadAnimation(toastBuilderVar.context, R.anim.popup_hide)
                        view.startAnimation(anim)
                        val parent = toastBuilderVar.container
                        if (parent != null) {
                            parent.removeView(view)
                        }
                    }
            }

            12.toByte() -> {
                val swipeRefreshLayoutVar = target as SwipeRefreshLayout
                swipeRefreshLayoutVar.l()
            }

            19.toByte() -> {
                TelnoTec.a(target as RemoteConfigHandler)
            }

            else -> {
                // Every kind not matched above lands here and needs a WorkItem target.
                val work = target as WorkItem
                (work.executor as SerialExecutor).submit(WorkRunnable(work, 5.toByte()))
            }
        }

    }

}
