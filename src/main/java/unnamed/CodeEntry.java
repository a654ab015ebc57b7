/*
 * An immutable record of a char code, a label, a byte type and int flags. The three-argument
 * constructor sets flags to -1. The casts keep only the low 16 and 8 bits.
 */
package unnamed;

public final class CodeEntry {

    public final char code;
    public final String label;
    public final byte type;
    public final int flags;

    public CodeEntry(int code, int type, int flags, String label) {
        this.label = label;
        this.code = (char) code;
        this.type = (byte) type;
        this.flags = flags;
    }

    public CodeEntry(String label, int code, int type) {
        this.label = label;
        this.code = (char) code;
        this.type = (byte) type;
        this.flags = -1;
    }
}
