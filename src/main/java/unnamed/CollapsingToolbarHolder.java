/*
 * Wraps a single CollapsingToolbarLayout reference so it can be passed around as one object.
 */
package unnamed;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class CollapsingToolbarHolder {
    public final CollapsingToolbarLayout toolbar;

    public CollapsingToolbarHolder(CollapsingToolbarLayout toolbar) {
        this.toolbar = toolbar;
    }
}
