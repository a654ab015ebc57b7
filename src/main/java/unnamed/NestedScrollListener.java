/*
 * Adds to NestedScrollParent a pre-scroll callback taking deltas, consumed amounts, a type and an
 * output array.
 */
package unnamed;

import android.view.View;

public interface NestedScrollListener extends NestedScrollParent {
    public void onNestedPreScroll(final View target, final int dx, final int dy, final int consumedX, final int consumedY, final int type, final int[] consumed);
}
