/*
 * Gathers longs in a growable array, with size counting how many are in use. setCount only ensures
 * capacity, doubling as needed, and getTag returns a trimmed copy wrapped as a LongArrayTag.
 */
package unnamed;

import java.util.Arrays;

public final class LongArrayBuilder extends Counter2 {
    public long[] elements;
    public int size;

    @Override
    public final Object getTag() {
        long[] jArr = this.elements;
        int i = this.size;
        // Copies only the first size elements, so later writes to elements do not reach the tag.
        return new LongArrayTag(Arrays.copyOf(jArr, i));
    }

    // grows the backing array so it can hold at least i elements
    @Override
    public final void setCount(int i) {
        long[] jArr = this.elements;
        if (jArr.length < i) {
            // A length of 4 needing 6 grows to 8, and needing 10 grows to 10. An empty array
            // doubles to 0, so it grows straight to i.
            int length = jArr.length << 1;
            if (i >= length) {
                length = i;
            }
            this.elements = Arrays.copyOf(jArr, length);
        }
    }

    @Override
    public final int getCount() {
        return this.size;
    }
}
