/*
 * Holds two packed text-unit values, one for the first line and one for the following lines;
 * equality compares both through TextUnit.rawEquals and printing renders both through
 * TextUnit.rawToString.
 */
package unnamed;

public final class TextIndent {
   public final long firstLine;
   public final long restLine;

   public TextIndent(long firstLine, long restLine) {
      this.firstLine = firstLine;
      this.restLine = restLine;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         boolean equal;
         if (other instanceof TextIndent) {
            TextIndent indent = (TextIndent)other;
            equal = TextUnit.rawEquals(this.firstLine, indent.firstLine);
            if (equal) {
               equal = TextUnit.rawEquals(this.restLine, indent.restLine);
               if (equal) {
                  return true;
               }
            }
         }

         equal = false;
         return equal;
      }
   }

   @Override
   public int hashCode() {
      // Combines the two raw longs as hash(firstLine) * 31 + hash(restLine); for firstLine 1 and
      // restLine 2 this gives 1 * 31 + 2 = 33, so swapping the fields usually changes the hash.
      int hash = Long.hashCode(this.firstLine);
      return Long.hashCode(this.restLine) + hash * 31;
   }

   @Override
   public String toString() {
      // Yields TextIndent(firstLine=…, restLine=…) with each value in its TextUnit.rawToString
      // form.
      StringBuilder builder = new StringBuilder("TextIndent(firstLine=");
      String text = TextUnit.rawToString(this.firstLine);
      builder = builder.append(text).append(", restLine=");
      text = TextUnit.rawToString(this.restLine);
      return builder.append(text).append(')').toString();
   }
}
