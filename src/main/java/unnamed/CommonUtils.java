/*
 * Static helpers used across the program: a cached manifest flag for performance logging,
 * locale-aware date and date-range formatting, null checks, media-type parsing, ASCII
 * case-insensitive comparison, racing two tasks, a synchronous subscription shortcut, HTTP header
 * classification, moving work-database files and packed-int arithmetic. Instances add
 * compare-and-set operations on a FutureState's listeners, value and waiters, each guarded by a
 * lock on that state, plus setters on waiter nodes, and leave obtain, measure, onFailure and
 * consume to subclasses. The shared static state is the perfLogcatEnabled cache and the single
 * EXECUTOR that firstOf uses.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.system.Os;
import android.view.View;
import android.widget.ImageView;

import com.giphy.sdk.ui.GPHContentType;
import com.giphy.sdk.ui.views.dialogview.GiphyDialogView;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;

public abstract class CommonUtils {
    /**
     * Cached answer of isPerfLogcatEnabled; it stays null until a lookup succeeds.
     */
    public static Boolean perfLogcatEnabled;
    /**
     * Executor on which firstOf runs the continuations of both tasks.
     */
    public static final SimpleExecutor EXECUTOR = new SimpleExecutor((byte) 1);
    public static final byte[] VERSION_015 = {48, 49, 53, 0};
    public static final byte[] VERSION_010 = {48, 49, 48, 0};
    public static final byte[] VERSION_009 = {48, 48, 57, 0};
    public static final byte[] VERSION_005 = {48, 48, 53, 0};
    public static final byte[] VERSION_001 = {48, 48, 49, 0};
    public static final byte[] METADATA_VERSION_001 = {48, 48, 49, 0};
    public static final byte[] METADATA_VERSION_002 = {48, 48, 50, 0};

    /**
     * Reads a boolean from the application's manifest meta-data, defaulting to false when the key
     * is absent, and caches it. A missing package or a null meta-data bundle, which surfaces as
     * NullPointerException, is logged and returns false without caching, so the next call tries
     * again.
     */
    public static boolean isPerfLogcatEnabled(Context context) {
        Boolean enabled = perfLogcatEnabled;
        if (enabled != null) {
            return enabled;
        }
        try {
            return perfLogcatEnabled = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData
                    .getBoolean("firebase_performance_logcat_enabled", false);
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            PerfLogger.getInstance().debug("No perf logcat meta data found " + e.getMessage());
            return false;
        }
    }

    /**
     * Leaves out the year when the timestamp falls in the current calendar year (field 1 is
     * Calendar.YEAR) and includes it otherwise, using the default locale either way.
     */
    public static String formatDate(long timeInMillis) {
        Calendar currentYearCalendar = CalendarHelper.getTodayCalendar();
        Calendar targetYearCalendar = CalendarHelper.getCalendar(null);
        targetYearCalendar.setTimeInMillis(timeInMillis);
        if (currentYearCalendar.get(1) == targetYearCalendar.get(1)) {
            return formatMonthDay(timeInMillis, Locale.getDefault());
        }
        return formatYearMonthDay(timeInMillis, Locale.getDefault());
    }

    public static String formatYearMonthDay(long previousDay, Locale locale) {
        return CalendarHelper.getFormat("yMMMd", locale).format(new Date(previousDay));
    }

    public static String formatMonthDay(long dayOfWeek, Locale locale) {
        return CalendarHelper.getFormat("MMMd", locale).format(new Date(dayOfWeek));
    }

    /**
     * Throws IllegalStateException naming the class's canonical name when value is null; otherwise
     * it does nothing.
     */
    public static void requireNonNullWithName(Class clazz, Object value) {
        if (value == null) {
            throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
        }
    }

    public static void requireNonNullMessage(Object obj, String message) {
        if (obj == null) {
            ViewErrors.raise(message);
        }
    }

    public static void checkProviderNotNull(Object obj) {
        if (obj == null) {
            ViewErrors.raise("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    /**
     * Sorts null before any non-null value and treats two nulls as equal; for example (null, "a")
     * gives -1, ("a", null) gives 1 and (null, null) gives 0.
     */
    public static int compareNullable(Comparable _this, Comparable _other) {
        if (_this == null) {
            return _other != null ? -1 : 0;
        }
        if (_other == null) {
            return 1;
        }
        return _this.compareTo(_other);
    }

    public static final boolean equalLongs(long j, long j2) {
        return j == j2;
    }

    /**
     * When a listener is attached, animates the owning dialog sheet from its current offset back
     * to 0, then shows the media selector again if there is one.
     */
    public static final void animateSearchHide(GiphyDialogView giphyDialogView) {
        LogTree.log(new Object[0]);
        DialogListener listener = giphyDialogView.getListener();
        if (listener != null) {
            DialogSheet dialogSheet = (DialogSheet) ((Analytics) listener).owner;
            LogTree.log(new Object[0]);
            ValueAnimator valueAnimator = dialogSheet.animator;
            valueAnimator.setFloatValues(dialogSheet.offset, 0.0f);
            valueAnimator.start();
        }
        GifPicker gifPicker = giphyDialogView.getMediaSelectorView$giphy_ui_2_5_3_release();
        if (gifPicker != null) {
            gifPicker.setShown(true);
        }
    }

    /**
     * Parses a media type into its lower-cased type and subtype plus a flat array of parameter
     * attribute and value pairs. After the type/subtype match, each parameter is matched starting
     * just past the previous match, and text that no parameter pattern matches raises
     * IllegalArgumentException quoting the unparsed rest.
     */
    public static ParsedMediaType parseMimeSubtype(String str) {
        LayoutBinding match = ParsedMediaType.TYPE_SUBTYPE.find(0, str);
        if (match == null) {
            Errors.illegalArgument(ConcatHelper.concat('\"', "No subtype found for: \"", str));
            return null;
        }
        // Group values are created lazily and cached on the match
        GroupValues groupValues = (GroupValues) match.groupValues;
        if (groupValues == null) {
            groupValues = new GroupValues(match);
            match.groupValues = groupValues;
        }
        String rawType = ((String) groupValues.get(1)).toLowerCase(Locale.ROOT);
        GroupValues groupValues2 = (GroupValues) match.groupValues;
        if (groupValues2 == null) {
            groupValues2 = new GroupValues(match);
            match.groupValues = groupValues2;
        }
        String lowerCase = ((String) groupValues2.get(2)).toLowerCase(Locale.ROOT);
        // end holds the index of the last matched character, so the next search begins at end + 1.
        int end = RangeUtils.until(((Matcher) match.matcher).start(), ((Matcher) match.matcher).end()).last;
        ArrayList parametersData = new ArrayList();
        while (true) {
            int startOfNextParam = end + 1;
            if (startOfNextParam < str.length()) {
                LayoutBinding paramMatch = ParsedMediaType.PARAMETER.find(startOfNextParam, str);
                if (paramMatch == null) {
                    String substring = str.substring(startOfNextParam);
                    throw new IllegalArgumentException(("Parameter is not formatted correctly: \"" + substring + "\" for: \"" + str + '\"').toString());
                }
                MatchGroups groups = (MatchGroups) paramMatch.groups;
                MatchedGroup attributeGroup = groups.get(1);
                String attribute = attributeGroup != null ? attributeGroup.value : null;
                // A parameter match with no attribute group adds nothing to the list and only
                // moves end forward.
                if (attribute == null) {
                    end = RangeUtils.until(((Matcher) paramMatch.matcher).start(), ((Matcher) paramMatch.matcher).end()).last;
                } else {
                    MatchedGroup valueGroup = groups.get(2);
                    String value = valueGroup != null ? valueGroup.value : null;
                    // Group 2 holds the plain value and group 3 is the fallback when it is absent.
                    // A group 2 value that starts and ends with a single quote and is longer than
                    // two characters loses the quotes: 'abc' becomes abc, while '' is kept as it
                    // is.
                    if (value == null) {
                        value = groups.get(3).value;
                    } else if (value.length() > 0 && TextHelpers.charEquals(value.charAt(0), '\'', false) && StringUtils2.endsWith(value, '\'') && value.length() > 2) {
                        value = value.substring(1, value.length() - 1);
                    }
                    // Pairs are appended in order, so the array alternates attribute, value;
                    // attributes keep their original case.
                    parametersData.add(attribute);
                    parametersData.add(value);
                    end = RangeUtils.until(((Matcher) paramMatch.matcher).start(), ((Matcher) paramMatch.matcher).end()).last;
                }
            } else {
                // The loop ends once end + 1 reaches the string length, meaning successive matches
                // have covered the whole input.
                return new ParsedMediaType(str, rawType, lowerCase, (String[]) parametersData.toArray(new String[0]));
            }
        }
    }

    /**
     * Strings of different lengths never match. Otherwise characters are compared one by one,
     * ignoring case only for ASCII letters: OR-ing with ' ' (0x20) lowers 'A' to 'Z', and the
     * result must lie from 'a' up to just before '{'. For example 'Q' and 'q' both become 'q' and
     * match, while '@' and '`' both map to '`', which is outside the letter range, so they do not
     * match.
     */
    public static boolean equalsIgnoreCaseAscii(CharSequence charSequence, String str) {
        int length = charSequence.length();
        if (charSequence == str) {
            return true;
        }
        if (length != str.length()) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            char charAt = charSequence.charAt(i);
            char charAt2 = str.charAt(i);
            if (charAt != charAt2) {
                char c = (char) (charAt | ' ');
                if (!('a' <= c && c < '{') || c != ((char) (charAt2 | ' '))) {
                    return false;
                }
            }
        }
        return true;
    }

    // Completes with whichever of the two tasks finishes first
    public static Task firstOf(Task first, Task second) {
        CancellationTokenSource cancellation = new CancellationTokenSource();
        TaskCompletionSource completion = new TaskCompletionSource<>(cancellation.getToken());
        AtomicBoolean finished = new AtomicBoolean(false);
        FirstResultContinuation continuation = new FirstResultContinuation(completion, finished, cancellation, (byte) 1);
        SimpleExecutor executor = CommonUtils.EXECUTOR;
        first.continueWithTask(executor, continuation);
        second.continueWithTask(executor, continuation);
        return completion.getTask();
    }

    // Resolves the record of the current thread, then rethrows the error
    public static final void rethrowOnCurrentThread(Tracer tracer, Throwable error) {
        ThreadRegistry registry = tracer.threads;
        Thread thread = Thread.currentThread();
        long id = thread.getId();
        ThreadRecord record = registry.current;
        ThreadRecord previous = registry.previous;
        // The two most recent thread records are cached. The current one is tried first and then
        // the previous one; only when both miss is a new record registered with the thread id, the
        // kernel thread id and the thread name, and the old current record moves into previous.
        if (record == null || record.threadId != id) {
            if (previous != null && previous.threadId == id) {
                record = previous;
            } else {
                record = registry.register(id, Os.gettid(), thread.getName());
                registry.previous = registry.current;
                registry.current = record;
            }
        }
        TrackState track = record.track;
        for (StackTraceElement element : error.getStackTrace()) {
            element.getClassName();
            element.getMethodName();
            element.getFileName();
            element.getLineNumber();
        }
        // sneakyThrow always throws, so no value ever returns here; the throw keyword only makes
        // the exit explicit.
        throw CommonUtils.<RuntimeException>sneakyThrow(error);
    }

    /**
     * Saturates to the int range: 3_000_000_000L gives Integer.MAX_VALUE, -5_000_000_000L gives
     * Integer.MIN_VALUE and -5L stays -5.
     */
    public static int clampToInt(long value) {
        if (value > 2147483647L) {
            return Integer.MAX_VALUE;
        }
        if (value < -2147483648L) {
            return Integer.MIN_VALUE;
        }
        return (int) value;
    }

    public static final void setOnClick(View view, ProviderFunction action) {
        view.setOnClickListener(new ClickListenerAdapter(action));
    }

    /**
     * Scrambles the bits by multiplying by one constant, rotating left by 15 bits and multiplying
     * by a second constant. Each product is truncated back to int, so nearby hash codes end up far
     * apart.
     */
    public static int smearHash(int hashCode) {
        return (int) (Integer.rotateLeft((int) (hashCode * -862048943L), 15) * 461845907L);
    }

    // Subscribes directly when the source and the mapped source can supply their value synchronously
    public static boolean tryScalarMapSubscribe(ValueSource source, ValueSubscriber subscriber, MapperFunction mapper) {
        // Returns false only when source is not Callable, which leaves the caller to subscribe the
        // normal way. In every other branch the subscriber has already received a subscription or
        // a terminal signal, and true is returned.
        if (source instanceof Callable) {
            Object value;
            try {
                value = ((Callable) source).call();
            } catch (Throwable e) {
                FatalErrors.throwIfFatal(e);
                EmptySubscriptions.error(e, subscriber);
                return true;
            }
            // A null value counts as empty, so the subscriber completes without the mapper ever
            // being called.
            if (value == null) {
                EmptySubscriptions.complete(subscriber);
                return true;
            }
            ValueSource mapped;
            try {
                Object result = mapper.apply(value);
                Checks.requireNonNull(result, "The mapper returned a null Publisher");
                mapped = (ValueSource) result;
            } catch (Throwable e) {
                FatalErrors.throwIfFatal(e);
                EmptySubscriptions.error(e, subscriber);
                return true;
            }
            if (mapped instanceof Callable) {
                Object mappedValue;
                try {
                    mappedValue = ((Callable) mapped).call();
                } catch (Throwable e) {
                    FatalErrors.throwIfFatal(e);
                    EmptySubscriptions.error(e, subscriber);
                    return true;
                }
                if (mappedValue == null) {
                    EmptySubscriptions.complete(subscriber);
                    return true;
                }
                // A non-null mapped value is emitted through a single-value subscription; a mapped
                // source that is not Callable is subscribed to directly instead.
                subscriber.onSubscribe(new SingleValueSubscription(subscriber, mappedValue));
                return true;
            }
            mapped.subscribe(subscriber);
            return true;
        }
        return false;
    }

    /**
     * Reacts to a changed search query. A non-empty query shows the back button and switches emoji
     * content to GIFs. The search runs unless the content type is text in its Create state with a
     * non-empty query and force unset. An empty query hides the search when the keyboard is open
     * and reports the keyboard state to the media selector.
     */
    public static final void onSearchQueryChanged(GiphyDialogView view, String query, boolean force) {
        int hidden = query != null && query.length() != 0 ? 0 : 1;
        ImageView backButton = view.getSearchBackButton$giphy_ui_2_5_3_release();
        if (backButton != null) {
            // Visibility 0 is View.VISIBLE and 8 is View.GONE.
            backButton.setVisibility(hidden == 0 ? 0 : 8);
        }
        if (view.getContentType$giphy_ui_2_5_3_release() == GPHContentType.emoji && (query != null ? query.length() : 0) > 0) {
            view.setContentType$giphy_ui_2_5_3_release(GPHContentType.gif);
            SharedUtils.refreshContentType(view);
        }
        // In text content with the Create state, a non-empty query reaches the search only when
        // force is true.
        if (view.getContentType$giphy_ui_2_5_3_release() != GPHContentType.text
                || view.getTextState$giphy_ui_2_5_3_release() != TextState.Create || query == null || query.length() == 0 || force) {
            TextHelpers.search(view, query);
        }
        if (query == null || query.length() == 0) {
            KeyboardState state = view.getPKeyboardState$giphy_ui_2_5_3_release();
            if (state == KeyboardState.OPEN) {
                animateSearchHide(view);
            }
            GifPicker gifPicker = view.getMediaSelectorView$giphy_ui_2_5_3_release();
            if (gifPicker != null) {
                gifPicker.onKeyboardStateChanged(view.getPKeyboardState$giphy_ui_2_5_3_release() == KeyboardState.OPEN);
            }
        }
    }

    /**
     * A null end stays null in the pair, and a lone non-null value goes through formatDate. With
     * both values set: if both fall in the current year, neither shows a year; if they share a
     * year other than the current one, only the end shows it; if their years differ, both show it.
     */
    public static DatePair formatDateRange(Long start, Long end) {
        if (start == null) {
            if (end == null) {
                return new DatePair(null, null);
            }
            String endText = formatDate(end);
            return new DatePair(null, endText);
        }
        if (end == null) {
            String startText = formatDate(start);
            return new DatePair(startText, null);
        }
        Calendar today = CalendarHelper.getTodayCalendar();
        Calendar startCalendar = CalendarHelper.getCalendar(null);
        startCalendar.setTimeInMillis(start);
        Calendar endCalendar = CalendarHelper.getCalendar(null);
        endCalendar.setTimeInMillis(end);
        if (startCalendar.get(1) == endCalendar.get(1)) {
            if (startCalendar.get(1) == today.get(1)) {
                String startText = formatMonthDay(start, Locale.getDefault());
                String endText = formatMonthDay(end, Locale.getDefault());
                return new DatePair(startText, endText);
            }
            String startText = formatMonthDay(start, Locale.getDefault());
            String endText = formatYearMonthDay(end, Locale.getDefault());
            return new DatePair(startText, endText);
        }
        String startText = formatYearMonthDay(start, Locale.getDefault());
        String endText = formatYearMonthDay(end, Locale.getDefault());
        return new DatePair(startText, endText);
    }

    /**
     * Runs SELECT changes(), which reports how many rows the latest modifying statement on this
     * connection changed, and narrows the long to int. The statement is closed on both paths: on
     * failure closeFinally receives the error before it propagates, and on success it receives
     * null.
     */
    public static final int getChangesCount(SqlConnection connection) {
        SqlStatement statement = connection.prepare("SELECT changes()");
        long changes;
        try {
            statement.step();
            changes = statement.getLong(0);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                SharedUtils.closeFinally(statement, e);
            }
        }
        SharedUtils.closeFinally(statement, null);
        return (int) changes;
    }

    /**
     * Returns false for the listed hop-by-hop header names, matched case-insensitively, and true
     * for any other name; for example "keep-alive" gives false and "Content-Type" gives true.
     */
    public static boolean isEndToEndHeader(String name) {
        return !"Connection".equalsIgnoreCase(name) && !"Keep-Alive".equalsIgnoreCase(name)
                && !"Proxy-Authenticate".equalsIgnoreCase(name) && !"Proxy-Authorization".equalsIgnoreCase(name)
                && !"TE".equalsIgnoreCase(name) && !"Trailers".equalsIgnoreCase(name)
                && !"Transfer-Encoding".equalsIgnoreCase(name) && !"Upgrade".equalsIgnoreCase(name);
    }

    /**
     * Moves the work database and its companion files out of the regular database directory into
     * the no-backup files directory. Nothing happens when the main database file is absent.
     */
    public static final void migrateWorkDatabase(Context context) {
        File databasePath = context.getDatabasePath("androidx.work.workdb");
        if (databasePath.exists()) {
            WorkLogger.get().debug(WorkDatabasePaths.TAG, "Migrating WorkDatabase to the no-backup directory");
            File source = context.getDatabasePath("androidx.work.workdb");
            File target = new File(context.getNoBackupFilesDir(), "androidx.work.workdb");
            String[] suffixes = WorkDatabasePaths.EXTRA_SUFFIXES;
            // Sized for one entry per suffix, with a floor of 16.
            int capacity = CollectionSizing.mapCapacity(suffixes.length);
            int initialCapacity = capacity < 16 ? 16 : capacity;
            Map map = new LinkedHashMap<>(initialCapacity);
            for (String suffix : suffixes) {
                map.put(new File(StringConcat.concat(source.getPath(), suffix)), new File(StringConcat.concat(target.getPath(), suffix)));
            }
            Map migrations;
            // The main database pair is inserted after the companion files, and the LinkedHashMap
            // keeps that order. With no suffixes a singleton map holds just the main pair.
            if (map.isEmpty()) {
                migrations = Collections.singletonMap(source, target);
            } else {
                LinkedHashMap copy = new LinkedHashMap<>(map);
                migrations = copy;
                copy.put(source, target);
            }
            for (Map.Entry entry : (Set<Map.Entry>) migrations.entrySet()) {
                File key = (File) entry.getKey();
                File value = (File) entry.getValue();
                if (key.exists()) {
                    // An existing target only triggers a warning. Whether the move happened
                    // depends on renameTo, and its result is logged rather than thrown.
                    if (value.exists()) {
                        WorkLogger.get().warning(WorkDatabasePaths.TAG, "Over-writing contents of " + value);
                    }
                    String message = key.renameTo(value) ? "Migrated " + key + "to " + value
                            : "Renaming " + key + " to " + value + " failed";
                    WorkLogger.get().debug(WorkDatabasePaths.TAG, message);
                }
            }
        }
    }

    // Subtracts two values that each pack two ints into a long
    public static final long subtractPacked(long first, long second) {
        return (long) ((int) (first >> 32) - (int) (second >> 32)) << 32
                | (int) (first & 0xffffffffL) - (int) (second & 0xffffffffL) & 0xffffffffL;
    }

    // Adds two values that each pack two ints into a long
    public static final long addPacked(long first, long second) {
        return (long) ((int) (first >> 32) + (int) (second >> 32)) << 32
                | (int) (first & 0xffffffffL) + (int) (second & 0xffffffffL) & 0xffffffffL;
    }

    /**
     * A plain field write with no lock, unlike the compare-and-set methods.
     */
    public void putThread(WaiterNode waiter, Thread thread) {
        waiter.thread = thread;
    }

    public CommonUtils withOption(String name, OptionBlock block) {
        return this;
    }

    /**
     * Emulates an atomic compare-and-set by locking on state: listeners is replaced only if it
     * still holds the same reference as expect, compared by identity rather than equals, and the
     * outcome is returned.
     */
    public boolean compareAndSetListeners(FutureState state, ListenerNode expect, ListenerNode update) {
        synchronized (state) {
            if (state.listeners != expect) {
                return false;
            }
            state.listeners = update;
        }
        return true;
    }

    /**
     * The same locked identity check as compareAndSetListeners, applied to the value field.
     */
    public boolean compareAndSetValue(FutureState state, Object expect, Object update) {
        synchronized (state) {
            if (state.value != expect) {
                return false;
            }
            state.value = update;
        }
        return true;
    }

    /**
     * The same locked identity check as compareAndSetListeners, applied to the waiters field.
     */
    public boolean compareAndSetWaiters(FutureState state, WaiterNode expect, WaiterNode update) {
        synchronized (state) {
            if (state.waiters != expect) {
                return false;
            }
            state.waiters = update;
        }
        return true;
    }

    public abstract Object obtain();

    public abstract LayoutResult measure(LayoutScope scope, List measurables, long constraints);

    public abstract void onFailure(Throwable error);

    public abstract void consume(Payload payload);

    /**
     * A plain field write with no lock, like putThread.
     */
    public void putNext(WaiterNode waiter, WaiterNode next) {
        waiter.next = next;
    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown from callers that do not declare
     * it; the method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
