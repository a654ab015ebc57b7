/*
 * Holds one shared EmptyTag constant, built from StringTypes.STRING twice and an empty string.
 */
package unnamed;

public abstract class DefaultValues {
    public static final EmptyTag EMPTY = new EmptyTag(StringTypes.STRING, StringTypes.STRING, "");
}
