/*
 * Tests a value against a fixed operand. It returns a boxed Boolean from GapComposer.e in mode 0
 * and from LinkComposer.c in any other mode.
 */
package unnamed;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.LinkComposer;

public final class ComposerPredicate implements DismissProgressListener {
   public final byte mode;
   public final Object operand;

   public ComposerPredicate(Object operand, byte mode) {
      this.mode = mode;
      this.operand = operand;
   }

   @Override
   public final Object invoke(Object value) {
      byte mode = this.mode;
      Object operand = this.operand;
      switch (mode) {
         case 0:
            return Boolean.valueOf(GapComposer.e(operand, value));
         default:
            return Boolean.valueOf(LinkComposer.c(operand, value));
      }
   }
}
