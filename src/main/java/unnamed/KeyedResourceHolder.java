/*
 * Pairs a jo2 key with a LongSparseArray of values; both references are fixed at construction.
 */
package unnamed;

import androidx.collection.LongSparseArray;

public final class KeyedResourceHolder {
    public final jo2 key;
    public final LongSparseArray values;

    public KeyedResourceHolder(jo2 key, LongSparseArray values) {
        this.key = key;
        this.values = values;
    }
}
