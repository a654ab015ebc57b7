/*
 * Ties a fixed resource id to a DrawableSource, so callers can load or apply that drawable without
 * the id; both methods forward to the source with resId.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableHolder2 implements DrawableHolder {
    public final DrawableSource holder;
    public final int resId;

    public DrawableHolder2(DrawableSource drawableSource, int i) {
        this.holder = drawableSource;
        this.resId = i;
    }

    @Override // unnamed.DrawableHolder
    public final Drawable applyDrawable(Drawable drawable) {
        return this.holder.applyTo(this.resId, drawable);
    }

    @Override // unnamed.DrawableHolder
    public final Drawable getDrawable() {
        return this.holder.loadDrawable(this.resId);
    }
}
