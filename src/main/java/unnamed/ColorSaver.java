/*
 * Implements a two-argument function whose behavior is chosen by mode. SAVER (mode 0) turns a
 * ColorValue's packed long into a value a SaverScope can store. UNSAVER holds mode 1 and takes the
 * other branch.
 */
package unnamed;

import androidx.compose.runtime.saveable.SaverScope;

public final class ColorSaver implements dg1 {
   public static final ColorSaver SAVER;
   public static final ColorSaver UNSAVER;
   public final byte mode;

   static {
      // The two shared instances differ only in the mode byte that invoke switches on.
      SAVER = new ColorSaver((byte)0);
      UNSAVER = new ColorSaver((byte)1);
   }

   public ColorSaver(byte mode) {
      this.mode = mode;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      byte mode = this.mode;
      Object result;
      switch (mode) {
         case 0:
            SaverScope scope = (SaverScope)first;
            long packed = ((ColorValue)second).value;
            Object saved;
            // A packed value of 16 is stored as false instead of an ARGB int.
            if (packed == 16L) {
               saved = Boolean.FALSE;
            } else {
               // Any other packed value becomes a boxed ARGB Integer computed by
               // CoroutineHelpers.toArgb.
               saved = Integer.valueOf(CoroutineHelpers.toArgb(packed));
            }

            result = saved;
            break;
         default:
            SaveableValue receiver = (SaveableValue)first;
            SaveableValue value = (SaveableValue)second;
            throw null;
      }

      return result;
   }
}
