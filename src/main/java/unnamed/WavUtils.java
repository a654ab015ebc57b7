/*
 * Holds a shared StringBuilder and two ByteString constants, RIFF encoded as UTF-8 and an empty
 * one, plus a check that throws unless called on the main looper's thread.
 */
package unnamed;

import android.os.Looper;

import okio.ByteString;

public final class WavUtils {
    public static final StringBuilder buffer = new StringBuilder();
    public static final ByteString riffId;
    public static final ByteString emptyId;

    static {
        ByteString empty = ByteString.EMPTY;
        riffId = ByteString.encodeUtf8("RIFF");
        emptyId = ByteString.encodeUtf8("");
    }

    public static void assertMainThread() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Method call should happen from the main thread.");
        }
    }
}
