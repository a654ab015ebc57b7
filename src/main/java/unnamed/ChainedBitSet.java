/*
 * Stores a growable sequence of bits as a linked chain of 64-bit words: index i lives in this word
 * when i < 64, and otherwise in next at i - 64. Writes, and get() past the end, allocate further
 * words through ensureNext(), while clear() and countBitsBefore() stop at the last existing word.
 * insert() and remove() shift all later bits by one position, carrying the bit that crosses a word
 * boundary into or out of the next word.
 */
package unnamed;

public final class ChainedBitSet {
    public final byte kind;
    public long bits;
    public Object next;

    public ChainedBitSet() {
        this.kind = 0;
        this.bits = 0;
    }

    /**
     * The kind 1 form holds a t73 in next rather than a chained word, and toString() reports it
     * through Object.toString().
     */
    public ChainedBitSet(t73 source) {
        this.kind = 1;
        this.next = source;
        this.bits = 0x40000;
    }

    public final void clear(int i) {
        if (i >= 64) {
            ChainedBitSet next = (ChainedBitSet) this.next;
            if (next != null) {
                next.clear(i - 64);
                return;
            }
            return;
        }
        this.bits &= ~(1L << i);
    }

    /**
     * Counts set bits at indexes below i across the chain. For example, i = 70 adds this word's
     * full popcount to next.countBitsBefore(6). With no next word, any i >= 64 counts this word
     * only.
     */
    public final int countBitsBefore(int i) {
        ChainedBitSet next = (ChainedBitSet) this.next;
        if (next == null) {
            long j = this.bits;
            if (i >= 64) {
                return Long.bitCount(j);
            }
            return Long.bitCount(j & ((1L << i) - 1));
        } else if (i < 64) {
            return Long.bitCount(this.bits & ((1L << i) - 1));
        } else {
            return next.countBitsBefore(i - 64) + Long.bitCount(this.bits);
        }
    }

    public final void ensureNext() {
        if (((ChainedBitSet) this.next) == null) {
            this.next = new ChainedBitSet();
        }
    }

    public final boolean get(int i) {
        if (i >= 64) {
            ensureNext();
            return ((ChainedBitSet) this.next).get(i - 64);
        }
        return (this.bits & (1L << i)) != 0;
    }

    /**
     * Example: for bits 0b101, insert(1, true) keeps bit 0, shifts the rest up to 0b1000, then
     * sets bit 1, giving 0b1011.
     */
    public final void insert(int i, boolean z) {
        if (i >= 64) {
            ensureNext();
            ((ChainedBitSet) this.next).insert(i - 64, z);
        } else {
            long j = this.bits;
            boolean z2 = (j & Long.MIN_VALUE) != 0;
            long j2 = (1L << i) - 1;
            this.bits = (j & j2) | ((~j2) & j) << 1;
            if (z) {
                set(i);
            } else {
                clear(i);
            }
            // The old bit 63 is carried into position 0 of next. An existing next is shifted even
            // when the carry is 0, so later words stay aligned.
            if (z2 || ((ChainedBitSet) this.next) != null) {
                ensureNext();
                ((ChainedBitSet) this.next).insert(0, z2);
            }
        }
    }

    public final boolean remove(int i) {
        if (i >= 64) {
            ensureNext();
            return ((ChainedBitSet) this.next).remove(i - 64);
        }
        long j = 1L << i;
        long j2 = this.bits;
        boolean z = (j2 & j) != 0;
        long j3 = j2 & (~j);
        this.bits = j3;
        long j4 = j - 1;
        // Bits above i move down one place. rotateRight acts as a plain shift here because the
        // masked value has bit i and all lower bits clear. Example: 0b1011 with remove(1) returns
        // true and leaves 0b101.
        this.bits = (j4 & j3) | Long.rotateRight((~j4) & j3, 1);
        ChainedBitSet next = (ChainedBitSet) this.next;
        if (next != null) {
            // Next's bit 0 fills the freed bit 63, then next is shifted down in turn.
            if (next.get(0)) {
                set(63);
            }
            ((ChainedBitSet) this.next).remove(0);
        }
        return z;
    }

    public final void reset() {
        this.bits = 0;
        ChainedBitSet next = (ChainedBitSet) this.next;
        if (next != null) {
            next.reset();
        }
    }

    public final void set(int i) {
        if (i >= 64) {
            ensureNext();
            ((ChainedBitSet) this.next).set(i - 64);
            return;
        }
        this.bits |= 1L << i;
    }

    /**
     * Prints the highest word first, separated by "xx". Long.toBinaryString drops leading zeros,
     * so the printed word widths vary.
     */
    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                if (((ChainedBitSet) this.next) == null) {
                    return Long.toBinaryString(this.bits);
                }
                return ((ChainedBitSet) this.next).toString() + "xx" + Long.toBinaryString(this.bits);
            default:
                return super.toString();
        }
    }
}
