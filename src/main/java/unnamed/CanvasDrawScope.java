/*
 * Fills a rectangle with a lazily created fill paint on the canvas held in shared draw state.
 * Density and font scale are read from the same state.
 */
package unnamed;

import android.graphics.Paint;
import android.os.Build;

public final class CanvasDrawScope implements DrawScopeBase {
   public final ChangePasswordState drawContext;
   public PaintHolder fillPaint;
   public final DrawState state;

   /**
    * A new scope starts with the default density, left-to-right direction, an empty canvas and
    * zero size, so later setup must replace the canvas before drawing shows anything.
    */
   public CanvasDrawScope() {
      Density density = ViewFinder.DEFAULT_DENSITY;
      DrawState drawState = new DrawState();
      drawState.density = density;
      drawState.layoutDirection = LayoutDirection.Ltr;
      drawState.canvas = DrawStyleDefaults.EMPTY;
      drawState.size = 0L;
      this.state = drawState;
      this.drawContext = new ChangePasswordState(this);
   }

   @Override
   public final float getDensity() {
      return this.state.density.getDensity();
   }

   @Override
   public final float getFontScale() {
      return this.state.density.getFontScale();
   }

   @Override
   public final ChangePasswordState getDrawContext() {
      return this.drawContext;
   }

   @Override
   public final void fillRect(long size) {
      PathSink canvas = this.state.canvas;
      // The size is packed as two float bit patterns: high 32 bits for width and low 32 bits for
      // height. For example, width 100f and height 50f draw from 0,0 to 100,50.
      float left = Float.intBitsToFloat(0);
      float top = Float.intBitsToFloat(0);
      float right = Float.intBitsToFloat(0) + Float.intBitsToFloat((int)(size >> 32));
      float bottomBase = Float.intBitsToFloat(0);
      float bottom = Float.intBitsToFloat((int)(size & 0xffffffffL)) + bottomBase;
      PaintHolder paint = this.fillPaint;
      // The fill paint is built once and then reused by every later call.
      if (paint == null) {
         paint = Owner.createPaint();
         ((Paint)paint.internalPaint).setStyle(Paint.Style.FILL);
         this.fillPaint = paint;
      }
      Paint internal = (Paint)paint.internalPaint;
      // color as a packed long: read natively on API 29+, shifted from the int color before
      if (!ColorValues.areEqual(Build.VERSION.SDK_INT >= 29 ? PaintApi29.INSTANCE.getColorLong(internal) : (long)internal.getColor() << 32, 0L)) {
         // Each property is written only when it differs, so a reused paint skips redundant setter
         // calls.
         paint.setColor(0L);
      }
      if (paint.blendMode != 3) {
         paint.setBlendMode(3);
      }
      if (!internal.isFilterBitmap()) {
         internal.setFilterBitmap(true);
      }
      canvas.drawRect(left, top, right, bottom, paint);
   }
}
