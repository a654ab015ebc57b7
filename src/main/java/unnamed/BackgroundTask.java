/*
 * Runs one of seven jobs picked by kind, with first, second and third cast to the arguments that
 * job needs. Kind 0 steps a header scroll and reposts itself while the scroller runs. Kind 1 opens
 * a connection and streams it to a notifier, and kind 2 sends a crash report and then sleeps for a
 * backoff delay. Kind 3 posts a callable's result to a handler, kind 4 runs a blocking coroutine
 * block, kind 5 splits off a trailing error listener, and any other kind runs a task body and
 * completes its source. Checked exceptions leave run unchecked.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.appbar.AppBarLayout;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class BackgroundTask implements Runnable {

    /**
     * Selects the branch taken by run; the no-argument constructor fixes it at 3.
     */
    public final byte kind;
    public Object first;
    public Object second;
    public Object third;

    public BackgroundTask() {
        this.kind = 3;
    }

    /**
     * Takes the same values in a different order; alternate only tells the overloads apart and is
     * not stored.
     */
    public BackgroundTask(Object second, Object third, Object first, byte kind, boolean alternate) {
        super();
        this.kind = kind;
        this.second = second;
        this.third = third;
        this.first = first;
    }

    public BackgroundTask(Object first, Object second, Object third, byte kind) {
        super();
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T)throwable;
    }

    @Override
    public void run()
    {
        try {
            switch (kind) {
                case 0: {
                    ScrollingBehaviorState behavior = (ScrollingBehaviorState) first;
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) second;
                    View layout = (View) third;
                    // Nothing runs without a view and a scroller. While computeScrollOffset
                    // returns true, the header follows getCurrY and this runnable is posted again
                    // for the next animation frame. Once it returns false, the else branch runs
                    // once and the loop ends.
                    if (layout != null && behavior.scroller != null) {
                        if (behavior.scroller.computeScrollOffset()) {
                            behavior.setHeaderOffset(coordinatorLayout, layout, behavior.scroller.getCurrY());
                            WeakHashMap viewMap = ViewCache.viewMap;
                            layout.postOnAnimation(this);
                        } else {
                            AppBarLayout abl = (AppBarLayout) layout;
                            ((AppBarLayout.BaseBehavior) behavior).F(coordinatorLayout, abl);
                            if (abl.o) {
                                abl.f(abl.g(AppBarLayout.BaseBehavior.C(coordinatorLayout)));
                            }
                        }
                    }
                } return;
                case 1: {
                    ResponseFetcher fetcher = (ResponseFetcher) first;
                    RequestState requestState = (RequestState) second;
                    AutofillNotifier autofillNotifier = (AutofillNotifier) third;
                    HttpURLConnection connection = null;
                    InputStream inputStream = null;
                    try {
                        Uri uri = requestState.request.target.uri;
                        uri.getClass();
                        // startTime is recorded after openConnection returns, even when no
                        // connection came back.
                        connection = fetcher.openConnection(uri, 5);
                        requestState.startTime = fetcher.clock.now();
                        if (connection != null) {
                            InputStream inputStream2 = connection.getInputStream();
                            inputStream = inputStream2;
                            autofillNotifier.onStream(inputStream2, -1);
                        }
                    } catch (IOException exception) {
                        // Only IOException reaches onError; any other exception propagates out of
                        // run.
                        autofillNotifier.onError(exception);
                    } finally {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException ignored) {
                            }
                        }
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                } return;
                case 2: {
                    ReportDelayer reportDelayer = (ReportDelayer) first;
                    CrashReport crashReport = (CrashReport) second;
                    TaskCompletionSource taskCompletionSource = (TaskCompletionSource) third;
                    reportDelayer.sendReport(crashReport, taskCompletionSource);
                    ((AtomicInteger) reportDelayer.onDemandCounter.droppedCount).set(0);
                    // Delay in ms is min(3600000, base^steps × 60000 / ratePerMinute). For
                    // example, ratePerMinute 10, base 2 and steps 3 give 6000 × 8 = 48000 ms,
                    // which is logged as "48.00 s".
                    double jitterMs = 60000.0d / reportDelayer.ratePerMinute;
                    double base = reportDelayer.base;
                    double steps = reportDelayer.stepCount();
                    double min = Math.min(3600000.0d, Math.pow(base, steps) * jitterMs);
                    StringBuilder reportFinished = new StringBuilder("Delay for: ");
                    Object[] formatArgs = {Double.valueOf(min / 1000.0d)};
                    reportFinished.append(String.format(Locale.US, "%.2f", formatArgs)).append(" s for report: ");
                    reportFinished.append(crashReport.reportId);
                    String sb = reportFinished.toString();
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", sb, null);
                    }
                    try {
                        // Blocks this thread for the computed delay; an interrupt ends the wait
                        // early and is swallowed.
                        Thread.sleep((long) min);
                    } catch (InterruptedException ignored) {}
                } return;
            case 3: {
                Object result = null;
                try {
                    // Any Exception from call leaves result null, and the handler still receives a
                    // TaskRunnable4 carrying null.
                    result = ((Callable3) second).call();
                } catch (Exception ignored) {
                }
                ((Handler) first).post(new TaskRunnable4((ResultCallback2) third, result, (byte) 0x12, false));
            } return;
                case 4: {
                    CancellableContinuation continuation = (CancellableContinuationImpl) second;
                    try {
                        // Runs the UserPicsLoader block synchronously on this thread, in the
                        // continuation's context with the dispatcher key removed. Any Throwable
                        // cancels the continuation with that throwable.
                        BuildersKt.runBlocking(continuation.getContext().minusKey(CoroutineDispatcherKey.KEY), new UserPicsLoader((CoroutineScopeRef) third, continuation, (ApiRequestCoroutine) first, null, (byte) 1));
                    } catch (Throwable th) {
                        continuation.cancel(th);
                    }
                } return;
                case 5:
                    Object[] callArgs;
                    Object[] args = (Object[]) second;
                    ErrorListener errorListener = null;
                    // A trailing ErrorListener is split off from the call arguments. For example,
                    // [a, b, listener] becomes callArgs [a, b] plus listener, while [a, b] and an
                    // empty array pass through unchanged with a null listener.
                    if (args.length > 0 && (args[args.length - 1] instanceof ErrorListener)) {
                        callArgs = new Object[args.length - 1];
                        for (int i = 0; i < args.length - 1; i++) {
                            callArgs[i] = args[i];
                        }
                        errorListener = (ErrorListener) args[args.length - 1];
                    } else {
                        callArgs = args;
                    }
                    Executor2.execute(new InvokeTask((ActivityScope) first, (String) third, callArgs, errorListener, (byte) 2));
                    return;
                default: {
                    TaggedDelegate delegate = (TaggedDelegate) second;
                    TaskCompletionSource2 completion = (TaskCompletionSource2) delegate.target;
                    // If the body returns normally, the completion gets a null result. The
                    // IllegalStateException thrown when that fails is caught below and goes to
                    // setException, like any other Exception. A CancellationException cancels the
                    // completion instead.
                    try {
                        ((TaskBody) third).execute((TaskCompletionSource2) first);
                        if (!completion.trySetResult(null)) {
                            throw new IllegalStateException("Cannot set the result of a completed task.");
                        }
                    } catch (CancellationException cancelled) {
                        if (!completion.trySetCancelled()) {
                            StateChecks.throwIllegalState("Cannot cancel a completed task.");
                        }
                    } catch (Exception failure) {
                        delegate.setException(failure);
                    }
                }
            }
        } catch (Throwable exception) {
            // Rethrows unchanged, so checked exceptions from any branch escape run.
            throw rethrow(exception);
        }
    }
}
