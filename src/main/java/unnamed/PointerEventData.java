/*
 * Immutable bundle of pointer changes, an event type narrowed to a byte and the source
 * MotionEvent; the constructor throws if the change list is empty.
 */
package unnamed;

import android.view.MotionEvent;

import java.util.ArrayList;

public final class PointerEventData {
   public final ArrayList changes;
   public final byte type;
   public final MotionEvent event;

   public PointerEventData(ArrayList changes, int type, MotionEvent event) {
      super();
      this.changes = changes;
      this.type = (byte)type;
      this.event = event;
      if (changes.isEmpty()) {
         Errors.fail("changes cannot be empty");
         throw null;
      }
   }
}
