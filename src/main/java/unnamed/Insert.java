/*
 * List operation that carries a new list; equality, hash code and string form all come from that
 * list, so two inserts holding equal lists compare equal.
 */
package unnamed;

import java.util.List;

public final class Insert extends ListOperation {
   public final List newList;

   public Insert(List newList) {
      this.newList = newList;
   }

   @Override
   public boolean equals(Object other) {
      return this == other ? true : other instanceof Insert && this.newList.equals(((Insert)other).newList);
   }

   @Override
   public int hashCode() {
      return this.newList.hashCode();
   }

   @Override
   public String toString() {
      return "Insert(newList=" + this.newList + ")";
   }
}
