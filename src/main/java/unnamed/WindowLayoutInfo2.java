/*
 * Wraps a list of display features and takes equality, hash code and text from that list. equals
 * needs the other object's class to be exactly WindowLayoutInfo2 and the two lists to be equal.
 * toString joins the features with ", " between fixed prefix and suffix strings.
 */
package unnamed;

import java.util.List;

public final class WindowLayoutInfo2 {
   public final List displayFeatures;

   public WindowLayoutInfo2(List displayFeatures) {
      this.displayFeatures = displayFeatures;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if (this == other) {
         return true;
      } else {
         boolean same;
         if (other != null && WindowLayoutInfo2.class.equals(other.getClass())) {
            WindowLayoutInfo2 info = (WindowLayoutInfo2)other;
            same = this.displayFeatures.equals(info.displayFeatures);
         } else {
            same = false;
         }

         if (!same) {
            result = false;
         }

         return result;
      }
   }

   @Override
   public final int hashCode() {
      return this.displayFeatures.hashCode();
   }

   @Override
   public final String toString() {
      return CollectionUtils.joinToString(this.displayFeatures, ", ", "WindowLayoutInfo{ DisplayFeatures[", "] }", null, 56);
   }
}
