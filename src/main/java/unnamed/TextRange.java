/*
 * Immutable value holding a range packed into one long; equality and hash use only that long.
 */
package unnamed;

public final class TextRange {
    public static final int START = 0;

    public static final long ZERO;
    public final long packedValue;

    static {
        ZERO = SerialKind2.packRange(0, 0);
    }

    public TextRange(long packedValue) {
        this.packedValue = packedValue;
    }

    public static String format(long packed) {
        // The high 32 bits are passed as the first value and the low 32 bits as the second, with
        // the prefix, separator and suffix.
        return TextFormatUtils.formatPair((int) (packed >> 32), (int) (packed & 4294967295L), "TextRange(", ", ", ")");
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof TextRange) && this.packedValue == ((TextRange) obj).packedValue;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return format(this.packedValue);
    }
}
