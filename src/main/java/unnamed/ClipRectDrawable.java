/*
 * Draws its shape everywhere except inside a rectangle kept in its ClipRectState; an empty
 * rectangle means no clipping at all. setClipBounds redraws only when a coordinate really changes.
 * mutate swaps in a new state built from the current one.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class ClipRectDrawable extends ShapeHolder {
   public static final int DEFAULT_FLAGS;
   public ClipRectState state;

   static {
      DEFAULT_FLAGS = 0;
   }

   public ClipRectDrawable(ShapeHolderState shapeState) {
      super(shapeState);
      this.state = (ClipRectState) shapeState;
   }

   // Draws everything except the area inside the clip rectangle.
   @Override
   public final void drawShape(Canvas canvas) {
      if (this.state.rect.isEmpty()) {
         super.drawShape(canvas);
      } else {
         // save and restore wrap the clip so it does not stay on the canvas for later drawing.
         canvas.save();
         canvas.clipOutRect(this.state.rect);
         super.drawShape(canvas);
         canvas.restore();
      }

   }

   @Override
   public final Drawable mutate() {
      this.state = new ClipRectState(this.state);
      return this;
   }

   public final void setClipBounds(float left, float top, float right, float bottom) {
      RectF rect = this.state.rect;
      // When all four values match, the method returns without invalidating, so repeated calls
      // with the same bounds cause no redraw.
      if (left != rect.left || top != rect.top || right != rect.right || bottom != rect.bottom) {
         rect.set(left, top, right, bottom);
         this.invalidateSelf();
      }

   }
}
