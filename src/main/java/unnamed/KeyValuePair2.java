/*
 * Immutable key/value pair. Equality compares Object[] values element by element with
 * Arrays.deepEquals and other values with equals. toString renders "key: value", so ("id", 7)
 * prints "id: 7".
 */
package unnamed;

import java.util.Arrays;

public final class KeyValuePair2 {
    public final String key;
    public final Object value;

    public KeyValuePair2(String key, Object obj) {
        this.key = key;
        this.value = obj;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // A null key, or a null value paired with an equal key, throws NullPointerException here;
        // hashCode also throws on either being null.
        KeyValuePair2 defaultLoggingEvent = (KeyValuePair2) obj;
        Object obj2 = this.value;
        Object obj3 = defaultLoggingEvent.value;
        if (this.key.equals(defaultLoggingEvent.key)) {
            return obj2 instanceof Object[] ? Arrays.deepEquals((Object[]) obj2, (Object[]) obj3) : obj2.equals(obj3);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.value.hashCode() + (this.key.hashCode() * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return String.format("%s: %s", this.key, this.value);
    }
}
