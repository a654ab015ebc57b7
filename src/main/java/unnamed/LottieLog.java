/*
 * Logs warnings under the LOTTIE tag at most once for each distinct message text, and records
 * every logged text in a set held by WarningLogger.
 */
package unnamed;

import android.util.Log;

import java.util.HashSet;

public abstract class LottieLog {
    public static final WarningLogger logger = new WarningLogger();

    public static void init() {
        logger.getClass();
    }

    public static void warnOnce(String str) {
        logger.getClass();
        HashSet hashSet = WarningLogger.loggedMessages;
        if (hashSet.contains(str)) {
            return;
        }
        Log.w("LOTTIE", str, null);
        hashSet.add(str);
    }

    public static void warnOnce(String str, Throwable throwable) {
        logger.getClass();
        HashSet hashSet = WarningLogger.loggedMessages;
        // Only the text is recorded, so a repeat message with a different throwable is still
        // suppressed.
        if (hashSet.contains(str)) {
            return;
        }
        Log.w("LOTTIE", str, throwable);
        hashSet.add(str);
    }
}
