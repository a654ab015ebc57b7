/*
 * Holds the state of a diff between an old and a new item list and decides whether two entries
 * denote the same item; both indices are shifted by the same offset before lookup.
 */
package unnamed;

import androidx.collection.MutableObjectList;

public final class DiffItemComparator {
    public final ll1 diffCallback;
    public AbstractNode newNode;
    public int offset;
    public MutableObjectList oldList;
    public MutableObjectList newList;
    public boolean throwOnInvalidDiffCallback;

    public DiffItemComparator(ll1 diffCallback,
               AbstractNode newNode, int offset,
               MutableObjectList oldList, MutableObjectList newList,
               boolean throwOnInvalidDiffCallback) {
        this.diffCallback = diffCallback;
        this.newNode = newNode;
        this.offset = offset;
        this.oldList = oldList;
        this.newList = newList;
        this.throwOnInvalidDiffCallback = throwOnInvalidDiffCallback;
    }

    /**
     * Example: with offset 3, currentItemIndex 0 and newNodeStartIndex 2, the method compares
     * old[3] with new[5]. Two items of the same runtime class always count as the same, even when
     * oy1.c reports them unequal.
     */
    public final boolean areItemsTheSame(int currentItemIndex, int newNodeStartIndex) {
        ItemAdapter oldItem1 = ((ItemAdapter) oldList.get(this.offset + currentItemIndex));
        ItemAdapter newItem = ((ItemAdapter) newList.get(this.offset + newNodeStartIndex));

        // Equal items, or items of the same class, are treated as the same
        return (oy1.c(oldItem1, newItem) ||
                (oldItem1.getClass() == newItem.getClass()));
    }
}
