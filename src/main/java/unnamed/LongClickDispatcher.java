/*
 * Long-click listener that passes the item and index at the adapter's current position to the grid
 * adapter's onShare callback.
 */
package unnamed;

import android.view.View;

public final class LongClickDispatcher implements View.OnLongClickListener
{
    public final au3 adapter;
    public final MediaGridAdapter holder;
    
    public LongClickDispatcher(final au3 adapter, final MediaGridAdapter holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    
    @Override
    public final boolean onLongClick(final View view) {
        final int c = this.adapter.c();
        // Positions below zero skip onShare, yet true is still returned, so the long click counts
        // as consumed either way.
        if (c > -1) {
            final MediaGridAdapter holder = this.holder;
            holder.onShare.invoke(holder.getItem(c), c);
        }
        return true;
    }
}
