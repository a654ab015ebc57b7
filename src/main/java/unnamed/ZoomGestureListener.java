/*
 * Dispatches gesture-detector callbacks to one of three behaviors chosen by the byte kind. Kind 0
 * drives a GestureCropImageView through double-tap zoom and scroll panning, kind 1 only records
 * the double-tap touch-down in a TouchState, and kind 2 drives a ZoomImageView's taps, fling, long
 * press, panning and swipe-to-dismiss. The target is cast on every call, so it must match the
 * kind. Each callback a kind does not handle falls through to the SimpleOnGestureListener default.
 * Kind 2 needs the view's scroller and scale detector to be set before gestures arrive.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.OverScroller;

import com.obratia.xtudrandroid.classes.ZoomImageView;
import com.yalantis.ucrop.view.GestureCropImageView;

import java.util.WeakHashMap;

public final class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Selects the branch in every callback; any value other than 0, 1 or 2 gets only the default
     * behavior.
     */
    public final byte kind;
    public final Object target;

    public ZoomGestureListener(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                GestureCropImageView gestureCropImageView = (GestureCropImageView) this.target;
                float doubleTapTargetScale = gestureCropImageView.getDoubleTapTargetScale();
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                // The target scale is capped at the view's maximum. For example, current 1.0,
                // target 3.0 and max 2.5 give a delta of 1.5, ending at 2.5 around the tap point.
                if (doubleTapTargetScale > gestureCropImageView.getMaxScale()) {
                    doubleTapTargetScale = gestureCropImageView.getMaxScale();
                }
                float currentScale = gestureCropImageView.getCurrentScale();
                // The runnable takes the start scale and the delta, not the end scale. After it is
                // posted, control falls through to the default result instead of returning true.
                gestureCropImageView.post(gestureCropImageView.mZoomImageToPositionRunnable = new ZoomAnimationRunnable(gestureCropImageView, currentScale, doubleTapTargetScale - currentScale, x, y));
                break;
            case 2:
                // getClass() serves as a null check, so a null event throws NullPointerException
                // before the view is touched.
                motionEvent.getClass();
                ZoomImageView zoomImageView = (ZoomImageView) this.target;
                Matrix matrix = zoomImageView.transformMatrix;
                float[] fArr = zoomImageView.matrixValues;
                matrix.getValues(fArr);
                // Matrix value 0 is the x scale, and it is recorded as scaleAtDoubleTap before the
                // zoom changes it.
                zoomImageView.scaleAtDoubleTap = fArr[0];
                matrix.getValues(fArr);
                float f = fArr[0];
                float f2 = 1.0f;
                // Toggles the zoom: only an image at exactly scale 1.0 zooms to 1.75, and any
                // other scale, such as 1.75 or 1.3, returns to 1.0.
                if (f == 1.0f) {
                    f2 = 1.75f;
                }
                zoomImageView.zoomTo(f2, motionEvent.getX(), motionEvent.getY());
                return true;
        }
        return super.onDoubleTap(motionEvent);
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
        switch (this.kind) {
            case 1:
                // Masked action 0 is ACTION_DOWN, so only the second tap's touch-down sets the
                // flag and point; move and up events in the double tap are consumed without
                // change.
                if (motionEvent.getActionMasked() == 0) {
                    ((TouchState) this.target).doubleTapping = true;
                    ((TouchState) this.target).doubleTapPoint = new PointF(motionEvent.getX(), motionEvent.getY());
                }
                return true;
        }
        return super.onDoubleTapEvent(motionEvent);
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onDown(MotionEvent motionEvent) {
        switch (this.kind) {
            case 2:
                motionEvent.getClass();
                ZoomImageView zoomImageView = (ZoomImageView) this.target;
                // A new touch stops all motion in progress, namely the posted fling, the scroller
                // and the zoom animator. It also refreshes displayRect so that later scroll and
                // fling math starts from the image's current place.
                zoomImageView.removeCallbacks(zoomImageView.flingRunnable);
                OverScroller overScroller = zoomImageView.scroller;
                if (overScroller != null) {
                    overScroller.forceFinished(true);
                    RectF c = ZoomImageView.computeDisplayRect(zoomImageView);
                    if (c != null) {
                        zoomImageView.displayRect.set(c);
                    }
                    ValueAnimator valueAnimator = zoomImageView.zoomAnimator;
                    if (valueAnimator != null) {
                        valueAnimator.removeAllUpdateListeners();
                    }
                    ValueAnimator valueAnimator2 = zoomImageView.zoomAnimator;
                    if (valueAnimator2 != null) {
                        valueAnimator2.cancel();
                    }
                    return true;
                }
                // A missing scroller is reported, and then throw null raises NullPointerException.
                Checks.reportUninitialized("scroller");
                throw null;
        }
        return super.onDown(motionEvent);
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        switch (this.kind) {
            case 2:
                motionEvent2.getClass();
                ZoomImageView zoomImageView = (ZoomImageView) this.target;
                ScrollRunnable scrollRunnable = zoomImageView.flingRunnable;
                RectF rectF = zoomImageView.displayRect;
                // Flinging only works while zoomed in; at a zoom of 1.0 or less the fling is
                // declined.
                if (zoomImageView.getCurrentZoom() <= 1.0f) {
                    return false;
                }
                // The scroll range is the part of the image that lies outside the view. For
                // example, a 1500-wide rect in a 1000-wide view allows x from 0 to 500.
                int width = (int) (rectF.width() - zoomImageView.viewWidth);
                int height = (int) (rectF.height() - zoomImageView.viewHeight);
                // The start position is the negated rect offset, so a left edge at -200 starts the
                // scroller at x 200; velocities are negated to match that axis.
                scrollRunnable.lastX = -rectF.left;
                scrollRunnable.lastY = -rectF.top;
                OverScroller overScroller = zoomImageView.scroller;
                if (overScroller != null) {
                    overScroller.fling((int) scrollRunnable.lastX, (int) scrollRunnable.lastY, -((int) f), -((int) f2), 0, width, 0, height);
                    WeakHashMap viewMap = ViewSupport.viewMap;
                    zoomImageView.postOnAnimation(scrollRunnable);
                    return true;
                }
                Checks.reportUninitialized("scroller");
                throw null;
        }
        return super.onFling(motionEvent, motionEvent2, f, f2);
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final void onLongPress(MotionEvent motionEvent) {
        switch (this.kind) {
            case 2:
                motionEvent.getClass();
                ZoomImageView zoomImageView = (ZoomImageView) this.target;
                View.OnLongClickListener onLongClickListener = zoomImageView.longClickListener;
                if (onLongClickListener != null) {
                    onLongClickListener.onLongClick(zoomImageView);
                    return;
                }
                return;
            default:
                super.onLongPress(motionEvent);
                return;
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        switch (this.kind) {
            case 0:
                ((GestureCropImageView) this.target).postTranslate(-f, -f2);
                return true;
            case 2:
                motionEvent2.getClass();
                ZoomImageView zoomImageView = (ZoomImageView) this.target;
                float[] fArr = zoomImageView.matrixValues;
                Matrix matrix = zoomImageView.transformMatrix;
                RectF rectF = zoomImageView.displayRect;
                ScaleGestureDetector scaleGestureDetector = zoomImageView.scaleDetector;
                if (scaleGestureDetector == null) {
                    Checks.reportUninitialized("scaleDetector");
                    throw null;
                }
                // Scroll is ignored while a pinch is in progress, so scaling and panning do not
                // fight.
                if (!scaleGestureDetector.isInProgress()) {
                    float absX = Math.abs(f);
                    float absY = Math.abs(f2);
                    matrix.getValues(fArr);
                    if (fArr[0] <= 1.0f) {
                        // At scale 1.0 or below, a scroll only acts when swipe-to-dismiss is
                        // enabled and the drag is mostly vertical; it then moves the image
                        // vertically and marks a dismiss swipe.
                        if (zoomImageView.getSwipeToDismissEnabled() && absY > absX) {
                            zoomImageView.swipingToDismiss = true;
                            zoomImageView.translateBy(0.0f, f2, false);
                            ProgressCallback dismissProgressListener = zoomImageView.getDismissProgressListener();
                            matrix.getValues(fArr);
                            // Matrix value 5 is the y translation, so progress reaches 1 at a
                            // third of the view height. For example, a height of 900 and an offset
                            // of 150 report 0.5.
                            dismissProgressListener.invoke(Math.abs(fArr[5]) / (zoomImageView.viewHeight / 3.0f));
                        }
                    } else {
                        zoomImageView.translateBy(f, f2, false);
                    }
                    // Keep the parent from intercepting unless the image already sits at the edge in the scroll direction
                    boolean disallowIntercept = zoomImageView.getDisallowPagingWhenZoomed() || zoomImageView.swipingToDismiss || (absX > absY
                            ? (!(f > 0.0f) || rectF.right != zoomImageView.viewWidth) && (!(f < 0.0f) || rectF.left != 0.0f)
                            : (!(f2 > 0.0f) || rectF.bottom != zoomImageView.viewHeight) && (!(f2 < 0.0f) || rectF.top != 0.0f));
                    // For example, a mostly horizontal scroll with f > 0 while rectF.right equals
                    // viewWidth yields false, letting the parent intercept, unless paging is
                    // blocked while zoomed or a dismiss swipe is active.
                    ViewParent parent = zoomImageView.getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(disallowIntercept);
                    }
                    float touchSlop = zoomImageView.touchSlop;
                    // The scroll counts as consumed only past the touch slop. With a slop of 8,
                    // distances 3 and 10 return true, but 3 and 5 return false even though the
                    // image still moved.
                    if (absX > touchSlop || absY > touchSlop) {
                        return true;
                    }
                }
                return false;
            default:
                return super.onScroll(motionEvent, motionEvent2, f, f2);
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        switch (this.kind) {
            case 2:
                motionEvent.getClass();
                ZoomImageView zoomImageView = (ZoomImageView) this.target;
                View.OnClickListener onClickListener = zoomImageView.clickListener;
                // The confirmed single tap is consumed whether or not a click listener is set; the
                // detector delivers it only once no double tap can follow.
                if (onClickListener != null) {
                    onClickListener.onClick(zoomImageView);
                    return true;
                }
                return true;
        }
        return super.onSingleTapConfirmed(motionEvent);
    }
}
