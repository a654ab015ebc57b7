/*
 * Set of the keys of a HashKeyMap, which holds the map by reference, so changes through either
 * object show in both. Membership, size, clearing and single removal go straight to the map. Bulk
 * operations check that the map is mutable before deferring to the base class, and add reports
 * success when addKey returns a non-negative index.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

public final class HashKeySet extends AbstractCollectionBase implements Serializable {

    /**
     * Shared empty set, backed by HashKeyMap.EMPTY.
     */
    public static final HashKeySet EMPTY = new HashKeySet(HashKeyMap.EMPTY);

    public final HashKeyMap map;

    public HashKeySet(final HashKeyMap map) {
        super(0);
        map.getClass();
        this.map = map;
    }

    public HashKeySet() {
        super(0);
        this.map = new HashKeyMap();
    }

    @Override
    public final boolean add(final Object element) {
        return this.map.addKey(element) >= 0;
    }

    @Override
    public final boolean addAll(final Collection elements) {
        elements.getClass();
        // Mutability is checked before delegating, whatever elements holds, so an immutable map is
        // caught here rather than depending on how the base class iterates.
        this.map.checkIsMutable();
        return super.addAll(elements);
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(final Object element) {
        return this.map.containsKey(element);
    }

    @Override
    public final int getSize() {
        return this.map.size;
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new HashKeyMapIterator(this.map, (byte) 1);
    }

    @Override
    public final boolean remove(final Object element) {
        this.map.checkIsMutable();
        // A negative index from findKey means the key is absent, so remove returns false and
        // leaves the map unchanged.
        final int index = this.map.findKey(element);
        if (index < 0) {
            return false;
        } else {
            this.map.removeKeyAt(index);
            return true;
        }
    }

    @Override
    public final boolean removeAll(final Collection elements) {
        elements.getClass();
        this.map.checkIsMutable();
        return super.removeAll(elements);
    }

    @Override
    public final boolean retainAll(final Collection elements) {
        elements.getClass();
        this.map.checkIsMutable();
        return super.retainAll(elements);
    }
}
