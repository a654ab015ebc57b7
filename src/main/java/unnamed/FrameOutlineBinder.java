/*
 * Installs a FrameOutlineProvider that wraps this object on the given frame as soon as the binder
 * is constructed.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

public final class FrameOutlineBinder extends ViewOutlineProvider2 {
    public FrameOutlineBinder(FrameLayout frame) {
        applyOutlineProvider(frame);
    }

    private void applyOutlineProvider(View view) {
        view.setOutlineProvider(new FrameOutlineProvider(this));
    }
}
