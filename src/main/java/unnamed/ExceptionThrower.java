/*
 * Collects static helpers that build an exception and throw it, so a caller can raise an error
 * with one call. An int passed first to a StringBuilder is only its initial capacity; the message
 * is the remaining arguments appended in order. IOException, GeneralSecurityException and the
 * protocol-message exceptions are thrown inside a try and rethrown through sneakyThrow, so those
 * helpers need no throws clause. Besides the throw helpers, the class offers a cast, a constant
 * WindowInsets, and a safeDefer that hands its runnable and delay to a static call.
 */
package unnamed;

import android.content.pm.ApkChecksum;
import android.view.WindowInsets;

import com.google.android.gms.internal.measurement.zzagk;
import com.google.android.gms.internal.measurement.zzagl;
import com.google.android.gms.internal.pal.zzava;
import com.google.android.gms.internal.pal.zzavb;
import com.google.gson.JsonSyntaxException;
import com.telnotec.sdk.SafeDeferProvider;
import com.telnotec.sdk.TelnoTec;
import com.telnotec.sdk.inappmessaging.display.InAppMessagingDisplay;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.NoSuchElementException;

public final class ExceptionThrower implements InAppMessagingDisplay.TrackEventProvider, SafeDeferProvider {
    /**
     * A plain unchecked cast; a wrong type fails with ClassCastException at the call site.
     */
    public static ApkChecksum asApkChecksum(Object obj) {
        return (ApkChecksum) obj;
    }

    public static WindowInsets emptyWindowInsets() {
        // Returns the platform's shared consumed-insets instance.
        return WindowInsets.CONSUMED;
    }

    public static void throwIllegalState() {
        throw new IllegalStateException();
    }

    public static void throwSourceSubfieldNull(int i, int i2, Object obj) {
        // i only sizes the builder; the text is the fixed phrases around i2 and obj.
        throw new IllegalStateException(new StringBuilder(i).append((Object) "Source subfield ").append(i2).append((Object) " is present but null: ").append(obj).toString());
    }

    public static void throwParameterCount(int i, int i2, Object obj, Object obj2) {
        // obj and obj2 are joined with nothing between them, then come i, " parameters found " and
        // i2.
        throw new IllegalArgumentException("" + obj + obj2 + i + " parameters found " + i2);
    }

    public static void throwIndexedState(int i, Object obj, int i2) {
        throw new IllegalStateException(new StringBuilder(i).append(obj).append(i2).toString());
    }

    public static void throwIndexedArgument(int i, Object obj, int i2, Object obj2, int i3) {
        throw new IllegalArgumentException(new StringBuilder(i).append(obj).append(i2).append(obj2).append(i3).toString());
    }

    public static void throwPrefixed(Object obj, String str) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).toString());
    }

    public static void throwNoSuchElement(String str) {
        throw new NoSuchElementException(str);
    }

    public static void throwFormatted(String str, Object[] objArr) {
        throw new IllegalArgumentException(String.format(str, objArr));
    }

    public static void throwJsonSyntax(StringBuilder sb, Object obj, Object obj2) {
        sb.append(obj);
        sb.append(obj2);
        // The caller's builder is appended to, so it already holds the full message when the
        // exception is thrown.
        throw new JsonSyntaxException(sb.toString());
    }

    public static void throwJsonSyntaxWithCause(StringBuilder sb, Object obj, Throwable th) {
        sb.append(obj);
        throw new JsonSyntaxException(sb.toString(), th);
    }

    public static void throwInvalidWireTypeGms() {
        try {
            throw new zzagk("Protocol message tag had invalid wire type.");
        } catch (Throwable thrown) {
            // Rethrows the same exception object that was just created, unchanged.
            throw sneakyThrow(thrown);
        }
    }

    public static void throwIoState(int i, Object obj, int i2, Object obj2, int i3) throws IOException {
        // Unlike throwIoPrefixed, this method declares IOException, so its callers must handle it.
        throw new IOException(new StringBuilder(i).append(obj).append(i2).append(obj2).append(i3).toString());
    }

    public static void throwIoPrefixed(Object obj, String str) {
        try {
            throw new IOException(new StringBuilder(str).append(obj).toString());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwProtocolError(String str) {
        try {
            throw new zzavb(str);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwInvalidWireType() {
        try {
            throw new zzava("Protocol message tag had invalid wire type.");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwIndexOutOfBounds(int i, Object obj, int i2, Object obj2, int i3) {
        throw new IndexOutOfBoundsException(new StringBuilder(i).append(obj).append(i2).append(obj2).append(i3).toString());
    }

    public static void throwSecurityException(String str) {
        try {
            throw new GeneralSecurityException(str);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwInvalidProtocolMessage(String str) {
        try {
            throw new zzagl(str);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void safeDefer(Runnable runnable, long j) {
        // Delegates straight to a static deferral call with the same runnable and delay.
        TelnoTec.safeDefer(runnable, j);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check runs at runtime and the original exception escapes
        // as is. The return type lets callers write throw sneakyThrow(...), so the compiler treats
        // that path as ending.
        throw (T) thrown;
    }
}
