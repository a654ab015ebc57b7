/*
 * Pairs a Bitmap with an integer rotation so one method can return both.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapResult {
    public final int rotation;
    public final Bitmap bitmap;

    public BitmapResult(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        this.rotation = rotation;
    }
}
