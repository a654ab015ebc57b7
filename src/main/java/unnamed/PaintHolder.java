package unnamed;

import android.graphics.Paint;

/**
 * One Paint shared by every caller. Changing it affects all users.
 */
public abstract class PaintHolder {
    // Shared paint with anti-aliasing and bitmap filtering enabled.
    public static final Paint DEFAULT_PAINT = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
}
