/*
 * Pool of bitmaps whose reuse check passes only mutable, non-recycled bitmaps, and which clears
 * each bitmap before handing it out.
 */
package unnamed;

import android.graphics.Bitmap;

public final class MutableBitmapPool extends ResourcePool implements BitmapProvider {
   public MutableBitmapPool(TrimRegistry registry, PoolSettings settings, PoolStatsListener statsListener) {
      super(registry, settings, statsListener);
   }

   @Override
   public final Object obtain(BucketKey key) {
      Bitmap bitmap = (Bitmap)super.obtain(key);
      if (bitmap != null) {
         // Erasing to color 0 wipes the previous pixels, so callers get a fully transparent
         // bitmap.
         bitmap.eraseColor(0);
      }

      return bitmap;
   }

   @Override
   public final boolean isReusable(Object value) {
      Bitmap bitmap = (Bitmap) value;
      // eraseColor needs a mutable bitmap, and recycled bitmaps cannot be drawn.
      return !bitmap.isRecycled() && bitmap.isMutable();
   }
}
