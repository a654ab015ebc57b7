/*
 * Action that, when run, calls update on its target shape context for mode 0 and invalidate for
 * every other mode value.
 */
package unnamed;

public final class ActionRunnable2 implements Action {
   public final ShapeContext target;
   public final byte mode;

   public ActionRunnable2(ShapeContext target, byte mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void run() {
      switch(this.mode) {
         case 0:
            this.target.update();
            return;
         default:
            this.target.invalidate();
      }
   }
}
