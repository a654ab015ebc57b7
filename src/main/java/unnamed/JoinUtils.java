/*
 * Joins list elements into one string with a delimiter, and rethrows any failure as the same
 * throwable instead of wrapping it.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public abstract class JoinUtils {

   /**
    * The delimiter goes before every element except the first. CharSequence and null elements are
    * appended directly, and others go through String.valueOf. Example: "," with ["a", 1, null]
    * gives "a,1,null", because StringBuilder appends null as "null"; an empty list gives "".
    */
   public static String join(String conjunction, List<?> parts) {
      try {
         String delimiter = conjunction;
         List iterable = parts;
         StringBuilder builder = new StringBuilder();
         String prefix = "";
         String postfix = "";
         ((Appendable) builder).append((CharSequence) prefix);
         int count = 0;
         Iterator iterator = iterable.iterator();

         elements:
         while (true) {
            Object element;
            while (true) {
               if (!iterator.hasNext()) {
                  break elements;
               }

               element = iterator.next();
               ++count;
               if (count > 1) {
                  ((Appendable) builder).append((CharSequence) delimiter);
               }

               if (element != null && !(element instanceof CharSequence)) {
                  break;
               }

               ((Appendable) builder).append((CharSequence) element);
            }

            if (element instanceof Character) {
               ((Appendable) builder).append((char) (Character) element);
            } else {
               ((Appendable) builder).append((CharSequence) String.valueOf(element));
            }
         }

         ((Appendable) builder).append((CharSequence) postfix);
         String result = builder.toString();
         return result;
      } catch (Throwable thrown) {
         rethrowUnchecked(thrown);
         // Never reached, since rethrowUnchecked always throws; it only lets the catch block end
         // in a throw.
         throw new RuntimeException();
      }
   }

   public static final void throwUnsupported(String msg) {
      throw new UnsupportedOperationException(msg);
   }

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so it cannot fail, and the original throwable
      // propagates unchanged whether or not it is checked.
      throw (T) thrown;
   }
}
