/*
 * Static helpers of several kinds: number mapping and arithmetic, string and StringBuilder
 * assembly, null checks through getClass, resource lookups on a GridActivity, releasing a
 * cursor-typed handle, and naming token type codes. The methods share no state and need no call
 * order. Several throw NullPointerException early by calling getClass on arguments they do not
 * otherwise use.
 */
package unnamed;

import android.content.res.TypedArray;
import android.database.Cursor;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.snapshots.SnapshotStateMapKt;

import com.google.firebase.perf.util.Timer;
import com.obratia.xtudrandroid.GridActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.flow.FlowKt;

public abstract class MiscUtils
{
    public static byte mapCodeToByte(int code) {
        // Codes 1 and 2 map to themselves and 3 maps to 4; any other code reaches throw null,
        // which raises NullPointerException.
        switch (code) {
            case 1: return (byte) 1;
            case 2: return (byte) 2;
            case 3: return (byte) 4;
            default: throw null;
        }
    }

    public static float scaleAndOffset(float value, float a, float b, float c) {
        // Example: value 5, a 1, b 2, c 3 give (5 - 1) * 2 + 3 = 11.
        return (value - a) * b + c;
    }

    public static int sumHashes(int a, int b, int c, int d) {
        return k50.h(a) + b + c + d;
    }

    public static qr createNoImpl() {
        // The qr is built only if noImpl returns normally.
        FlowKt.noImpl();
        return new qr((byte)10, false);
    }

    public static String concatWithSeparators(int a, int b, String s1, String s2, String s3) {
        // Example: a 3, b 4 with s1 '(', s2 ',' and s3 ')' give '(3,4)'.
        return new StringBuilder(s1).append(a).append(s2).append(b).append(s3).toString();
    }

    /**
     * Writes into the caller's builder, which keeps s1 and a afterwards, and returns the builder's
     * whole content, not only the added part.
     */
    public static String appendPair(int a, String s1, StringBuilder sb) {
        sb.append(s1);
        sb.append(a);
        return sb.toString();
    }

    public static String concatLong(long value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String getStringResource(GridActivity activity, int resId) {
        String str = activity.getResources().getString(resId);
        str.getClass();
        return str;
    }

    public static String concatFragment(String prefix, androidx.fragment.app.p fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    public static String appendAll(StringBuilder sb, String s1, String s2, String s3, String s4) {
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
        sb.append(s4);
        return sb.toString();
    }

    public static StringBuilder buildString(int a, int b, String s1, String s2, String s3) {
        return new StringBuilder(s1).append(a).append(s2).append(b).append(s3);
    }

    /**
     * Only cs reaches the builder; a, b, c and fn are just checked for null.
     */
    public static StringBuilder appendLast(CharSequence a, CharSequence b, CharSequence c, dg1 fn, CharSequence cs) {
        a.getClass();
        b.getClass();
        c.getClass();
        fn.getClass();
        return new StringBuilder().append(cs);
    }

    /**
     * Checks all five arguments for null and returns an empty builder.
     */
    public static StringBuilder newEmptyBuilder(CharSequence a, CharSequence b, CharSequence c, CharSequence d, dg1 fn) {
        a.getClass();
        b.getClass();
        c.getClass();
        d.getClass();
        fn.getClass();
        return new StringBuilder();
    }

    /**
     * e gets no null check; a null e adds the text null.
     */
    public static StringBuilder appendLastOfFive(CharSequence a, CharSequence b, CharSequence c, CharSequence d, CharSequence e) {
        a.getClass();
        b.getClass();
        c.getClass();
        d.getClass();
        return new StringBuilder().append(e);
    }

    public static void invokeWithSum(int a, int b, DismissProgressListener fn) {
        // Example: a 2 and b 3 invoke fn with 5; the int sum wraps on overflow.
        fn.invoke(a + b);
    }

    public static void checkStringIfZero(int value, String message) {
        if (value == 0) {
            ViewErrors.s(message);
        }
    }

    /**
     * Picks the release step by runtime type: an AutoCloseable is closed, an executor other than
     * the common pool is shut down and awaited, a TypedArray is recycled, and
     * MediaMetadataRetriever and MediaDrm are released. Anything else, including null, goes to
     * d73.n().
     */
    public static void closeQuietly(Cursor autoCloseable) 
			
    throws Exception
{ 
        if (autoCloseable instanceof AutoCloseable) { 
            ((AutoCloseable)autoCloseable).close(); 
        }
        else if(autoCloseable instanceof ExecutorService)
		{	
			ExecutorService executorService = (ExecutorService) autoCloseable;
			// The shared common pool is left running.
			if (executorService == ForkJoinPool.commonPool()) {
				return;
			}
			if (!executorService.isTerminated()) {
				executorService.shutdown();
				boolean interrupted = false;
				for (;;) {
					try {
						// Waits in one-day steps until the executor terminates; the first
						// interrupt triggers shutdownNow, the loop keeps waiting, and later
						// interrupts change nothing.
						if (executorService.awaitTermination(1, TimeUnit.DAYS)) {
							break;
						}
					} catch (InterruptedException e) {
						if (!interrupted) {
							executorService.shutdownNow();
							interrupted = true;
						}
					}
				}
				// Restore interrupted state.
				if (interrupted) {
					Thread.currentThread().interrupt();
				}
			}
		}
        else if (autoCloseable instanceof TypedArray) {
            ((TypedArray) autoCloseable).recycle();
        }
        else if (autoCloseable instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever)autoCloseable).release();
        }
		else if ((Object) autoCloseable instanceof MediaDrm) {
            ((MediaDrm)(Object)autoCloseable).release();
        } else {
            d73.n();
        }
    }

    public static void recordAndClose(Timer timer, xq2 registry, xq2 resource) {
        // The timer value goes to registry before resource is passed to yq2.c.
        registry.k(timer.a());
        yq2.c(resource);
    }

    public static void requireNonNulls(CharSequence a, CharSequence b, CharSequence c) {
        a.getClass();
        b.getClass();
        c.getClass();
    }

    public static void reportRuntimeError(String msg, int code) {
        // Example: msg 'code ' and code 7 give 'code 7'.
        ComposerKt.composeImmediateRuntimeError(new StringBuilder(msg).append(code).toString());
    }

    public static boolean isStringResource(GridActivity activity, int resId, String str) {
        // Throws NullPointerException for a null str, since equals is called on it.
        return str.equals(activity.getResources().getString(resId));
    }

    public static int sumHashesAlt(int a, int b, int c, int d) {
        return i50.h(a) + b + c + d;
    }

    public static qr createUnsupportedStub() {
        SnapshotStateMapKt.unsupported();
        return new qr((byte)10, false);
    }

    public static String tokenTypeName(int type) {
        // Codes 1 to 10 name token kinds; any other code returns the text null, not a null
        // reference.
        switch (type) {
            case 1: return "BEGIN_ARRAY";
            case 2: return "END_ARRAY";
            case 3: return "BEGIN_OBJECT";
            case 4: return "END_OBJECT";
            case 5: return "NAME";
            case 6: return "STRING";
            case 7: return "NUMBER";
            case 8: return "BOOLEAN";
            case 9: return "NULL";
            case 10: return "END_DOCUMENT";
            default: return "null";
        }
    }
}
