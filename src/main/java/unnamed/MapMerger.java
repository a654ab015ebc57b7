/*
 * Merges the second map into the first, copying the first beforehand if it is not marked mutable,
 * and returns the first unchanged when the second is empty.
 */
package unnamed;

import java.util.AbstractMap;

public final class MapMerger {
    public static MergeableMap merge(Object obj, Object obj2) {
        MergeableMap mergeableMap = (MergeableMap) obj;
        AbstractMap abstractMap = (MergeableMap) obj2;
        if (abstractMap.isEmpty()) {
            return mergeableMap;
        }
        if (!mergeableMap.mutable) {
            mergeableMap = mergeableMap.copy();
        }
        mergeableMap.prepareWrite();
        if (!abstractMap.isEmpty()) {
            mergeableMap.putAll(abstractMap);
        }
        return mergeableMap;
    }
}
