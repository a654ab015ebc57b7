package unnamed;

/**
 * An immutable pairing of one element node with its key.
 */
public final class ElementPair {
   public final ElementNode element;
   public final ElementKey key;

   public ElementPair(ElementNode element, ElementKey key) {
      this.element = element;
      this.key = key;
   }
}
