/*
 * Writes a SessionEvent to a DataEncoder as three named fields: performance and crashlytics
 * through add, and sessionSamplingRate through addFloat. The descriptors and the singleton are
 * built once in the static initializer.
 */
package unnamed;

import java.io.IOException;

public final class SessionEventEncoder implements Encoder {

    public static final SessionEventEncoder INSTANCE;
    public static final FieldDescriptor performanceKey;
    public static final FieldDescriptor crashlyticsKey;
    public static final FieldDescriptor sessionSamplingRateKey;

    @Override
    public final void encode(Object o, Object o2) throws IOException {
        // Both casts throw ClassCastException for other argument types.
        SessionEvent instance = (SessionEvent) o;
        DataEncoder impl = (DataEncoder) o2;

        impl.add(performanceKey, instance.performance);
        impl.add(crashlyticsKey, instance.crashlytics);

        impl.addFloat(sessionSamplingRateKey, instance.sessionSamplingRate);
    }

    static {
        INSTANCE = new SessionEventEncoder();
        performanceKey = FieldDescriptor.of("performance");
        crashlyticsKey = FieldDescriptor.of("crashlytics");
        sessionSamplingRateKey = FieldDescriptor.of("sessionSamplingRate");
    }

}
