/*
 * An abstract base for helpers that measure a layout manager's children along one axis, plus
 * default event hooks. create returns an AxisOrientationHelper for orientation 0 or 1 and passes
 * any other value to an invalid-argument error. Subclasses supply the decorated start, end and
 * size of child views, the padding, the total space and child offsetting along their axis. The two
 * constructors give host and rect different contents: one takes a layout manager with a fresh Rect
 * and mode Integer.MIN_VALUE, the other a given mode and two strings. Every on... hook throws
 * IllegalStateException, so a subclass that can receive an event must override that hook.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public abstract class OrientationHelper {
  public final Object host;
  public final Object rect;

  public static OrientationHelper create(RecyclerLayoutManager layout, int orientation) {
    switch (orientation) {
      case 0:
        return new AxisOrientationHelper(layout, (byte) 0);
      case 1:
        return new AxisOrientationHelper(layout, (byte) 1);
      default:
        Errors.throwIllegalArgument("invalid orientation");
        return null;
    }
  }

  public abstract int getDecoratedStart(View view);

  public abstract int getDecoratedEnd(View view);

  public abstract int getDecoratedMeasurement(View view);

  public abstract int getDecoratedMeasurementInOther(View view);

  public abstract int getEndAfterPadding();

  public abstract int getEndPadding();

  public abstract int getMarginEnd(View view);

  public abstract int getMarginStart(View view);

  public abstract void offsetChildren(int amount);

  public abstract int getStartAfterPadding();

  public abstract int getStartPadding();

  public abstract int getTotalSpace();

  public abstract int getModeStart();

  public abstract int getModeEnd();

  public OrientationHelper(RecyclerLayoutManager layoutManager) {
    this.mode = Integer.MIN_VALUE;
    this.rect = new Rect();
    this.host = layoutManager;
  }

  public OrientationHelper(int mode, String host, String rect) {
    this.mode = mode;
    this.host = host;
    this.rect = rect;
  }

  public int mode;

  public void onInvalidate(Receiver event) {
    // getClass works as a null check, so a null event throws NullPointerException before the
    // IllegalStateException.
    event.getClass();
    throw new IllegalStateException("NOP delegate should never be called");
  }

  public void onSettle(Receiver event) {
    event.getClass();
    throw new IllegalStateException("NOP delegate should never be called");
  }

  public void onScroll(Receiver event) {
    event.getClass();
    throw new IllegalStateException("NOP delegate should never be called");
  }

  public FlingResult onFling(Receiver event) {
    event.getClass();
    throw new IllegalStateException("NOP delegate should never be called");
  }

  public void onRelease(Receiver event) {
    event.getClass();
    throw new IllegalStateException("NOP delegate should never be called");
  }

  public void onReset(Receiver event) {
    event.getClass();
    throw new IllegalStateException("NOP delegate should never be called");
  }

  public void onPreLayout(Receiver event) {
    event.getClass();
    throw new IllegalStateException("NOP delegate should never be called");
  }
}
