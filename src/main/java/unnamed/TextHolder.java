/*
 * Holds one String, set at construction, as a subtype of gc.
 */
package unnamed;

public final class TextHolder extends gc {
   public final String text;

   public TextHolder(String text) {
      this.text = text;
   }
}
