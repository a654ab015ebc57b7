/*
 * Holds a constant set of seven HTTP status codes, built once when the class loads.
 */
package unnamed;

import java.util.Set;

public final class AllowedStatusCodes implements Defaults2 {
   public static final Set CODES;

   static {
      CODES = ArrayUtils.toSet(new Integer[]{300, 301, 404, 405, 410, 414, 501});
   }
}
