/*
 * Encodes an attribute entry into an encoder output as two named fields, key then value. The field
 * descriptors are created once in the static initializer, alongside the shared singleton.
 */
package unnamed;

import java.io.IOException;

public final class KeyValueEncoder implements EntryEncoder {
    public static final KeyValueEncoder INSTANCE;
    public static final EncodedField KEY_DESCRIPTOR;
    public static final EncodedField VALUE_DESCRIPTOR;

    @Override
    public final void encode(final Object entry, final Object context) throws IOException {
        // The entry must be an AttributeData and the context an EncoderOutput; any other type
        // throws ClassCastException.
        final Attribute attribute = (Attribute)entry;
        final EncoderOutput output = (EncoderOutput)context;
        output.add(KeyValueEncoder.KEY_DESCRIPTOR, ((AttributeData)attribute).key);
        output.add(KeyValueEncoder.VALUE_DESCRIPTOR, ((AttributeData)attribute).value);
    }

    static {
        INSTANCE = new KeyValueEncoder();
        KEY_DESCRIPTOR = EncodedField.of("key");
        VALUE_DESCRIPTOR = EncodedField.of("value");
    }
}
