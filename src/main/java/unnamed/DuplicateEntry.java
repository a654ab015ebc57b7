/*
 * Holds a key with two values given for it and builds the IllegalArgumentException that describes
 * the clash.
 */
package unnamed;

public final class DuplicateEntry {
    public final Object key;
    public final Object value;
    public final Object extra;

    public DuplicateEntry(final Object key, final Object value, final Object extra) {
        this.key = key;
        this.value = value;
        this.extra = extra;
    }

    public final IllegalArgumentException buildDuplicateKeyException() {
        final Object key = this.key;
        final String value = String.valueOf(key);
        final String value2 = String.valueOf(this.value);
        final String value3 = String.valueOf(key);
        final String value4 = String.valueOf(this.extra);
        // Capacity 39 covers the fixed text: 32 characters of prefix, 1 for each '=' and 5 for '
        // and '; the key is counted twice because it is printed twice.
        final StringBuilder sb = new StringBuilder(value.length() + 39 + value2.length() + value3.length() + value4.length());
        // Example: key a, value 1, extra 2 give 'Multiple entries with same key: a=1 and a=2'.
        final String message = MiscUtils.appendAll(sb.append("Multiple entries with same key: ").append(value).append("=").append(value2), " and ", value3, "=", value4);
        return new IllegalArgumentException(message);
    }
}
