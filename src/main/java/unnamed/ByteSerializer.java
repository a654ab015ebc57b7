/*
 * Serializes single bytes: decoding reads one byte from the decoder, encoding narrows any Number
 * to a byte, and both share one descriptor.
 */
package unnamed;

public final class ByteSerializer implements ObjectSerializer {
    public static final ByteSerializer INSTANCE = new ByteSerializer();
    public static final PrimitiveDescriptor byteDescriptor = new PrimitiveDescriptor("kotlin.Byte", PrimitiveKinds.BYTE);

    @Override
    public final Object deserialize(Decoder decoder) {
        return decoder.decodeByte();
    }

    @Override
    public final void serialize(ArrayUtils2 encoder, Object value) {
        // Narrowing keeps only the low eight bits, so an Integer 300 is written as 44.
        encoder.encodeByte(((Number) value).byteValue());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return byteDescriptor;
    }
}
