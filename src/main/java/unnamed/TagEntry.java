/*
 * Holds a named, numbered entry with optional value and extra text, and compares entries by all
 * four fields.
 */
package unnamed;

import java.util.Objects;

public final class TagEntry {
    public final String name;
    public final int id;
    public String value;
    public final String extra;


    public TagEntry(int id, String name, String value, String extra) {
        this.name = name;
        this.id = id;
        this.value = value;
        this.extra = extra;
    }

    /**
     * Leaves value null; it can be set later because it is the only non-final field.
     */
    public TagEntry(String name, int id, String extra) {
        this.name = name;
        this.id = id;
        this.value = null;
        this.extra = extra;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof TagEntry)) return false;

        TagEntry entry = (TagEntry) o;
        return id == entry.id &&
                Objects.equals(name, entry.name) &&
                Objects.equals(value, entry.value) &&
                Objects.equals(extra, entry.extra);
    }

    /**
     * Hashes the same four fields that equals compares, so equal entries hash alike. Changing
     * value while the entry sits in a hash-based set or map leaves it under its old hash.
     */
    @Override
    public final int hashCode() {
        Object[] args = new Object[4];
        final Integer id = this.id;
        final String value = this.value;
        final String extra = this.extra;
        args[0] = name;
        args[1] = id;
        args[2] = value;
        args[3] = extra;
        return Objects.hash(args);
    }
}
