/*
 * Tests whether two integer ranges intersect.
 */
package unnamed;

public abstract class Intervals {
    public static final int initialValue = 0;

    static {
        new TextValue(null, "");
    }

    public static final boolean overlaps(int i, int i2, int i3, int i4) {
        // Ranges are [i,i2) and [i3,i4); e.g. (2,5,4,8) gives 2<8 and 4<5, so true.
        return (i == i2 | i3 == i4) & (i == i3) | (i < i4 & i3 < i2);
    }
}
