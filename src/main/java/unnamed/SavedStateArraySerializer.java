/*
 * Serializes a ReportModel as a structure with one element, "value", that holds a Bundle array.
 * The descriptor is built once in the static initializer and shared by both directions. The
 * element's serializer is read on each use from the lazy slot ReportModel.lazySerializers[0].
 * Decoding loops over element indices and records which ones it saw in a bit mask, which it passes
 * to the ReportModel constructor.
 */
package unnamed;

import android.os.Bundle;

public final class SavedStateArraySerializer
implements KotlinSerializer {
    /**
     * The only instance; the descriptor built below refers back to it.
     */
    public static final SavedStateArraySerializer INSTANCE = new SavedStateArraySerializer();
    private static final SerialDescriptor descriptor;

    static {
        // Declares exactly one element, so index 0 is the only valid element index in deserialize.
        PluginDescriptor pluginGeneratedSerialDescriptor = new PluginDescriptor("androidx.savedstate.serialization.serializers.SavedStateArrayValue", INSTANCE, 1);
        pluginGeneratedSerialDescriptor.addElement("value", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final ObjectSerializer[] typeParametersSerializers() {
        return CoroutineHelpers.typeSerializers;
    }

    @Override
    public final ObjectSerializer[] childSerializers() {
        return new ObjectSerializer[]{(ObjectSerializer)ReportModel.lazySerializers[0].getValue()};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = SavedStateArraySerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        Lazy[] lazyArray = ReportModel.lazySerializers;
        Bundle[] bundleArray = null;
        boolean decoding = true;
        int seenMask = 0;
        // Index -1 ends the loop. Index 0 decodes the array and passes the previous value back to
        // the decoder. Any other index throws MissingFieldException with that index.
        while (decoding) {
            int index = compositeDecoder.decodeElementIndex(descriptor);
            switch (index) {
                default: {
                    throw new MissingFieldException(index);
                }
                case -1: {
                    decoding = false;
                    continue;
                }
                case 0: {
                    bundleArray = (Bundle[])compositeDecoder.decodeSerializableElement(descriptor, 0, (ObjectSerializer)lazyArray[0].getValue(), bundleArray);
                    // Bit 0 records that "value" was read. Input with no elements leaves the mask
                    // at 0 and the array null, and both are handed to ReportModel as they are.
                    seenMask |= 1;
                }
            }
        }
        compositeDecoder.endStructure(descriptor);
        return new ReportModel(seenMask, bundleArray);
    }

    @Override
    public final void serialize(StructureEncoder encoder, Object model) {
        ReportModel reportModel = (ReportModel)model;
        SerialDescriptor descriptor = SavedStateArraySerializer.descriptor;
        StructureEncoder structureEncoder = encoder.beginStructure(descriptor);
        // Serialization always writes element 0, whatever bundles holds, with the same lazy
        // serializer that decoding uses.
        structureEncoder.encodeSerializableElement(descriptor, 0, (ObjectSerializer)ReportModel.lazySerializers[0].getValue(), reportModel.bundles);
        structureEncoder.endStructure(descriptor);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
