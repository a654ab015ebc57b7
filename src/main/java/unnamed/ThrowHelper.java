/*
 * Combines several small roles in one class, chosen by the kind byte set at construction. There
 * are shared instances for kinds 21 to 25, kind 12 from the ConfigSource constructor, and any
 * other byte through the public constructor. Only mapResult reads kind. handle ignores its
 * exception and transform returns its input unchanged. then logs the outcome of enqueuing a crash
 * report and deletes the report's file on success. The static methods each build a message from
 * their arguments and throw, so they never return normally.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.datatransport.TransportRegistrar;

import java.io.File;

public final class ThrowHelper implements ResultMapper, Continuation, DoubleTransform, ExceptionHandler, KindMarker {
    public static final ThrowHelper INSTANCE_21 = new ThrowHelper((byte) 21);
    public static final ThrowHelper INSTANCE_22 = new ThrowHelper((byte) 22);
    public static final ThrowHelper INSTANCE_23 = new ThrowHelper((byte) 23);
    public static final ThrowHelper INSTANCE_24 = new ThrowHelper((byte) 24);
    public static final ThrowHelper INSTANCE_25 = new ThrowHelper((byte) 25);
    public final byte kind;

    public ThrowHelper(byte b) {
        this.kind = b;
    }

    @Override
    public final void handle(Exception exc) {
    }

    public ThrowHelper(ConfigSource configSource) {
        this.kind = (byte) 12;
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    public static void throwIllegalStateWithCause(Object obj, Object obj2, Object obj3, Throwable th) {
        // The message is the three objects joined with nothing between them; th becomes the cause.
        throw new IllegalStateException("" + obj + obj2 + obj3, th);
    }

    public static void throwRuntime(String str) {
        throw new RuntimeException(str);
    }

    public static void throwIllegalArgumentFloat(String str, float f, Object obj, float f2, Object obj2) {
        // The message joins str, f, obj, f2 and obj2 in that order, with no separators.
        throw new IllegalArgumentException(new StringBuilder(str).append(f).append(obj).append(f2).append(obj2).toString());
    }

    public static void throwIllegalStateInt(String str, int i) {
        throw new IllegalStateException(new StringBuilder(str).append(i).toString().toString());
    }

    public static void throwIllegalArgumentLong(String str, long j, Object obj) {
        throw new IllegalArgumentException(new StringBuilder(str).append(j).append(obj).toString().toString());
    }

    public static void throwIllegalArgumentPair(String str, Object obj, Object obj2) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).append(obj2).toString());
    }

    public static void throwNullReference(String str, Object obj, Object obj2) {
        // Builds the message like the others, then passes the byte 3 and false straight to
        // NullReferenceException's constructor.
        throw new NullReferenceException(new StringBuilder(str).append(obj).append(obj2).toString(), (byte) 3, false);
    }

    public static void throwIllegalArgumentQuad(String str, Object obj, Object obj2, Object obj3, Object obj4) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).append(obj2).append(obj3).append(obj4).toString().toString());
    }

    public static void throwRuntimeWithCause(String str, Object obj, Throwable th) {
        throw new RuntimeException(new StringBuilder(str).append(obj).toString(), th);
    }

    public static void throwIllegalStateBuilder(StringBuilder sb, Object obj) {
        sb.append(obj);
        // Appends to the caller's builder, so that builder holds the full message afterwards.
        throw new IllegalStateException(sb.toString().toString());
    }

    public static void throwIllegalArgument() {
        throw new IllegalArgumentException();
    }

    public static void throwMessageException(String str) {
        throw new MessageException(str);
    }

    public static void throwIllegalArgumentConcat(String str, Object obj, Object obj2) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).append(obj2).toString().toString());
    }

    public static void throwClassCast() {
        throw new ClassCastException();
    }

    public static void throwIllegalState(String str) {
        throw new IllegalStateException(str);
    }

    @Override
    public final double transform(double d) {
        // Identity: returns the input unchanged, so 2.5 gives 2.5.
        return d;
    }

    @Override
    public final Object mapResult(ActivityMatchBinding activityMatchBinding) {
        // Kinds 27 and 28 each pick their own mapping; every other kind, including the shared 21
        // to 25 instances and 12, takes the default branch.
        switch (this.kind) {
            case 27:
                return TransportRegistrar.c(activityMatchBinding);
            case 28:
                return TransportRegistrar.b(activityMatchBinding);
            default:
                return TransportRegistrar.a(activityMatchBinding);
        }
    }

    @Override
    public final Object then(Task task) {
        boolean isSuccessful = task.isSuccessful();
        // The task's result is read only on success, because getResult on a failed task throws.
        if (isSuccessful) {
            CrashReport crashReport = (CrashReport) task.getResult();
            AutofillTypes logger = AutofillTypes.LOGGER;
            logger.debug("Crashlytics report successfully enqueued to DataTransport: " + crashReport.reportId);
            File file = crashReport.reportFile;
            // The report file is deleted once the report is enqueued; a failed delete is only
            // logged as a warning and is not retried.
            boolean delete = file.delete();
            String path = file.getPath();
            if (delete) {
                logger.debug("Deleted report file: " + path);
            } else {
                logger.warn("Crashlytics could not delete report file: ".concat(path), null);
            }
        } else {
            // On failure the file stays in place and the task's exception is logged.
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
        }
        // The Boolean lets the next task in the chain see whether enqueuing worked.
        return Boolean.valueOf(isSuccessful);
    }
}
