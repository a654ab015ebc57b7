/*
 * Adds drag tracking to the gesture base. startTracking marks a drag and obtains a
 * VelocityTracker, the touch handler feeds it movements, and stopTracking captures velocities,
 * recycles the tracker and resets. A drag ends, and its event is consumed, on cancel or when a
 * pointer lifts and fewer than maxPointers remain. pendingStop defers a stop to the start of the
 * next event.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import java.util.HashSet;
import java.util.Set;

public abstract class DragTrackingLayout extends GestureDetectorBase {

  public DragTrackingLayout(Context context, ConversationItemBinding binding) {
    super(context, binding);
  }

  public float xVelocity, yVelocity;
  public boolean dragging, pendingStop;
  public final Set excluded = createExcludedSet();

  public VelocityTracker velocityTracker;

  public HashSet createExcludedSet() {
    return ExcludedViewsHolder.EMPTY;
  }

  public void stopTracking() {
    this.dragging = false;
    if (velocityTracker != null) {
      // A unit of 1000 gives pixels per second. The values stay in xVelocity and yVelocity after
      // the tracker is recycled and nulled, so the next startTracking obtains a fresh one.
      velocityTracker.computeCurrentVelocity(1000);
      this.xVelocity = velocityTracker.getXVelocity();
      this.yVelocity = velocityTracker.getYVelocity();
      velocityTracker.recycle();
      velocityTracker = null;
    }
    reset();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    final int action = event.getActionMasked();
    switch (action) {
      case (MotionEvent.ACTION_DOWN):
      case (MotionEvent.ACTION_POINTER_DOWN):
      case (MotionEvent.ACTION_POINTER_UP):
      case (MotionEvent.ACTION_CANCEL):
        // Down, pointer-down, pointer-up and cancel reset the base state before the base handler
        // sees the event.
        reset();
    }

    if (pendingStop) {
      pendingStop = false;
      reset();
      stopTracking();
    }

    if (velocityTracker != null) {
      velocityTracker.addMovement(currentEvent);
    }
    boolean result = super.onTouchEvent(event);

    switch (action) {
      case (MotionEvent.ACTION_POINTER_UP):
      case (MotionEvent.ACTION_UP):
        // This check runs after super has handled the event, so pointers already reflects the
        // lift. Returning true replaces the base result and consumes the event.
        if (pointers.size() < maxPointers() && dragging) {
          stopTracking();
          return true;
        }
        break;

      case (MotionEvent.ACTION_CANCEL):
        if (dragging) {
          stopTracking();
          return true;
        }
    }

    return result;
  }

  public final void startTracking() {
    this.dragging = true;
    // A live tracker is reused, so repeated starts within one drag keep their samples.
    if (velocityTracker == null) {
      velocityTracker = VelocityTracker.obtain();
    }
  }
}
