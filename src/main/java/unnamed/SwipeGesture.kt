/*
 * Matches horizontal flings on a view against registered one-way swipes. A GestureGroup holds the
 * SwipeGesture entries. Gestures.attach feeds the view's touch events to a GestureDetector whose
 * fling handler works out the direction and pointer count, then calls each matching entry's
 * listener with the entry itself.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

enum class SwipeDirection { LEFT, RIGHT }

/** A one-way horizontal swipe; [listener] gets the gesture when it is recognised. */
class SwipeGesture(val context: Context) {
    var direction = SwipeDirection.LEFT
    var listener: ((Any?) -> Unit)? = null
    var pointerCount = 1
    var tag = ""
    var group: GestureGroup? = null
}

/** The gestures watched on one set of views. */
class GestureGroup(val kind: Int) {
    val listeners = ArrayList<SwipeGesture>()
}

object Gestures {
    /** Reports each horizontal fling on [view] to the group's gestures of that direction. */
    @SuppressLint("ClickableViewAccessibility")
    fun attach(view: View, group: GestureGroup) {
        val detector = GestureDetector(view.context, object : GestureDetector.SimpleOnGestureListener() {
            // Returning true on down makes onTouchEvent report the gesture as handled, so the view
            // keeps receiving the rest of it and a fling can be detected.
            override fun onDown(e: MotionEvent) = true
            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // Mostly vertical flings are ignored; for example, velocityX 300 with velocityY
                // 900 returns false.
                if (e1 == null || abs(velocityX) < abs(velocityY)) return false
                // Direction comes from positions, not from the sign of the velocity; an unchanged
                // x counts as RIGHT.
                val direction = if (e2.x < e1.x) SwipeDirection.LEFT else SwipeDirection.RIGHT
                // Only entries whose pointerCount equals the pointers in the final event fire; the
                // default of 1 matches one-finger flings.
                group.listeners.filter { it.direction == direction && e2.pointerCount == it.pointerCount }.forEach { it.listener?.invoke(it) }
                return true
            }
        })
        // Replaces any touch listener on the view, and when the detector returns true the view's
        // own onTouchEvent is skipped.
        view.setOnTouchListener { _, event -> detector.onTouchEvent(event) }
    }
}
