/*
 * Wraps a ZipEntry and its position for sorting and lookup, passing the entry's CRC to p2 as text.
 */
package unnamed;

import java.util.zip.ZipEntry;

public final class ZipEntryItem extends p2 implements Comparable {
    public final ZipEntry entry;
    public final int position;

    public ZipEntryItem(String string, ZipEntry entry, int position) {
        super(string, String.valueOf(entry.getCrc()));
        this.entry = entry;
        this.position = position;
    }

    @Override
    public final int compareTo(Object other) {
        // Order comes only from p2's d field read as a String, while equality uses entry and
        // position. An argument of another class throws ClassCastException.
        p2 that = (ZipEntryItem) other;
        return ((String) this.d).compareTo((String) that.d);
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || other != null && this.getClass() == other.getClass() && this.entry.equals(((ZipEntryItem)other).entry) && this.position == ((ZipEntryItem)other).position;
    }

    @Override
    public final int hashCode() {
        return this.position * 31 + this.entry.hashCode();
    }
}
