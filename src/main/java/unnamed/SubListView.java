/*
 * Read-only window of length elements starting at offset within a parent list. It shares the
 * parent's backing array and maps indices by adding offset.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

public final class SubListView extends ReadOnlyList {
    public final ReadOnlyList parent;
    public final transient int length;
    public final transient int offset;

    public SubListView(ReadOnlyList parentList, int i, int i2) {
        this.parent = parentList;
        this.offset = i;
        this.length = i2;
    }

    @Override
    public final Object[] internalArray() {
        return this.parent.internalArray();
    }

    @Override
    public final int endIndex() {
        // Bounds are absolute positions in the shared array. A parent start of 2, offset 3 and
        // length 4 give the range 5 to 9.
        return this.parent.startIndex() + this.offset + this.length;
    }

    @Override
    public final int startIndex() {
        return this.parent.startIndex() + this.offset;
    }

    @Override
    public final Object get(int i) {
        // Indices are checked against this window's length, not the parent's size.
        CoroutineHelpers.checkElementIndex(i, this.length);
        return this.parent.get(i + this.offset);
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final ReadOnlyList subList(int fromIndex, int toIndex) {
        CoroutineHelpers.checkPositionIndexes(fromIndex, toIndex, this.length);
        int i = this.offset;
        // Nested windows are taken from the parent directly, so views never chain. With offset 3,
        // subList(1, 2) becomes parent.subList(4, 5).
        return this.parent.subList(fromIndex + i, toIndex + i);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
