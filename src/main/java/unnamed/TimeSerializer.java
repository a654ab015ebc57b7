/*
 * Encodes and decodes Time as three long elements, ms, us and seconds, under one static
 * descriptor, through the shared INSTANCE. Encoding always writes ms but leaves out us and seconds
 * when they equal the values derived from ms, unless the encoder asks for defaults. Decoding takes
 * elements in any order, notes which ones appeared in a bit mask and passes that mask to the Time
 * constructor along with the values.
 */
package unnamed;

public final class TimeSerializer implements GeneratedSerializer {
    public static final TimeSerializer INSTANCE = new TimeSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginDescriptor pluginDescriptor = new PluginDescriptor("com.google.firebase.sessions.Time", INSTANCE, 3);
        pluginDescriptor.addElement("ms", false);
        pluginDescriptor.addElement("us", true);
        pluginDescriptor.addElement("seconds", true);
        descriptor = pluginDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ArrayUtils2 encoder, Object value) {
        Time time = (Time) value;
        time.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        ArrayUtils2 structureEncoder = encoder.beginStructure(serialDescriptor);
        long ms = time.ms;
        long seconds = time.seconds;
        long us = time.us;
        structureEncoder.encodeLongElement(serialDescriptor, 0, ms);
        // us is skipped when it equals ms * 1000: ms 1500 with us 1500000 is omitted, while us
        // 1500001 is written.
        if (structureEncoder.shouldEncodeDefaults(serialDescriptor) || us != ms * 1000L) {
            structureEncoder.encodeLongElement(serialDescriptor, 1, us);
        }
        // Integer division: ms 1500 gives 1, so seconds 1 is omitted and seconds 2 is written.
        if (structureEncoder.shouldEncodeDefaults(serialDescriptor) || seconds != ms / 1000L) {
            structureEncoder.encodeLongElement(serialDescriptor, 2, seconds);
        }
        structureEncoder.endStructure(serialDescriptor);
    }

    @Override
    public final ObjectSerializer[] childSerializers() {
        LongSerializer longSerializer = LongSerializer.INSTANCE;
        return new ObjectSerializer[]{longSerializer, longSerializer, longSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        // Bits 1, 2 and 4 mark ms, us and seconds as read; values never read stay 0.
        int presentMask = 0;
        long ms = 0L;
        long us = 0L;
        long seconds = 0L;
        boolean reading = true;
        while (reading) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            // -1 ends the loop; a repeated index overwrites the earlier value, and any index other
            // than 0 to 2 throws UnknownFieldException.
            if (index != -1) {
                if (index == 0) {
                    ms = compositeDecoder.decodeLongElement(serialDescriptor, 0);
                    presentMask |= 1;
                } else if (index == 1) {
                    us = compositeDecoder.decodeLongElement(serialDescriptor, 1);
                    presentMask |= 2;
                } else {
                    if (index != 2) {
                        throw new UnknownFieldException(index);
                    }
                    seconds = compositeDecoder.decodeLongElement(serialDescriptor, 2);
                    presentMask |= 4;
                }
            } else {
                reading = false;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        return new Time(presentMask, ms, us, seconds);
    }
}
