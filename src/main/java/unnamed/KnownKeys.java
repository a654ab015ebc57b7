/*
 * Holds one shared FormBodyBuilder made from three fixed keys.
 */
package unnamed;

public abstract class KnownKeys {
    public static final FormBodyBuilder KNOWN_KEYS;
    static {
        KNOWN_KEYS = FormBodyBuilder.of("nm", "mm", "hd");
    }
}
