/*
 * Holds one shared FormBodyBuilder made once from five fixed short keys.
 */
package unnamed;

public abstract class FieldKeys {
    public static final FormBodyBuilder KEYS = FormBodyBuilder.of("nm", "p", "s", "hd", "d");
}
