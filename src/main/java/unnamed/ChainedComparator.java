/*
 * Orders two objects by a series of key extractors applied in turn. Each extractor maps both
 * objects to Comparable keys, and the first extractor whose keys compare unequal decides the
 * result.
 */
package unnamed;

import java.util.Comparator;

public final class ChainedComparator implements Comparator {
    public final DismissProgressListener[] comparators;

    public ChainedComparator(DismissProgressListener[] comparators) {
        this.comparators = comparators;
    }

    @Override
    public final int compare(Object a, Object b) {
        // Returns 0 when every key pair compares equal or the array is empty; a key that is not
        // Comparable throws ClassCastException.
        for (DismissProgressListener comparator : this.comparators) {
            Comparable key1 = (Comparable) comparator.invoke(a);
            Comparable key2 = (Comparable) comparator.invoke(b);
            int result = CommonUtils.compareNullable(key1, key2);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }
}
