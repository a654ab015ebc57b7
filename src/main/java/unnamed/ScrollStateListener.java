/*
 * Scroll listener whose empty override ignores every scroll state change.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollStateListener extends ScrollListenerBase {
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
    }
}
