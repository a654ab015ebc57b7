/*
 * Bundles many single-method callbacks into one class. The kind byte fixed at construction chooses
 * the delegate inside accept, apply and getComponents; the other callbacks ignore it. apply can
 * also serialize a ProtoMessageImpl into an exactly sized byte array. The Task continuation turns
 * a Bundle reply into the registration_id or unregistered string, or else an IOException. Static
 * helpers build a message by string concatenation and throw IllegalArgumentException, IOException
 * or FileNotFoundException; throwIo and throwFileNotFound pass theirs through sneakyThrow, so no
 * throws clause is needed.
 */
package unnamed;

import android.app.ApplicationExitInfo;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.telnotec.sdk.inappmessaging.internal.InAppMessageStreamManager;
import com.telnotec.sdk.inappmessaging.model.Campaign;
import com.telnotec.sdk.inappmessaging.model.EventOccurrence;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class TaskCallbackAdapter implements OnFailureListener, Acceptor, Named, SuccessContinuation, ComponentProvider, Continuation, Tester, Transformer, Applicable {
    /**
     * Selects the behavior of accept, apply and getComponents; the other callbacks ignore it.
     */
    public final byte kind;

    public TaskCallbackAdapter(byte b) {
        this.kind = b;
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) {
        // The cast fails with ClassCastException on other types. The value itself is unused, and
        // an already completed task with a null result is returned.
        ResultWrapper ritProvider = (ResultWrapper) obj;
        return Tasks.forResult(null);
    }

    public TaskCallbackAdapter(DialogParams dialogParams) {
        // The dialog parameters are not kept; only kind 17 is recorded, which falls to the default
        // branch of every switch here.
        this.kind = (byte) 17;
    }

    /**
     * Unchecked cast; a non-ApplicationExitInfo argument throws ClassCastException.
     */
    public static ApplicationExitInfo toExitInfo(Object obj) {
        return (ApplicationExitInfo) obj;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // T is inferred as RuntimeException at call sites, so the erased cast lets any Throwable
        // escape. The RuntimeException return type only lets callers write throw sneakyThrow(th).
        throw (T) th;
    }

    /**
     * The message is contextInfo followed by obj, so ("a.txt", "missing: ") gives "missing:
     * a.txt".
     */
    public static void throwFileNotFound(Object obj, String contextInfo) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(contextInfo);
            stringBuilder.append(obj);
            throw new FileNotFoundException(stringBuilder.toString());
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Never returns normally, so each return null after a call in then(Task) is never reached.
     */
    public static void throwIo(String description) {
        try {
            throw new IOException(description);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static void throwIllegalArgumentWithDouble(String kind, double value) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(kind);
        stringBuilder.append(value);
        throw new IllegalArgumentException(stringBuilder.toString());
    }

    public static void throwIllegalArgumentWithInt(String s, int v) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(s);
        stringBuilder.append(v);
        throw new IllegalArgumentException(stringBuilder.toString());
    }

    /**
     * The char comes last though it is passed second: ("bad ", ')', 5) yields "bad 5)".
     */
    public static void throwIllegalArgumentWithCharAndObject(String s, int c, Object v) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(s);
        stringBuilder.append(v);
        stringBuilder.append((char) c);
        throw new IllegalArgumentException(stringBuilder.toString());
    }

    public static void throwIllegalArgumentWithTwoObjects(String s, Object v1, Object v2) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(s);
        stringBuilder.append(v1);
        stringBuilder.append(v2);
        throw new IllegalArgumentException(stringBuilder.toString());
    }

    public static void rethrowAsRuntime(Throwable cause) {
        throw new RuntimeException(cause);
    }

    /**
     * The message puts s first despite the argument order, so (42, "id=") gives "id=42".
     */
    public static void throwIllegalArgumentWithObject(Object v, String s) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(s);
        stringBuilder.append(v);
        throw new IllegalArgumentException(stringBuilder.toString());
    }

    /**
     * Unlike throwIo, this declares IOException, so callers must handle it.
     */
    public static void throwIoWithObject(Object obj, String contextInfo) throws IOException {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(contextInfo);
        stringBuilder.append(obj);
        throw new IOException(stringBuilder.toString());
    }

    @Override // unnamed.Acceptor
    public final void accept(Object obj) {
        // Kind 26 forwards an EventOccurrence. Every other kind treats the argument as a
        // Throwable, so a wrong type throws ClassCastException.
        switch (this.kind) {
            case 26:
                InAppMessageStreamManager.b((EventOccurrence) obj);
                return;
            default:
                InAppMessageStreamManager.o((Throwable) obj);
                return;
        }
    }

    @Override // unnamed.Applicable
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 13:
                ProtoMessage messageMicro = (ProtoMessageImpl) obj;
                byte[] byteArray = null;
                try {
                    // The size is computed first, so the buffer fits the message exactly and the
                    // writer's limit equals that size.
                    int size = messageMicro.computeSerializedSize(null);
                    byte[] buffer = new byte[size];
                    CodedOutput outputStream = new CodedOutput(buffer, size);
                    messageMicro.writeTo(outputStream);
                    // Any difference between position and limit is passed to
                    // ThrowHelper.throwIllegalState. Equal values fall straight through to
                    // returning the buffer.
                    if (outputStream.position - outputStream.limit <= 0) {
                        if (outputStream.position - outputStream.limit < 0) {
                            ThrowHelper.throwIllegalState("Wrote more data than expected.");
                        }
                    } else {
                        ThrowHelper.throwIllegalState("Did not write as much data as expected.");
                    }
                    byteArray = buffer;
                } catch (IOException e) {
                    ErrorReporter.report("Serializing " + messageMicro.getClass().getName() + " to a byte array threw an IOException (should never happen).", e);
                }
                return byteArray;
            default:
                return InAppMessageStreamManager.a((Campaign) obj);
        }
    }

    @Override // unnamed.ComponentProvider
    public final Object getComponents(FileManager fileManager) {
        // Kinds 6, 8 and 11 pick a specific registrar factory; any other kind uses
        // FirebaseSessionsRegistrar.a.
        switch (this.kind) {
            case 6:
                return FirebaseInstallationsRegistrar.a(fileManager);
            case 8:
                return FirebasePerfRegistrar.a(fileManager);
            case 11:
                return FirebaseSessionsRegistrar.b(fileManager);
            default:
                return FirebaseSessionsRegistrar.a(fileManager);
        }
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", exc);
    }

    @Override // unnamed.Tester
    public final boolean test(Object obj) {
        return InAppMessageStreamManager.p((Boolean) obj);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // getResult(IOException.class) rethrows an IOException from a failed task as is; other
        // failures surface as RuntimeExecutionException.
        Bundle bundle = (Bundle) task.getResult(IOException.class);
        if (bundle != null) {
            // Keys are checked in order: registration_id wins over unregistered, and either wins
            // over error.
            String string = bundle.getString("registration_id");
            if (string != null) {
                return string;
            }
            String string2 = bundle.getString("unregistered");
            if (string2 != null) {
                return string2;
            }
            String string3 = bundle.getString("error");
            // An error of "RST" becomes INSTANCE_ID_RESET; any other error text becomes the
            // IOException message unchanged.
            if ("RST".equals(string3)) {
                throwIo("INSTANCE_ID_RESET");
                return null;
            } else if (string3 != null) {
                throwIo(string3);
                return null;
            } else {
                // A bundle with none of the three keys is logged with a stack trace. It is then
                // reported as SERVICE_NOT_AVAILABLE, the same as a null bundle.
                android.util.Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                throwIo("SERVICE_NOT_AVAILABLE");
                return null;
            }
        }
        throwIo("SERVICE_NOT_AVAILABLE");
        return null;
    }
}
