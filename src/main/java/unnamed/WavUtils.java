package unnamed;

import android.os.Looper;

public final class WavUtils {
    public static final StringBuilder buffer = new StringBuilder();
    public static final ByteString riffId;
    public static final ByteString emptyId;

    static {
        ByteString empty = ByteString.EMPTY;
        riffId = PlatformHelper.encodeUtf8("RIFF");
        emptyId = PlatformHelper.encodeUtf8("");
    }

    public static void assertMainThread() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            ThrowHelper.throwIllegalState("Method call should happen from the main thread.");
        }
    }
}
