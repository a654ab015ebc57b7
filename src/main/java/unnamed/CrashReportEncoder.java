/*
 * Serializes a crash throwable into an encoder output as five named fields: type, reason, frames,
 * the nested cause and an overflow count. The shared INSTANCE and the static field names let
 * callers reuse one encoder that holds no per-call state. Both arguments are cast before anything
 * is written, so a wrong argument type fails with ClassCastException and leaves the output
 * untouched.
 */
package unnamed;

import java.io.IOException;

public final class CrashReportEncoder implements ReportEncoder {
    public static final CrashReportEncoder INSTANCE = new CrashReportEncoder();
    public static final FieldName TYPE_KEY = FieldName.of("type");
    public static final FieldName REASON_KEY = FieldName.of("reason");
    public static final FieldName FRAMES_KEY = FieldName.of("frames");
    public static final FieldName CAUSED_BY_KEY = FieldName.of("causedBy");
    public static final FieldName OVERFLOW_COUNT_KEY = FieldName.of("overflowCount");

    @Override // unnamed.ReportEncoder
    public final void encode(Object obj, Object obj2) throws IOException {
        CrashThrowable crashThrowable = (CrashThrowable) obj;
        EncoderOutput output = (EncoderOutput) obj2;
        output.add(TYPE_KEY, ((CrashThrowableData) crashThrowable).type);
        output.add(REASON_KEY, ((CrashThrowableData) crashThrowable).reason);
        output.add(FRAMES_KEY, ((CrashThrowableData) crashThrowable).frames);
        output.add(CAUSED_BY_KEY, ((CrashThrowableData) crashThrowable).causedBy);
        // The overflow count is the one field written through addNumber; the other four go through
        // add.
        output.addNumber(OVERFLOW_COUNT_KEY, ((CrashThrowableData) crashThrowable).overflowCount);
    }
}
