package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * A DrawerLayout whose f reports a lock mode from drawerState, whatever activeType is passed.
 * Locked and closed gives LOCK_MODE_LOCKED_CLOSED, locked and open gives LOCK_MODE_LOCKED_OPEN,
 * and anything unlocked gives LOCK_MODE_UNLOCKED.
 */
public final class LockableDrawerLayout extends DrawerLayout {
  @Override
  public final int f(int activeType) {
    if (drawerState.locked && drawerState.closed) {
      return LOCK_MODE_LOCKED_CLOSED;
    } else if (drawerState.locked && !drawerState.closed) {
      return LOCK_MODE_LOCKED_OPEN;
    } else {
      return LOCK_MODE_UNLOCKED;
    }
  }

  /**
   * Must be set before f is called, since f reads it without a null check.
   */
  public DrawerState drawerState;

  public LockableDrawerLayout(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }
}
