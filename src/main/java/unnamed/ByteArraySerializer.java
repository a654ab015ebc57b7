/*
 * Adapts byte arrays to the PrimitiveArraySerializer contract: reading fills a ByteArrayBuilder
 * one decoded byte at a time, and writing emits each byte after its element index.
 */
package unnamed;

public final class ByteArraySerializer extends PrimitiveArraySerializer {

    public static final ByteArraySerializer INSTANCE = new ByteArraySerializer(ByteSerializer.INSTANCE);

    @Override // unnamed.PrimitiveArraySerializer
    public int size(Object obj) {
        byte[] bArr = (byte[])  obj;
        // getClass acts only as a null check, throwing NullPointerException for a null array.
        bArr.getClass();
        return bArr.length;
    }

    @Override // unnamed.PrimitiveArraySerializer
    public void readElement(CompositeDecoder compositeDecoder, int i, Object obj) {
        ByteArrayBuilder cysb = (ByteArrayBuilder) obj;
        cysb.getClass();
        // The decoded byte goes at the builder's current size, which then moves up by one.
        byte decodeByteElement = compositeDecoder.decodeByteElement(descriptor, i);
        Counter2.increment(cysb);
        cysb.bytes[cysb.size++] = decodeByteElement;
    }

    @Override // unnamed.PrimitiveArraySerializer
    public ByteArrayBuilder toBuilder(Object obj) {
        var bArr = (byte[])  obj;
       
        bArr.getClass();
        var cysb = new ByteArrayBuilder();
        // The builder starts on the passed array itself, with size equal to its length, before
        // ensureCapacity(10) is requested.
        cysb.bytes = bArr;
        cysb.size = bArr.length;
        cysb.ensureCapacity(10);
        return cysb;
   
    }

    @Override // unnamed.PrimitiveArraySerializer
    public Object empty() {
        return new byte[0];
    }

    @Override // unnamed.PrimitiveArraySerializer
    public void write(ArrayUtils2 encoder, Object obj, int i) {
        var content = (byte[]) obj;
       
        encoder.getClass();
        content.getClass();
        // Only the first i bytes are written: i = 2 on {5, 6, 7} writes indices 0 and 1.
        for (int i2 = 0; i2 < i; i2++) {
            byte element = content[i2];
           
            encoder.writeElement(this.descriptor, i2);
            encoder.writeByte(element);
           
        }
    }

    public ByteArraySerializer(ObjectSerializer primitiveSerializer) {
        super(primitiveSerializer);
        
    }
}
