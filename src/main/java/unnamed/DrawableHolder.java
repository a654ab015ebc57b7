/*
 * Contract for holding a Drawable: one call takes a drawable and returns one, another reads it.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableHolder {

    Drawable applyDrawable(final Drawable p0);

    Drawable getDrawable();
}
