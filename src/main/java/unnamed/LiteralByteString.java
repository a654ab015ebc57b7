/*
 * Byte sequence that views length bytes of an array starting at offset, keeping the caller's array
 * rather than a copy. The constructor checks the window against the array. substring narrows it
 * into a new view over the same array, and byteAt, writeTo and partialHash add offset before
 * indexing. equalsRange compares this sequence's bytes with the start of another sequence directly
 * when the other is array-backed, and otherwise lets the other side do the comparison.
 */
package unnamed;

public final class LiteralByteString extends ByteSequence {
    public final byte[] bytes;
    public final int length;
    public final int offset;

    public LiteralByteString(byte[] data, int offset, int length) {
        ByteSequence.checkRange(offset, offset + length, data.length);
        this.bytes = data;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final void copyPrefixTo(int count, byte[] target) {
        // Copies the first count bytes of the view to the start of target; count is not checked
        // against length here.
        System.arraycopy(this.bytes, this.offset, target, 0, count);
    }

    @Override
    public final boolean equalsRange(ByteSequence other) {
        boolean isArray = other instanceof ArrayByteSequence;
        if (isArray || (other instanceof LiteralByteString)) {
            int size = other.size();
            int i = this.length;
            // This view must fit within the other sequence, so a length of 5 against a size of 3
            // throws.
            if (i > size) {
                throw new IllegalArgumentException("Length too large: " + i + i);
            } else if (i > other.size()) {
                throw new IllegalArgumentException(StringUtils.builderOf(
                        i, "Ran off end of other: 0, ", ", ").append(other.size()).toString());
            } else {
                byte[] data = this.bytes;
                int start = this.offset;
                if (isArray) {
                    // An ArrayByteSequence is compared from its index 0, and a LiteralByteString
                    // from its own offset.
                    return ByteSequence.rangeEquals(data, start, ((ArrayByteSequence) other).bytes, 0, i);
                }
                if (other instanceof LiteralByteString) {
                    LiteralByteString literalByteString = (LiteralByteString) other;
                    return ByteSequence.rangeEquals(data, start, literalByteString.bytes, literalByteString.offset, i);
                }
                return other.substring(0, i).equals(substring(start, i + start));
            }
        }
        // For other sequence types, the comparison is delegated to the other sequence, with this
        // one as the argument.
        return other.equalsRange(this);
    }

    @Override
    public final byte byteAt(int i) {
        // Indexes are relative to the view, so byteAt(0) reads bytes[offset].
        return this.bytes[this.offset + i];
    }

    @Override
    public final int partialHash(int h, int count) {
        return HashUtils.partialHash(h, this.bytes, this.offset, count);
    }

    @Override
    public final ByteSequence substring(int begin, int end) {
        // The result of checkRange becomes the new length; for example, begin 2 and end 5 on a
        // view at offset 10 give 3 bytes starting at array index 12.
        int size = ByteSequence.checkRange(begin, end, this.length);
        if (size == 0) {
            // An empty range returns the shared EMPTY sequence instead of a new view.
            return ByteSequence.EMPTY;
        }
        return new LiteralByteString(this.bytes, this.offset + begin, size);
    }

    @Override
    public final void writeTo(ByteOutput output) throws ByteOutputException {
        byte[] data = this.bytes;
        int start = this.offset;
        int count = this.length;
        output.write(data, start, count);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
