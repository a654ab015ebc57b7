/*
 * Zooms and moves the image through its own view properties (pivot, scale and translation), not an
 * image matrix. Every touch goes to a scale detector and a gesture detector. A pinch scales about
 * its focus between 1 and 4, a double tap switches between 1 and 1.75, and a scroll pans when
 * zoomed or, at scale 1 and when enabled, drags the picture vertically. When the touch ends,
 * onTouchEvent undoes a dismiss drag and reports progress 0.
 */
package com.obratia.xtudrandroid.classes

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.abs

/**
 * Picture that zooms with a pinch or a double tap (1 ↔ 1.75) and pans while zoomed; at scale 1 a
 * vertical drag moves it away and reports the dismiss progress |dy| / (height / 3), and a release
 * brings it back.
 */
class ZoomImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var swipeToDismissEnabled = false
    private var dismissProgressListener: (Float) -> Unit = {}

    fun setSwipeToDismissEnabled(enabled: Boolean) {
        swipeToDismissEnabled = enabled
    }

    fun setDismissProgressListener(listener: (Float) -> Unit) {
        dismissProgressListener = listener
    }

    private fun zoomTo(scale: Float, x: Float, y: Float) {
        // Scaling about the touch point keeps that point still on screen. Back at scale 1, any pan
        // is cleared so the picture sits in place.
        pivotX = x; pivotY = y
        scaleX = scale; scaleY = scale
        if (scale == 1f) { translationX = 0f; translationY = 0f }
    }

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The detector's factor is relative to the previous event, so it is multiplied in; for
            // example, 3 × 1.5 = 4.5 is clamped to 4.
            zoomTo((scaleX * detector.scaleFactor).coerceIn(1f, 4f), detector.focusX, detector.focusY)
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true on down lets the detector go on to report scrolls and double taps.
        override fun onDown(e: MotionEvent) = true

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // Any scale other than exactly 1, such as 2.3 after a pinch, goes back to 1.
            zoomTo(if (scaleX == 1f) 1.75f else 1f, e.x, e.y)
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // Panning is skipped while a pinch is in progress so the two gestures do not compete.
            if (scaleDetector.isInProgress) return false
            if (scaleX <= 1f) {
                // At scale 1 only a vertical drag moves the picture, towards dismissing it.
                if (swipeToDismissEnabled && abs(distanceY) > abs(distanceX)) {
                    translationY -= distanceY
                    // A 200 px drag on a 900 px view gives 200 / 300 ≈ 0.67. The value goes above
                    // 1 once the drag passes a third of the height.
                    dismissProgressListener(abs(translationY) / (height / 3f))
                    // Stops the parent from taking over the rest of the drag.
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            } else {
                // Scroll distances are the previous position minus the current one, so they are
                // subtracted.
                translationX -= distanceX
                translationY -= distanceY
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            return true
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        if ((event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) &&
            scaleX <= 1f && translationY != 0f) {
            translationY = 0f
            dismissProgressListener(0f)
        }
        // Consuming every event lets both detectors see whole gestures.
        return true
    }
}
