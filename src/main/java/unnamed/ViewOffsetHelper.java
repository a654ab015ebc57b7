package unnamed;

import android.view.View;

/**
 * Holds a view with its layout position and offsets; every int starts at zero.
 */
public final class ViewOffsetHelper {
    public final View view;
    public int layoutTop;
    public int layoutLeft;
    public int tempTopBottomOffset;
    public int tempLeftRightOffset;
    public int offsetTop;
    public int offsetLeft;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }
}
