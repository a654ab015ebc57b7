/*
 * Serializable wrapper for a char array whose hash follows the array's contents and whose equality
 * is decided by EqualityUtils.areEqual on the two arrays. A second constructor, used when
 * decoding, checks a presence mask and raises a missing-field error when the value field is
 * absent.
 */
package unnamed;

import java.util.Arrays;

public final class CharArrayValue implements SerializedValue {
    public static final CharArrayValueCompanion Companion = new CharArrayValueCompanion();
    public final char[] value;

    public CharArrayValue(char[] value) {
        this.value = value;
    }

    public CharArrayValue(int i, char[] chars) {
        // Bit 0 of the mask marks the value field as present in the decoded input.
        if (1 != (i & 1)) {
            SerializationErrors.throwMissingFieldException(i, 1, CharArrayValueSerializer.INSTANCE.getDescriptor());
            // Whether or not the helper returns, this path ends in an exception, so no instance is
            // built without the field.
            throw null;
        }
        this.value = chars;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CharArrayValue)) {
            return false;
        }
        CharArrayValue charArrayValue = (CharArrayValue) obj;
        if (!EqualityUtils.areEqual(this.value, charArrayValue.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {

        // Arrays.hashCode hashes the elements, so two instances holding distinct arrays with the
        // same chars get the same hash.
        return Arrays.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "CharArrayValue(value=" + Arrays.toString(this.value) + ")";
    }
}
