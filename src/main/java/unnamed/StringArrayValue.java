/*
 * Serializable value that wraps a String array; its hash and string form are built from the
 * array's elements rather than its identity.
 */
package unnamed;

import java.util.Arrays;

public final class StringArrayValue implements SessionRecord {
    public static final StringArrayValueCompanion Companion = new StringArrayValueCompanion();
    /**
     * Single lazily created serializer entry for the value field, built by ComponentFactory kind 4
     * in publication mode.
     */
    public static final LazyService[] childSerializers;
    public final String[] value;

    static {
        ComponentFactory factory = new ComponentFactory((byte) 4);
        childSerializers = new LazyService[]{LazyBuilders.create(ThreadSafetyMode.PUBLICATION, factory)};
    }

    public StringArrayValue(String[] strArr) {
        this.value = strArr;
    }

    /**
     * Deserialization constructor: bit 0 of i marks value as present, and an i of 0 reports the
     * missing field and throws.
     */
    public StringArrayValue(String[] strArr, int i) {
        if (1 != (i & 1)) {
            CharFilter.throwMissingFields(i, 1, EventRecordSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.value = strArr;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StringArrayValue)) {
            return false;
        }
        if (!Intrinsics.c(this.value, ((StringArrayValue) obj).value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode hashes the elements, so two separate arrays holding {"a"} give the same
        // hash.
        return Arrays.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return ConstraintWidgetUtils.appendClosing(new StringBuilder("StringArrayValue(value="), Arrays.toString(this.value), ')');
    }
}
