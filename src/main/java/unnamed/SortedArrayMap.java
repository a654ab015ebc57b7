/*
 * Map whose entries live in a plain array that is sorted lazily. Readers such as size, equals,
 * hashCode and entrySet call ensureSorted first. ensureSorted sorts the first count slots under
 * the instance lock and may lower count. Mutators call checkMutable, which rejects changes once
 * immutable is set.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class SortedArrayMap extends AbstractMap {
    public Object[] elements = null;
    public volatile SortedEntrySet entrySetView;
    public int count = 0;
    public boolean immutable = false;
    /**
     * Volatile so the unlocked check in ensureSorted sees a sort completed by another thread.
     */
    public volatile boolean sorted = true;
    public static final int INITIAL_SIZE = 0;

    public final void checkKeyComparable() {
        // last >>> 1 is the midpoint index: count 5 gives 2.
        int last = this.count - 1;
        if (last >= 0) {
            RuntimeHelpers.castCheck(this.elements[last >>> 1]);
            throw null;
        }
    }

    public final void checkMutable() {
        if (!this.immutable) {
            return;
        }
        ThrowHelper.throwUnsupported();
    }

    public final void ensureCapacity(int myCapacity) {
        // The first allocation gets at least 16 slots.
        if (this.elements == null || this.elements.length == 0) {
            this.elements = new Object[Math.max(16, myCapacity)];
            return;
        }
        if (myCapacity <= this.elements.length) {
            return;
        }
        if (!this.sorted) {
            ensureSorted();
            if (myCapacity <= this.elements.length) {
                return;
            }
        }
        Object[] objArr = this.elements;
        // Grows by half: length 16 becomes 24. If that is still too small, the requested size is
        // used.
        int length = objArr.length >> 1;
        int length2 = objArr.length + length;
        // Comparing by subtraction keeps the checks correct even if length + length/2 overflows to
        // a negative value.
        if (length2 - myCapacity < 0) {
            length2 = myCapacity;
        }
        // Caps the size at 2147483639, just under Integer.MAX_VALUE.
        if (length2 - 2147483639 > 0) {
            length2 = 2147483639;
        }
        this.elements = Arrays.copyOf(objArr, length2);
    }

    public final void ensureSorted() {
        // An immutable or already sorted map needs no work.
        if (this.immutable || this.sorted) {
            return;
        }
        synchronized (this) {
            // Re-checked under the lock, because another thread may have sorted between the first
            // check and acquiring it.
            if (this.sorted) {
                return;
            }
            int count = this.count;
            // Zero or one element is already in order.
            if (count <= 1) {
                return;
            }
            // Natural-order sort of just the occupied slots.
            Arrays.sort(this.elements, 0, count);
            int i = 0;
            for (int i2 = 0; i2 < this.count; i2++) {
                Object[] elements = this.elements;
                RuntimeHelpers.castCheck(elements[i2]);
                if (i > 0) {
                    RuntimeHelpers.castCheck(elements[i - 1]);
                    throw null;
                }
                elements[i] = null;
                i++;
            }
            // When compaction leaves fewer entries, count drops and the tail is nulled so stale
            // slots hold no references.
            if (i < this.count) {
                this.count = i;
                Object[] objArr = this.elements;
                Arrays.fill(objArr, i, objArr.length, (Object) null);
            }
            // Set only after sorting and compaction finish, so readers never see a partially
            // sorted array as sorted.
            this.sorted = true;
        }
    }

    @Override
    public final void clear() {
        checkMutable();
        if (this.count != 0) {
            // The array is dropped entirely, so the next ensureCapacity allocates a fresh 16-slot
            // array. An empty map is left as is but still must be mutable.
            this.elements = null;
            this.count = 0;
            this.sorted = true;
        }
    }

    @Override
    public final boolean containsKey(Object key) {
        if (key == null) {
            ensureSorted();
            checkKeyComparable();
        } else {
            ThrowHelper.throwClassCast();
        }
        return false;
    }

    @Override
    public final Set entrySet() {
        // Sorted before the view is handed out. The view is created once and cached.
        ensureSorted();
        if (this.entrySetView == null) {
            this.entrySetView = new SortedEntrySet(this, (byte) 0);
        }
        return this.entrySetView;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SortedArrayMap)) {
            // Other map types fall back to AbstractMap's entry-by-entry comparison.
            return super.equals(obj);
        }
        SortedArrayMap other = (SortedArrayMap) obj;
        ensureSorted();
        // Both maps are sorted first, so equal maps hold equal elements at the same indices and a
        // positional scan suffices.
        int i = this.count;
        other.ensureSorted();
        if (i != other.count) {
            return false;
        }
        Object[] objArr = this.elements;
        Object[] objArr2 = other.elements;
        for (int i2 = 0; i2 < i; i2++) {
            if (!objArr[i2].equals(objArr2[i2])) {
                return false;
            }
        }
        return true;
    }

    public final SortedEntry firstEntry() {
        ensureSorted();
        if (this.count <= 0) {
            throw new ArrayIndexOutOfBoundsException(0);
        }
        RuntimeHelpers.castCheck(this.elements[0]);
        return null;
    }

    @Override
    public final Object get(Object key) {
        if (key == null) {
            ensureSorted();
            checkKeyComparable();
        } else {
            ThrowHelper.throwClassCast();
        }
        return null;
    }

    @Override
    public final int hashCode() {
        ensureSorted();
        int count = this.count;
        int i = 0;
        for (int i2 = 0; i2 < count; i2++) {
            // A sum of element hashes is independent of order.
            i += this.elements[i2].hashCode();
        }
        return i;
    }

    @Override
    public final boolean isEmpty() {
        // Reads count without sorting, while size() sorts first because compaction can lower
        // count.
        return this.count == 0;
    }

    @Override
    public final Object put(Object key, Object value) {
        if (key == null) {
            checkMutable();
            throw null;
        }
        throw new ClassCastException();
    }

    @Override
    public final void putAll(Map map) {
        checkMutable();
        int count = this.count;
        if (map instanceof SortedArrayMap) {
            SortedArrayMap other = (SortedArrayMap) map;
            // Reserves room for both maps before copying.
            ensureCapacity(count + other.count);
            int i = this.count;
            if (i < other.count + i) {
                other.elements[0].getClass();
                ThrowHelper.throwClassCast();
            }
            return;
        }
        ensureCapacity(map.size() + count);
        Iterator it = map.entrySet().iterator();
        if (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (entry.getKey() == null) {
                entry.getValue();
                checkMutable();
                throw null;
            }
            ThrowHelper.throwClassCast();
        }
    }

    @Override
    public final Object remove(Object key) {
        checkMutable();
        ensureSorted();
        if (key == null) {
            checkKeyComparable();
        } else {
            ThrowHelper.throwClassCast();
        }
        return null;
    }

    @Override
    public final int size() {
        ensureSorted();
        return this.count;
    }
}
