/*
 * Tracks the largest before and after extents seen for a grid layout item, reporting their sum as
 * its size and its before extent minus an alignment value as its offset.
 */
package unnamed;

import android.util.LogPrinter;
import android.view.View;

import androidx.gridlayout.widget.GridLayout;

public class Bounds {

    public int after;
    public int before;
    public int flags;

    public Bounds() {
        reset();
    }

    /**
     * When z is false and the flag bit with value 2 is set, a fixed 100000 is returned instead of
     * the sum.
     */
    public int getSize(boolean z) {
        if (!z) {
            LogPrinter logPrinter = GridLayout.l;
            if ((this.flags & 2) != 0) {
                return 100000;
            }
        }
        return this.before + this.after;
    }

    public int getSizeOffset(GridLayout gridLayout, View view, ArrayUtils2 arrayUtils2, int i, boolean z) {
        int i2 = this.before;
        int marker = LayoutModeCompat.marker;
        // The offset is the before extent minus the alignment value that arrayUtils2 reports for
        // the view at index i under the layout's current mode.
        return i2 - arrayUtils2.getAlignmentValue(view, i, gridLayout.getLayoutMode());
    }

    public void include(int i, int i2) {
        this.before = Math.max(this.before, i);
        this.after = Math.max(this.after, i2);
    }

    /**
     * Both extents start at Integer.MIN_VALUE, so the first include call always replaces them
     * through Math.max; flags restarts at 2.
     */
    public void reset() {
        this.before = Integer.MIN_VALUE;
        this.after = Integer.MIN_VALUE;
        this.flags = 2;
    }

    @Override
    public final String toString() {
        return "Bounds{before=" + this.before + ", after=" + this.after + '}';
    }
}
