/*
 * Serializes int arrays element by element through a descriptor, and DEFAULT uses the shared int
 * element serializer. Decoding works on an IntArrayBuilder. toBuilder seeds it with an existing
 * array and uses the array's length as the write position. readElement appends one decoded int at
 * that position, and writeContent encodes the first count ints by index.
 */
package unnamed;

public final class IntArrayAdapter extends ArraySerializerBase {
    public static final IntArrayAdapter DEFAULT = new IntArrayAdapter(IntElementSerializer.INSTANCE);

    public IntArrayAdapter(ElementSerializer elementSerializer) {
        super(elementSerializer);
    }

    @Override
    public final int sizeOf(Object obj) {
        int[] iArr = (int[]) obj;
        // Calling getClass acts as a null check and throws NullPointerException for a null array.
        iArr.getClass();
        return iArr.length;
    }

    @Override
    public final void readElement(CompositeDecoder compositeDecoder, int i, Object obj) {
        IntArrayBuilder builder = (IntArrayBuilder) obj;
        builder.getClass();
        int value = compositeDecoder.p(this.descriptor, i);
        Counter2.increment(builder);
        int[] iArr = builder.buffer;
        int i2 = builder.position;
        builder.position = i2 + 1;
        // Position is advanced before the store, so successive reads fill indexes in order, such
        // as 3, then 4, then 5.
        iArr[i2] = value;
    }

    @Override
    public final Object toBuilder(Object obj) {
        int[] iArr = (int[]) obj;
        iArr.getClass();
        IntArrayBuilder builder = new IntArrayBuilder();
        builder.buffer = iArr;
        builder.position = iArr.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final Object emptyArray() {
        return new int[0];
    }

    @Override
    public final void writeContent(ArrayUtils2 arrayUtils2, Object obj, int i) {
        int[] iArr = (int[]) obj;
        arrayUtils2.getClass();
        iArr.getClass();
        // Only the first i elements are written, so an i larger than the array's length ends in an
        // ArrayIndexOutOfBoundsException.
        for (int i2 = 0; i2 < i; i2++) {
            arrayUtils2.writeInt(i2, iArr[i2], this.descriptor);
        }
    }
}
