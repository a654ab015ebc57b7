/*
 * Presents a mutable List view over the window [offset, offset+size) of an array owned by a root
 * ListStorage. Reads index straight into elements. Writes pass up the parentList chain until they
 * reach the root, and each level on the way adjusts its own size and modCount. Every access first
 * compares this view's modCount with the root's and throws a concurrent-modification error if they
 * differ. Nested views share one root and one array, and each view stores an absolute offset.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class BoundedSubList extends MutableListBase implements RandomAccess, Serializable {
    /**
     * Null for a view made directly on the root; otherwise mutations are forwarded to this parent
     * so that its size stays correct as well.
     */
    public final BoundedSubList parentList;
    public final ListStorage root;
    /**
     * The same array object as the root's. It is re-read after inserts and is read and written
     * directly by get and set.
     */
    public Object[] elements;
    /**
     * Absolute index in elements of this view's first element, not an index relative to the
     * parent.
     */
    public final int offset;
    public int size;

    @Override
    public final ListIterator listIterator() {
        return this.listIterator(0);
    }

    @Override
    public final boolean add(Object obj) {
        checkMutable();
        checkForComodification();
        // Inserts at the absolute end of the window, offset+size, which lands in the middle of the
        // root when the view does not reach the root's end.
        insertOne(this.offset + this.size, obj);
        return true;
    }

    @Override
    public final boolean addAll(Collection collection) {
        collection.getClass();
        checkMutable();
        checkForComodification();
        int size = collection.size();
        insertAll(this.offset + this.size, collection, size);
        // Returns true only when the collection was non-empty; its size is read once, before the
        // insert.
        return size > 0;
    }

    @Override
    public final Object[] toArray() {
        checkForComodification();
        Object[] objArr = this.elements;
        int i = this.size;
        int i2 = this.offset;
        // Copies only the window; for example, offset 2 and size 3 copy elements[2..5).
        return ArrayUtils.copyRange(i2, i + i2, objArr);
    }

    public BoundedSubList(Object[] objArr, int i, int i2, BoundedSubList boundedSubList, ListStorage listStorage) {
        super(0);
        objArr.getClass();
        listStorage.getClass();
        this.elements = objArr;
        this.offset = i;
        this.size = i2;
        this.parentList = boundedSubList;
        this.root = listStorage;
        // Starts in step with the root so that checkForComodification passes until the root's
        // count changes without this view.
        this.modCount = ListStorage.getModCount(listStorage);
    }

    public static final int getModCount(BoundedSubList list) {
        return list.modCount;
    }

    @Override
    public final void add(int i, Object obj) {
        checkMutable();
        checkForComodification();
        ListCompanion.Companion.getClass();
        // Allows i == size, which inserts at the view's end.
        ListPreconditions.checkPositionIndex(i, this.size);
        insertOne(this.offset + i, obj);
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        collection.getClass();
        checkMutable();
        checkForComodification();
        ListCompanion.Companion.getClass();
        ListPreconditions.checkPositionIndex(i, this.size);
        int size = collection.size();
        insertAll(this.offset + i, collection, size);
        return size > 0;
    }

    public final void insertAll(int i, Collection collection, int i2) {
        // Bumped before delegating so this view's counter moves with the change it makes;
        // checkForComodification compares this counter with the root's.
        this.modCount++;
        BoundedSubList boundedSubList = this.parentList;
        if (boundedSubList != null) {
            boundedSubList.insertAll(i, collection, i2);
        } else {
            ListStorage listStorage = ListStorage.sharedStorage;
            this.root.insertAll(i, collection, i2);
        }
        // Re-read after the insert because the root may hold a different array once it has grown.
        // Without this, later get calls would read the old array.
        this.elements = this.root.elements;
        this.size += i2;
    }

    @Override
    public final void clear() {
        checkMutable();
        checkForComodification();
        // removeRange takes an absolute start and a count, so passing offset and size empties
        // exactly this window.
        removeRange(this.offset, this.size);
    }

    public final void insertOne(int i, Object obj) {
        this.modCount++;
        BoundedSubList boundedSubList = this.parentList;
        if (boundedSubList != null) {
            boundedSubList.insertOne(i, obj);
        } else {
            ListStorage listStorage = ListStorage.sharedStorage;
            this.root.insertOne(i, obj);
        }
        this.elements = this.root.elements;
        this.size++;
    }

    @Override
    public final boolean equals(Object obj) {
        checkForComodification();
        if (obj != this) {
            if (obj instanceof List) {
                List list = (List) obj;
                Object[] objArr = this.elements;
                int i = this.size;
                if (i == list.size()) {
                    for (int i2 = 0; i2 < i; i2++) {
                        // Element i of this view is elements[offset+i]; it is compared with
                        // list.get(i) using null-aware equality.
                        if (!Equality.areEqual(objArr[this.offset + i2], list.get(i2))) {
                            return false;
                        }
                    }
                    return true;
                }
            }
            // Non-lists, and lists of a different size, are unequal.
            return false;
        }
        return true;
    }

    public final void checkForComodification() {
        if (ListStorage.getModCount(this.root) != this.modCount) {
            Errors.throwConcurrentModification();
        }
    }

    @Override
    public final Object get(int i) {
        checkForComodification();
        ListCompanion.Companion.getClass();
        ListPreconditions.checkElementIndex(i, this.size);
        // The index is checked against the view's size, then shifted by offset; for example, with
        // offset 4, get(1) reads elements[5].
        return this.elements[this.offset + i];
    }

    @Override
    public final int getSize() {
        checkForComodification();
        return this.size;
    }

    public final void checkMutable() {
        if (!this.root.mutable) {
            return;
        }
        ThrowHelper.throwUnsupported();
    }

    @Override
    public final int hashCode() {
        checkForComodification();
        Object[] objArr = this.elements;
        int i = this.size;
        int i2 = 1;
        for (int i3 = 0; i3 < i; i3++) {
            Object obj = objArr[this.offset + i3];
            // Uses the same formula as List.hashCode, with null counting as 0; a view holding
            // Integers 1 and 2 gives 31*(31*1+1)+2 = 994.
            i2 = (i2 * 31) + (obj != null ? obj.hashCode() : 0);
        }
        return i2;
    }

    public final Object removeInternal(int i) {
        Object remove;
        // The index here is absolute, because removeAt has already added offset.
        this.modCount++;
        BoundedSubList boundedSubList = this.parentList;
        if (boundedSubList != null) {
            remove = boundedSubList.removeInternal(i);
        } else {
            ListStorage listStorage = ListStorage.sharedStorage;
            remove = this.root.removeInternal(i);
        }
        this.size--;
        return remove;
    }

    @Override
    public final int indexOf(Object obj) {
        checkForComodification();
        int i = this.size;
        for (int i2 = 0; i2 < i; i2++) {
            if (Equality.areEqual(this.elements[this.offset + i2], obj)) {
                return i2;
            }
        }
        return -1;
    }

    @Override
    public final boolean isEmpty() {
        checkForComodification();
        return this.size == 0;
    }

    @Override
    public final Iterator iterator() {
        return this.listIterator(0);
    }

    public final void removeRange(int i, int i2) {
        // An empty range leaves modCount unchanged, but the call still passes up to the root.
        if (i2 > 0) {
            this.modCount++;
        }
        BoundedSubList boundedSubList = this.parentList;
        if (boundedSubList != null) {
            boundedSubList.removeRange(i, i2);
        } else {
            ListStorage listStorage = ListStorage.sharedStorage;
            this.root.removeRange(i, i2);
        }
        this.size -= i2;
    }

    /**
     * Over the absolute range of i2 elements starting at i, z true keeps only elements found in
     * the collection (retainAll) and false drops them (removeAll). Returns how many elements went,
     * which each level subtracts from its size.
     */
    public final int batchRemove(int i, int i2, Collection collection, boolean z) {
        int batchRemove;
        BoundedSubList boundedSubList = this.parentList;
        if (boundedSubList != null) {
            batchRemove = boundedSubList.batchRemove(i, i2, collection, z);
        } else {
            ListStorage listStorage = ListStorage.sharedStorage;
            ListStorage listStorage2 = this.root;
            batchRemove = listStorage2.batchRemove(i, i2, collection, z);
        }
        // modCount moves only when something was removed, so a call that removes nothing is not
        // recorded as a change.
        if (batchRemove > 0) {
            this.modCount++;
        }
        this.size -= batchRemove;
        return batchRemove;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        checkForComodification();
        // Scans from the last element backwards, so the first hit is the highest matching index.
        for (int i = this.size - 1; i >= 0; i--) {
            if (Equality.areEqual(this.elements[this.offset + i], obj)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator(int i) {
        checkForComodification();
        ListCompanion.Companion.getClass();
        ListPreconditions.checkPositionIndex(i, this.size);
        // Position size is allowed and gives an iterator that starts past the last element.
        return new BoundedListIterator(this, i);
    }

    @Override
    public final boolean remove(Object obj) {
        checkMutable();
        checkForComodification();
        // Removes only the first match.
        int indexOf = indexOf(obj);
        if (indexOf >= 0) {
            removeAt(indexOf);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        collection.getClass();
        checkMutable();
        checkForComodification();
        return batchRemove(this.offset, this.size, collection, false) > 0;
    }

    @Override
    public final Object removeAt(int i) {
        checkMutable();
        checkForComodification();
        ListCompanion.Companion.getClass();
        ListPreconditions.checkElementIndex(i, this.size);
        return removeInternal(this.offset + i);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        collection.getClass();
        checkMutable();
        checkForComodification();
        return batchRemove(this.offset, this.size, collection, true) > 0;
    }

    @Override
    public final Object set(int i, Object obj) {
        checkMutable();
        checkForComodification();
        ListCompanion.Companion.getClass();
        ListPreconditions.checkElementIndex(i, this.size);
        Object[] objArr = this.elements;
        int i2 = this.offset + i;
        Object obj2 = objArr[i2];
        // Writes into the shared array without touching modCount or size, so the comodification
        // check of other views on the same root still passes.
        objArr[i2] = obj;
        return obj2;
    }

    @Override
    public final List subList(int i, int i2) {
        ListCompanion.Companion.getClass();
        // For example, offset 3 with subList(1, 4) gives a view at offset 4 and size 3 whose
        // parent is this view.
        ListPreconditions.checkRangeIndexes(i, i2, this.size);
        return new BoundedSubList(this.elements, this.offset + i, i2 - i, this, this.root);
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        objArr.getClass();
        checkForComodification();
        int length = objArr.length;
        int i = this.size;
        Object[] objArr2 = this.elements;
        int i2 = this.offset;
        // An array that is too small is replaced by a new one of the same runtime component type,
        // holding just the window.
        if (length < i) {
            Object[] copyOfRange = Arrays.copyOfRange(objArr2, i2, i + i2, objArr.getClass());
            copyOfRange.getClass();
            return copyOfRange;
        }
        ArrayUtils.copyInto(objArr2, 0, objArr, i2, i + i2);
        int i3 = this.size;
        // When the given array is longer, the slot after the last element is set to null, as the
        // List.toArray contract asks.
        if (i3 < objArr.length) {
            objArr[i3] = null;
        }
        return objArr;
    }

    @Override
    public final String toString() {
        checkForComodification();
        return UploadListenerBase.formatRange(this.elements, this.offset, this.size, this);
    }
}
