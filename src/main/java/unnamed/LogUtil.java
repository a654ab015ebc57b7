/*
 * Static logging helpers that first test a numeric level with AppHelper2.isErrorLevel and only
 * then format and emit, so disabled levels skip the formatting work. Output goes to
 * AppHelper2.logUnknown or, with a throwable, to logUnknownWithThrowable. The levels used are 6, 5
 * and 2. The tag is either the caller's string, a class's simple name, or the fixed
 * "RequestLoggingListener".
 */
package unnamed;

import java.util.Arrays;

public abstract class LogUtil {
    public static final AppHelper2 logger = AppHelper2.secondHelper;

    public static final void logVerbose(Class<?> clazz, String message) {
        // getClass() here only throws NullPointerException if the shared logger field is null; the
        // level check itself is static.
        logger.getClass();
        if (AppHelper2.isErrorLevel(6)) {
            String simpleName = clazz.getSimpleName();
            AppHelper2.logUnknown(6, simpleName, message);
        }
    }

    public static final void logVerboseTagged(String tag, String message) {
        logger.getClass();
        if (AppHelper2.isErrorLevel(6)) {
            AppHelper2.logUnknown(6, tag, message);
        }
    }

    public static final void logVerboseThrowable(String tag, String message, Throwable throwable) {
        AppHelper2 logger2 = logger;
        logger2.getClass();
        if (AppHelper2.isErrorLevel(6)) {
            AppHelper2.logUnknownWithThrowable(6, tag, message, throwable);
        }
    }

    public static final void logVerboseFormatted(String tag, String format, Object... args) {
        AppHelper2 logger2 = logger;
        logger2.getClass();
        if (AppHelper2.isErrorLevel(6)) {
            // The tag is null-checked only after the level check passes, so a null tag goes
            // unnoticed while level 6 is off.
            tag.getClass();
            AppHelper2.logUnknown(6, tag, format(format, Arrays.copyOf(args, args.length)));
        }
    }

    public static String format(String str, Object... objArr) {
        str.getClass();
        Object[] args = Arrays.copyOf(objArr, objArr.length);
        // A null Locale means String.format applies no localization; for example, format("%s=%d",
        // "id", 3) gives "id=3". The argument array is copied before formatting, so the caller's
        // array is not handed to the formatter.
        String format = String.format(null, str, Arrays.copyOf(args, args.length));
        return format;
    }

    /**
     * Because args is typed Object, Java wraps it as a single format argument even when it holds
     * an array.
     */
    public static final void logDebug(Class<?> clazz, String format, Object args) {
        logger.getClass();
        if (AppHelper2.isErrorLevel(2)) {
            String simpleName = clazz.getSimpleName();
            AppHelper2.logUnknown(2, simpleName, format(format, args));
        }
    }

    public static final void logDebugTwo(Class<?> clazz, String format, Object args1, Object args2) {
        AppHelper2 logger2 = logger;
        logger2.getClass();
        if (AppHelper2.isErrorLevel(2)) {
            clazz.getClass();
            AppHelper2.logUnknown(2, clazz.getSimpleName(), format(format, args1, args2));
        }
    }

    public static final void logDebugThree(Class<?> clazz, String format, Object arg, Object args1, Object args2) {
        AppHelper2 logger2 = logger;
        // The level is read once, and both checks reuse that value, so formatting and logging
        // follow a single decision.
        boolean isErrorLevel = AppHelper2.isErrorLevel(2);
        logger2.getClass();
        if (isErrorLevel) {
            String formatted = format(format, arg, args1, args2);
            logger2.getClass();
            if (isErrorLevel) {
                clazz.getClass();
                String simpleName = clazz.getSimpleName();
                AppHelper2.logUnknown(2, simpleName, formatted);
            }
        }
    }

    public static final void logRequestDetails(String str, Long requestId, String url, Object method) {
        AppHelper2 appHelper2 = logger;
        appHelper2.getClass();
        if (AppHelper2.isErrorLevel(2)) {
            // The format string is expected to take the request id, the url and the method, in
            // that order.
            AppHelper2.logUnknown(2, "RequestLoggingListener", format(str, requestId, url, method));
        }
    }

    public static final void logRequestCounts(String tag, String message, Integer firstValue, Integer secondValue) {
        AppHelper2 logger2 = logger;
        logger2.getClass();
        if (AppHelper2.isErrorLevel(2)) {
            tag.getClass();
            AppHelper2.logUnknown(2, tag, format(message, firstValue, secondValue));
        }
    }

    public static final void logRequest(String message, Object... args) {
        AppHelper2 logger2 = logger;
        logger2.getClass();
        if (AppHelper2.isErrorLevel(2)) {
            AppHelper2.logUnknown(2, "RequestLoggingListener", format(message, Arrays.copyOf(args, args.length)));
        }
    }

    public static final void logWarningException(Class<?> clazz, String message, Exception exception) {
        logger.getClass();
        if (AppHelper2.isErrorLevel(5)) {
            String simpleName = clazz.getSimpleName();
            AppHelper2.logUnknownWithThrowable(5, simpleName, message, exception);
        }
    }

    public static final void logWarningFormatted(Class<?> clazz, String message, Object... args) {
        logger.getClass();
        if (AppHelper2.isErrorLevel(5)) {
            String simpleName = clazz.getSimpleName();
            AppHelper2.logUnknown(5, simpleName, format(message, Arrays.copyOf(args, args.length)));
        }
    }

    public static final void logWarningWithCause(Exception exception, String message, Object... args) {
        AppHelper2 logger2 = logger;
        logger2.getClass();
        if (AppHelper2.isErrorLevel(5)) {
            // The message is formatted here, and the result is then logged under WarningTag's
            // simple name, which checks level 5 a second time inside logWarningException.
            logWarningException(WarningTag.class, format(message, Arrays.copyOf(args, args.length)), exception);
        }
    }

    public static final void logWarningTagged(String tag, String message, Object... args) {
        logger.getClass();
        if (AppHelper2.isErrorLevel(5)) {
            tag.getClass();
            AppHelper2.logUnknown(5, tag, format(message, Arrays.copyOf(args, args.length)));
        }
    }

    public static final void logErrorTagged(String tag, String message, Object... args) {
        AppHelper2 logger2 = logger;
        logger2.getClass();
        // Uses level 6 like logVerboseTagged, but formats the message from its arguments first and
        // does not null-check the tag.
        if (AppHelper2.isErrorLevel(6)) {
            AppHelper2.logUnknown(6, tag, format(message, Arrays.copyOf(args, args.length)));
        }
    }
}
