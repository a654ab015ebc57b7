/*
 * Bundles two untyped operands and a kind code into one Runnable, so that one class can carry many
 * unrelated deferred jobs. run casts first and second to the types its kind expects and performs
 * that job, and a wrong pairing fails with a ClassCastException at run time. The largest branch
 * finishes a map snapshot: it stamps a logo and attribution onto the image, adds a centred
 * location pin to a copy, and caches that copy. It then hands the copy to matching image views and
 * a follow-up task before asking for the next snapshot. Any kind outside 0 to 14 falls to the
 * lifecycle-attach branch.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.giphy.sdk.analytics.models.Session
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.SendPrivateImageBottomSheetFragment
import com.telnotec.sdk.TelnoTec
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.LinkedList
import java.util.concurrent.CountDownLatch
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.maplibre.android.log.Logger
import org.maplibre.android.snapshotter.MapSnapshot
import org.maplibre.android.snapshotter.MapSnapshotter

/**
 * The meaning of first and second depends only on kind. kind is compared as a signed byte, so
 * negative values take the final else branch.
 */
class TaskRunnable3(
    val first: Any?,
    val second: Any?,
    val kind: Byte
) : Runnable {
    /**
     * Takes the Runnable first but stores it as second and o as first, which is the order expected
     * by the branches that cast second to Runnable (0, 9 and 14).
     */
    constructor(runnable: Runnable, o: Any?, b: Byte)
            : this(o, runnable, b)

    override fun run() {
        when (kind.toInt()) {
            0 -> {
                val e = first as TaskRunnable3?
                val f = second as Runnable?
                e?.run()
                f?.run()
            }
            1 -> {
                val e = first as MapSnapshotter
                val f = second as MapSnapshot
                // Only a snapshotter that still holds a pending request in d does any work.
                // Otherwise the snapshot is dropped, and nothing is cached or advanced.
                if (e.d != null) {
                    val h = f.bitmap
                    // The logo and attribution are drawn straight into the bitmap read from the
                    // snapshot above.
                    val canvas = android.graphics.Canvas(h)
                    val context = e.a
                    // Margin in pixels is the density truncated to an integer, then shifted left
                    // by two. For density 2.75 that is 2 shl 2 = 8. It is the logo's left and
                    // bottom offset and the text margin.
                    val i = (context.resources.displayMetrics.density.toInt() shl 2)
                    val drawable2 = context.resources.getDrawable(R.drawable.maplibre_logo_icon, null)
                    // Turns the logo drawable into a bitmap of its intrinsic size. A null drawable
                    // yields null, and the !! below turns that into a NullPointerException.
                    val bitmap2 = if (drawable2 != null) {
                        val width = drawable2.intrinsicWidth
                        val height = drawable2.intrinsicHeight
                        if (drawable2 is BitmapDrawable) {
                            // A BitmapDrawable without a bitmap ends the run through
                            // Preconditions3.fail and return, before anything is drawn, cached or
                            // cleared.
                            if (drawable2.bitmap == null) {
                                Preconditions3.fail("bitmap is null")
                                return
                            }
                            // Reuses the backing bitmap when it already has the intrinsic size;
                            // otherwise it scales it to that size.
                            if (width == drawable2.bitmap.width && height == drawable2.bitmap.height) {
                                drawable2.bitmap
                            } else {
                                Bitmap.createScaledBitmap(drawable2.bitmap, width, height, true)
                            }
                        } else {
                            val rect = drawable2.bounds
                            val left = rect.left
                            val top = rect.top
                            val right = rect.right
                            val bottom = rect.bottom
                            // Other drawables are rendered into a fresh ARGB_8888 bitmap. Their
                            // bounds are set to the intrinsic size only for the draw and then
                            // restored, so the drawable's own bounds are left as they were.
                            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                            drawable2.setBounds(0, 0, width, height)
                            drawable2.draw(android.graphics.Canvas(bitmap))
                            drawable2.setBounds(left, top, right, bottom)
                            bitmap
                        }
                    } else {
                        null
                    }
                    val bitmap3 = bitmap2!!
                    val displayMetrics = context.resources.displayMetrics
                    // Integer division happens before toFloat. A 1080 px wide screen over a 512 px
                    // snapshot gives 2.0, and a snapshot wider than the screen gives 0.0.
                    val j = (displayMetrics.widthPixels / h.width).toFloat()
                    val k = (displayMetrics.heightPixels / h.height).toFloat()
                    val l = bitmap3.width / j
                    val m = bitmap3.height / k
                    // Because l / bitmap3.width is 1 / j, n works out to 1 / max(j, k), and a zero
                    // ratio makes its term infinite so min picks the other. Example: a 1080 x 1920
                    // screen and a 512 x 512 snapshot give j = 2, k = 3 and n = 1/3.
                    val n = min(
                        l / bitmap3.width,
                        m / bitmap3.height
                    )
                    // Doubling and clamping keeps the logo between 60% and 100% of its size. n =
                    // 1/3 gives 0.667, n = 0.25 gives 0.6, and an infinite n gives 1.0.
                    val resizeCoefficient: Float = (n * 2.0f).coerceIn(0.6f, 1.0f)
                    // One matrix scales both the icon bitmap and the helmet bitmap by the same
                    // factor.
                    val matrix = Matrix()
                    matrix.postScale(resizeCoefficient, resizeCoefficient)
                    var createBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.maplibre_logo_helmet, null)
                    val createBitmap2 = Bitmap.createBitmap(
                        bitmap3,
                        0,
                        0,
                        bitmap3.width,
                        bitmap3.height,
                        matrix,
                        true
                    )
                    // The scaled helmet bitmap becomes logoSmall, while the scaled icon becomes
                    // logo.
                    createBitmap = Bitmap.createBitmap(
                        createBitmap,
                        0,
                        0,
                        createBitmap.width,
                        createBitmap.height,
                        matrix,
                        true
                    )
                    // Gets the full attribution view (false) and the short one (true) at the same
                    // scale. The placement checks below compare their measuredWidth.
                    val g = e.a(f, false, resizeCoefficient)
                    val h2 = e.a(f, true, resizeCoefficient)
                    val logoOffset = i.toFloat()

                    val snapshotOverlayLayout: SnapshotOverlayLayout = SnapshotOverlayLayout()
                    snapshotOverlayLayout.snapshot = h
                    snapshotOverlayLayout.logo = createBitmap2
                    snapshotOverlayLayout.logoSmall = createBitmap
                    snapshotOverlayLayout.textView = g
                    snapshotOverlayLayout.textViewShort = h2
                    snapshotOverlayLayout.margin = logoOffset

                    // Candidates are tried in this order, and the first that fits wins. The order
                    // is: full text with logo, short text with logo, full text with logoSmall,
                    // short text with logoSmall, full text alone, short text alone, and finally
                    // nothing. Type 3 never returns null, so the loop always ends with a result
                    // and the !! below cannot throw.
                    val placements = arrayOf(
                        PlacementCandidate(0.toByte()),
                        PlacementCandidate(1.toByte()),
                        PlacementCandidate(5.toByte()),
                        PlacementCandidate(6.toByte()),
                        PlacementCandidate(2.toByte()),
                        PlacementCandidate(4.toByte()),
                        PlacementCandidate(3.toByte()),
                    )

                    // Resolve placement using first-fit priority order.
                    var result: PlacementResult? = null
                    for (cand in placements) {
                        result = when (cand.type.toInt()) {
                            0 -> {
                                val logo = snapshotOverlayLayout.logo
                                val margin = snapshotOverlayLayout.margin
                                val textView = snapshotOverlayLayout.textView
                                // Required width is the text width plus three margins plus the
                                // logo width.
                                val width = textView.measuredWidth + margin + (margin * 2.0f + logo.width)
                                val snapshot = snapshotOverlayLayout.snapshot
                                // Full-text variants must fit within 80% of the snapshot width,
                                // computed in integers. For a 512 px snapshot this is 4096 / 10 =
                                // 409 px.
                                if (width <= (snapshot.width shl 3) / 10) {
                                    PlacementResult(
                                        logo,
                                        SnapshotOverlayLayout.calculateTextPosition(snapshot, textView, margin),
                                        false,
                                    )
                                } else {
                                    null
                                }
                            }
                            1 -> {
                                val logo = snapshotOverlayLayout.logo
                                val margin = snapshotOverlayLayout.margin
                                val textViewShort = snapshotOverlayLayout.textViewShort
                                val width = textViewShort.measuredWidth + margin + (margin * 2.0f + logo.width)
                                val snapshot = snapshotOverlayLayout.snapshot
                                // Short-text variants may use the whole snapshot width rather than
                                // 80%.
                                if (width <= snapshot.width) {
                                    PlacementResult(
                                        logo,
                                        SnapshotOverlayLayout.calculateTextPosition(snapshot, textViewShort, margin),
                                        true,
                                    )
                                } else {
                                    null
                                }
                            }
                            2 -> {
                                val textView = snapshotOverlayLayout.textView
                                val margin = snapshotOverlayLayout.margin
                                val snapshot = snapshotOverlayLayout.snapshot
                                // Text-only variants need the text width plus two margins, with no
                                // logo.
                                if (textView.measuredWidth + margin + margin <= (snapshot.width shl 3) / 10) {
                                    PlacementResult(
                                        null,
                                        SnapshotOverlayLayout.calculateTextPosition(snapshot, textView, margin),
                                        false,
                                    )
                                } else {
                                    null
                                }
                            }
                            3 -> PlacementResult(null, null, false)
                            4 -> {
                                val textViewShort = snapshotOverlayLayout.textViewShort
                                val margin = snapshotOverlayLayout.margin
                                val snapshot = snapshotOverlayLayout.snapshot
                                if (textViewShort.measuredWidth + margin + margin <= snapshot.width) {
                                    PlacementResult(
                                        null,
                                        SnapshotOverlayLayout.calculateTextPosition(snapshot, textViewShort, margin),
                                        true,
                                    )
                                } else {
                                    null
                                }
                            }
                            5 -> {
                                val logoSmall = snapshotOverlayLayout.logoSmall
                                val margin = snapshotOverlayLayout.margin
                                val textView = snapshotOverlayLayout.textView
                                val width = textView.measuredWidth + margin + (margin * 2.0f + logoSmall.width)
                                val snapshot = snapshotOverlayLayout.snapshot
                                if (width <= (snapshot.width shl 3) / 10) {
                                    PlacementResult(
                                        logoSmall,
                                        SnapshotOverlayLayout.calculateTextPosition(snapshot, textView, margin),
                                        false,
                                    )
                                } else {
                                    null
                                }
                            }
                            else -> {
                                // This check adds the width of logo, while the result it returns
                                // places logoSmall.
                                val logoWidth = snapshotOverlayLayout.logo.width.toFloat()
                                val margin = snapshotOverlayLayout.margin
                                val textViewShort = snapshotOverlayLayout.textViewShort
                                val width = textViewShort.measuredWidth + margin + (margin * 2.0f + logoWidth)
                                val snapshot = snapshotOverlayLayout.snapshot
                                if (width <= snapshot.width) {
                                    PlacementResult(
                                        snapshotOverlayLayout.logoSmall,
                                        SnapshotOverlayLayout.calculateTextPosition(snapshot, textViewShort, margin),
                                        true,
                                    )
                                } else {
                                    null
                                }
                            }
                        }
                        if (result != null) break
                    }
                    val renderResult = result!!
                    // The chosen variant's flag decides which of the two text views is drawn
                    // below.
                    snapshotOverlayLayout.shorterText = renderResult.flag
                    if (f.isShowLogo) {
                        val bitmap4 = f.bitmap
                        val bitmap5: Bitmap? = renderResult.bitmap
                        // The logo sits at the bottom-left: x is the margin, and y leaves i pixels
                        // between the logo's lower edge and the bitmap's bottom.
                        if (bitmap5 != null) {
                            canvas.drawBitmap(
                                bitmap5,
                                logoOffset,
                                (bitmap4.height - bitmap5.height - i).toFloat(),
                                null,
                            )
                        }
                    }

                    if (f.isShowAttribution) {
                        val point = renderResult.point
                        // With a null point, as variant 3 produces, no attribution is drawn. Only
                        // an error listing the attributions is logged.
                        if (point != null) {
                            // save and restore bracket the translation, so the canvas transform
                            // returns to the origin once the text is drawn.
                            canvas.save()
                            canvas.translate(point.x.toFloat(), point.y.toFloat())
                            if (snapshotOverlayLayout.shorterText) {
                                snapshotOverlayLayout.textViewShort.draw(canvas)
                            } else {
                                snapshotOverlayLayout.textView.draw(canvas)
                            }
                            canvas.restore()
                        } else {
                            val widthStr = f.bitmap.width
                            val heightStr = f.bitmap.height
                            var attr2 =
                                arrayUtils.join(
                                    63,
                                    f.attributions
                                )
                            Logger.e(
                                "Mbgl-MapSnapshotter",
                                "Could not generate attribution for snapshot size: " + widthStr + " x " + heightStr + ". You are required to provide your own attribution for the used sources: " + attr2,
                            )
                        }
                    }

                    // d holds the pending request as a pair of Context and MapSnapshotRequest, and
                    // the cache key comes from that request.
                    val cacheManager = e.d!!
                    val ctx = cacheManager.first as Context
                    val request = cacheManager.second as MapSnapshotRequest
                    val key = request.key

                    val cache = MapPreviewLoader.previewCache

                    // A mutable ARGB_8888 copy is taken because the pin is drawn into it. The
                    // cache and the views receive this copy.
                    val finalBitmap = f.bitmap
                        .copy(Bitmap.Config.ARGB_8888, true)

                    val drawableLoc = ctx.getDrawable(R.drawable.ic_location_on_red_24dp)

                    if (drawableLoc != null) {
                        // Pin size is 16% of the width. The bounds put 22/24 of the size above the
                        // centre and 2/24 below it. For a 512 px image, size is 81 and the bounds
                        // run from cx-40 to cx+40 and from cy-74 to cy+6.
                        val size = (finalBitmap.width * 0.16f).toInt()
                        val cx = finalBitmap.width / 2
                        val cy = finalBitmap.height / 2

                        drawableLoc.setBounds(
                            cx - size / 2,
                            cy - (size * 22 / 24),
                            cx + size / 2,
                            cy + (size * 2 / 24)
                        )
                        drawableLoc.draw(Canvas(finalBitmap))
                    }
                    cache.put(key, finalBitmap)

                    // Views are held weakly and may have been collected or rebound. Only views
                    // whose xt_mapa_clave tag still equals this key get the bitmap, so a view now
                    // tagged for another map is left alone.
                    for (ref in request.imageViews) {
                        val iv = (ref as WeakReference<*>).get() as ImageView?
                        if (iv != null && iv.getTag(R.id.xt_mapa_clave) == key) {
                            iv.setImageBitmap(finalBitmap)
                        }
                    }

                    // Passes the finished bitmap and the request to a SnapshotTask of kind 9 on
                    // the loader's executor.
                    MapPreviewLoader.executor.execute(
                        SnapshotTask(
                            ctx,
                            request,
                            finalBitmap,
                            9
                        )
                    )
                    // Asks for the next snapshot only after this result is cached and delivered.
                    // Clearing d afterwards makes any later callback on this snapshotter skip the
                    // check at the top.
                    MapPreviewLoader.startNextSnapshot(ctx)
                    e.d = null
                    e.e = null
                }
            }
            2 -> {
                val e = first as SessionHistory
                val f = second as Session
                val sessions = e.sessions as LinkedList<Any?>
                // A session that is already present stays where it is; the branch returns without
                // moving it to the front or saving.
                if (sessions.contains(f)) return
                sessions.addFirst(f)

                // New sessions go first. The list is trimmed while it holds more than 10 entries,
                // each time removing the entry CollectionUtils.pick returns, and only then saved.
                while (sessions.size > 10) {
                    val imageUploader = SessionPrefs.imageUploader
                    sessions.remove(CollectionUtils.pick(sessions))
                }

                e.save()
            }
            3 -> {
                val e = first as ListenerRegistry
                val f = second as Event
                // The listener list is copied under the lock and iterated outside it. Callbacks
                // therefore run without holding the lock, and changes to the listeners do not
                // disturb this loop.
                val h: MutableList<Any?> = synchronized(e.lock) {
                    ArrayList<Any?>(e.listeners)
                }

                val iterator = h.iterator()

                while (iterator.hasNext()) {
                    (iterator.next() as RegistryListener).onEvent(f, false)
                }
            }
            4 -> {
                val e = first as ReportDelayer
                val f = second as CountDownLatch

                // An Exception from the upload is swallowed, so the latch is counted down whether
                // the upload returns normally or throws one.
                try {
                    val h = e.h
                    val g = Priority.HIGHEST
                    // The delivery context is re-created at Priority.HIGHEST before it is handed
                    // to the uploader with argument 1.
                    val deliveryContext = (h.first as DeliveryContext).withPriority(g)
                    Manager.getInstance().uploader.upload(deliveryContext, 1)
                } catch (ignored: Exception) {
                    // Ignorar excepción
                }

                f.countDown()
            }
            5 -> {
                (first as TypefaceTarget).setTypeface(second as Typeface)
            }
            6 -> {
                val e = first as SendPrivateImageBottomSheetFragment
                val f = second as List<*>
                val h = e.isAdded
                // A fragment that is no longer added does nothing here: no images are shown and
                // the empty-state view is untouched.
                if (!h) return
                // Image display is launched on the main dispatcher within the fragment's
                // lifecycleScope, so it is cancelled along with that scope.
                e.lifecycleScope.launch(Dispatchers.Main) {
                    e.displayImages(f)
                }
                // For an empty list, the third binding view is made visible (0 is View.VISIBLE).
                // Nothing in this branch hides it for a non-empty list.
                if (f.isEmpty()) {
                    val binding = e.binding
                    val i = (binding.third as TextView)
                    i.visibility = 0
                }
            }
            7 -> {
                val e = first as EventDispatcher
                val f = second as WindowLayoutInfo2
                e.consumer.accept(f)
            }
            8 -> {
                val e = first as BloqueadoBinding
                val f = second as Command
                val d = e.holder as BindingHolder
                d.execute(f, 3)
            }
            9 -> {
                val f = second as Runnable
                val e = first as Releaser

                // release runs in finally, so it happens even when the wrapped Runnable throws.
                // That exception still propagates out of run.
                try {
                    f.run()
                } finally {
                    e.release()
                }
            }
            10 -> {
                val e = first as Reporter
                val f = second as ElementPair
                e.report(f.first, f.second)
            }
            11 -> {
                // first supplies the activity that hosts the toast, and second is the message text
                // shown for LENGTH_LONG.
                val f = first as ImageUploader
                Toast.makeText(
                    f.activity as FragmentActivity,
                    second as String,
                    Toast.LENGTH_LONG
                ).show()
            }
            12 -> {
                val e = first as FileManager
                val f = second as List<*>
                (e.publisher as Publisher).publish(e.key as String, f as List<MediaItem>)
            }
            13 -> {
                val e = first as ViewTagger
                val f = second as Array<View>
                // A key of -1 disables that step. Each view gets its own System.nanoTime call, so
                // stamps in one batch differ slightly. If both keys are equal, the clearing loop
                // runs second and leaves the tag null.
                if (e.timestampTagKey != -1) {
                    for (h in f) {
                        h.setTag(e.timestampTagKey, System.nanoTime())
                    }
                }

                if (e.clearTagKey != -1) {
                    for (h in f) {
                        h.setTag(e.clearTagKey, null)
                    }
                }
            }
            14 -> {
                // Passes the Runnable and then the Exception to TelnoTec.o, the reverse of how
                // they are stored in this task.
                TelnoTec.o(second as Runnable, first as Exception)
            }
            else -> {
                // Every other kind value reaches this branch, negatives included. A closed owner
                // ignores the lifecycle; otherwise the owner stores it and is added as its
                // observer.
                val e = first as RepositoryOwner
                val f = second as Lifecycle
                if (!e.closed) {
                    e.lifecycle = f
                    f.addObserver(e)
                }
            }
        }
    }
}
