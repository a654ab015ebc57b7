/*
 * Callbacks for showing a view, reporting float progress, and hiding a view.
 */
package unnamed;

import android.view.View;

public interface AnimationCallbacks {
    void onShow(final View view);

    void onProgress(final float progress);

    void onHide(final View view);
}
