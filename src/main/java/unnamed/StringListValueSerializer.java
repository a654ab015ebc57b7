/*
 * Serializes an ErrorRecord as a structure with one element, "value", holding a list. The list's
 * serializer comes from ErrorRecord's lazy serializer table. Decoding records whether the element
 * was present and passes that to ErrorRecord.
 */
package unnamed;

import java.util.List;

public final class StringListValueSerializer implements KotlinSerializer {
   public static final StringListValueSerializer INSTANCE = new StringListValueSerializer();
   private static final SerialDescriptor descriptor;

   static {
      // The descriptor declares one element, "value", as non-optional.
      PluginDescriptor pluginDescriptor = new PluginDescriptor("androidx.savedstate.serialization.serializers.StringListValue", INSTANCE, 1);
      pluginDescriptor.addElement("value", false);
      descriptor = pluginDescriptor;
   }

   @Override
   public final ObjectSerializer[] typeParametersSerializers() {
      return CoroutineHelpers.EMPTY_SERIALIZERS;
   }

   @Override
   public final ObjectSerializer[] childSerializers() {
      // The element serializer is resolved lazily from ErrorRecord's shared table, the same entry
      // used when encoding and decoding.
      return new ObjectSerializer[]{(ObjectSerializer)ErrorRecord.childSerializers[0].getValue()};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = StringListValueSerializer.descriptor;
      CompositeDecoder composite = decoder.beginStructure(descriptor);
      LazyService[] serializers = ErrorRecord.childSerializers;
      List list = null;
      boolean decoding = true;
      int seen = 0;
      while (decoding) {
         // Indices are read until -1 ends the structure. Index 0 decodes the list, passing in any
         // earlier value, and any other index throws MissingFieldException.
         int index = composite.decodeElementIndex(descriptor);
         if (index != -1) {
            if (index != 0) {
               throw new MissingFieldException(index);
            }
            list = (List)composite.decodeSerializableElement(descriptor, 0, (ObjectSerializer)serializers[0].getValue(), list);
            // The presence flag becomes 1 once the element has appeared. An empty structure gives
            // 0 and a null list.
            seen = 1;
            continue;
         }
         decoding = false;
      }
      composite.endStructure(descriptor);
      return new ErrorRecord(seen, list);
   }

   @Override
   public final void serialize(ArrayUtils2 encoder, Object value) {
      ErrorRecord record = (ErrorRecord)value;
      SerialDescriptor descriptor = StringListValueSerializer.descriptor;
      ArrayUtils2 composite = encoder.beginStructure(descriptor);
      // Element 0 is always written, even when the value is null.
      composite.encodeSerializableElement(descriptor, 0, (ObjectSerializer)ErrorRecord.childSerializers[0].getValue(), record.value);
      composite.endStructure(descriptor);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }
}
