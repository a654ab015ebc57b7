/*
 * Describes a JSON object to the serialization framework as a map kind under the name in
 * SERIAL_NAME. Element descriptors and index lookup come from a LinkedHashMap descriptor built
 * from JsonKeySerializer's descriptor for keys and JsonElementSerializer's descriptor for values.
 * Names, counts and flags are fixed answers given here.
 */
package unnamed;

import java.util.List;

public final class JsonObjectDescriptor implements SerialDescriptor {
    public static final JsonObjectDescriptor INSTANCE = new JsonObjectDescriptor();
    public static final String SERIAL_NAME = "kotlinx.serialization.json.JsonObject";
    public final LinkedHashMapDescriptor delegate;

    public JsonObjectDescriptor() {

        ObjectSerializer keySerializer = JsonKeySerializer.INSTANCE;
        ObjectSerializer valueSerializer = JsonElementSerializer.INSTANCE;
        LinkedHashMapDescriptor mapDescriptor = new LinkedHashMapDescriptor("kotlin.collections.LinkedHashMap",
                keySerializer.getDescriptor(), valueSerializer.getDescriptor());
        this.delegate = mapDescriptor;
    }

    @Override
    public final List getAnnotations() {
        return EmptyAnnotations.INSTANCE;
    }

    @Override
    public final List getElementAnnotations(int i) {
        // The delegate is still called with i, so whatever it does for that index still happens,
        // but its result is dropped and an empty list is always returned.
        this.delegate.getElementAnnotations(i);
        return EmptyAnnotations.INSTANCE;
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int index) {
        LinkedHashMapDescriptor mapDescriptor = this.delegate;
        return mapDescriptor.getElementDescriptor(index);
    }

    @Override
    public final int getElementIndex(String str) {
        return this.delegate.getElementIndex(str);
    }

    @Override
    public final String getElementName(int i) {
        // Element names are just the index as text: 0 gives "0" and 1 gives "1".
        return String.valueOf(i);
    }

    @Override
    public final int getElementsCount() {
        // A map entry is described as two elements, key then value, matching indices 0 and 1.
        return 2;
    }

    @Override
    public final SerialKind2 getKind() {
        SerialKind2 kind = MapKind.INSTANCE;
        return kind;
    }

    @Override
    public final String getSerialName() {
        return SERIAL_NAME;
    }

    @Override
    public final boolean isElementOptional(int i) {
        this.delegate.isElementOptional(i);
        return false;
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final boolean isNullable() {
        return false;
    }


}
