/*
 * Wraps a ProgressRange, with equality decided by the range alone; DEFAULT wraps a freshly built
 * ProgressRange.
 */
package unnamed;

public final class ProgressBarRangeInfo {
    public static final ProgressBarRangeInfo DEFAULT = new ProgressBarRangeInfo(new ProgressRange());
    public final ProgressRange range;

    public ProgressBarRangeInfo(ProgressRange range) {
        this.range = range;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ProgressBarRangeInfo) && this.range.equals(((ProgressBarRangeInfo) obj).range);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // A constant hash keeps equal instances hashing alike, whatever their ranges contain.
        return 0;
    }

    @Override // java.lang.Object
    public final String toString() {
        // The text always reports current 0.0 and steps 0; only the range part varies.
        return "ProgressBarRangeInfo(current=0.0, range=" + this.range + ", steps=0)";
    }
}
