/*
 * Decodes and encodes object arrays. While decoding, elements are inserted by index into an
 * ArrayList builder, and toArray then copies them into a new array whose runtime component type
 * comes from componentType. While encoding, length and iterator read the finished array directly.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

// Serializer for arrays of objects; elements are collected in an ArrayList before the array is built.
public final class ObjectArrayAdapter extends AbstractSerializer {
    public final KClassRef componentType;
    public final DescriptorAdapter adapter;

    public ObjectArrayAdapter(KClassRef componentType, ElementSerializer elementSerializer) {
        super(elementSerializer);
        elementSerializer.getClass();
        this.componentType = componentType;
        // The array's descriptor is built around the element serializer's own descriptor.
        this.adapter = new DescriptorAdapter(Objects.requireNonNull(elementSerializer.getDescriptor()), (byte) 0);
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return adapter;
    }

    @Override
    public final Object createBuilder() {
        return new ArrayList<>();
    }

    @Override
    public final int size(Object o) {
        ArrayList list = (ArrayList) o;
        list.getClass();
        return list.size();
    }

    @Override
    public final Iterator iterator(Object o) {
        Object[] os = (Object[]) o;
        os.getClass();
        return new ObjectArrayIterator(os);
    }

    @Override
    public final int length(Object o) {
        Object[] os = (Object[]) o;
        os.getClass();
        return os.length;
    }

    @Override
    public final Object toBuilder(Object o) {
        throw null;
    }

    @Override
    public final Object toArray(Object o) {
        ArrayList list = (ArrayList) o;
        list.getClass();
        // Creating the array reflectively keeps the real element type. For example, a
        // componentType of String with three collected items gives a String[3], which list.toArray
        // then fills.
        Object o1 = Array.newInstance(KClassUtils.getJavaClass(this.componentType), list.size());
        o1.getClass();
        Object[] os = list.toArray((Object[]) o1);
        os.getClass();
        return os;
    }

    @Override
    public final void add(int i, Object o, Object o1) {
        ArrayList list = (ArrayList) o;
        list.getClass();
        // This inserts at index i and shifts later elements. When elements arrive in order, i
        // equals the current size, so each call appends.
        list.add(i, o1);
    }
}
