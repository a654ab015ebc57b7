/*
 * Holds one String whose equality, hash code and string form stand for the wrapper, so two
 * wrappers of equal text act as the same map key.
 */
package unnamed;

public final class StringWrapper {
   public final String value;

   public StringWrapper(String value) {
      super();
      this.value = value;
   }

   @Override
   public boolean equals(Object other) {
      if (!(other instanceof StringWrapper)) {
         return false;
      }

      String otherValue = ((StringWrapper)other).value;
      return Intrinsics.areEqual(this.value, otherValue);
   }

   @Override
   public int hashCode() {
      return this.value.hashCode();
   }

   @Override
   public String toString() {
      return this.value;
   }
}
