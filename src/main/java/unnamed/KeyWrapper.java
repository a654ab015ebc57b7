/*
 * Gives a Rect2 key value identity, so two wrappers with equal keys compare equal and hash alike.
 */
package unnamed;

public final class KeyWrapper extends KeyBase {
   public final Rect2 key;

   public KeyWrapper(Rect2 key) {
      this.key = key;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (other instanceof KeyWrapper) {
         KeyWrapper wrapper = (KeyWrapper)other;
         // Both equals and hashCode call through the key, so a null key throws
         // NullPointerException.
         if (this.key.equals(wrapper.key)) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final int hashCode() {
      return this.key.hashCode();
   }
}
