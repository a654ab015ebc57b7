/*
 * Immutable record pairing a name with an integer code.
 */
package unnamed;

public final class CodedName extends BaseRecord {
    public final String name;
    public final int code;

    public CodedName(String name, int code) {
        this.name = name;
        this.code = code;
    }
}
