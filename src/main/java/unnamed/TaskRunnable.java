/*
 * Dispatches on kind to one of 29 unrelated small jobs (kinds 0 to 28), plus a default branch for
 * any other value. Each job casts target and arg to the types it expects, so a kind paired with
 * the wrong objects fails with ClassCastException. Some jobs chain: kind 3 runs a task, then posts
 * kind 4, 5 or 6 on the runner's executor to report the result or the failure. Other jobs complete
 * futures or task sources, cancel WorkManager work, attach lifecycle observers, update UI state,
 * or set thread priority before running a task. The default branch finishes a JobService job.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.StrictMode;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.DispatchQueue;
import androidx.work.impl.WorkDatabase;

import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.ui.views.GifView;
import com.giphy.sdk.ui.views.GiphySearchBar;
import com.giphy.sdk.ui.views.dialogview.GiphyDialogView;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Timer;
import com.obratia.xtudrandroid.R;

import java.io.InterruptedIOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicMarkableReference;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.android.HandlerContext;

// Runs one of several small tasks; kind selects the task, target and arg are its inputs.
public final class TaskRunnable implements Runnable {
    /**
     * Chooses the branch of run and is fixed at construction.
     */
    public final byte kind;
    /**
     * Cast in run to whatever type the chosen kind expects; arg is treated the same way.
     */
    public final Object target;
    public final Object arg;

    /**
     * Always builds a kind 0 job, which completes target based on how the arg future ended.
     */
    public TaskRunnable(FutureHolder target, ListenableFuture arg, int i) {
        this.kind = 0;
        this.target = target;
        this.arg = arg;
    }

    public TaskRunnable(Object target, Object arg, byte kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Builds a kind 19 job that applies the Rect as bounds to the view.
     */
    public TaskRunnable(ViewHelper viewHelper, View target, Rect arg) {
        this.kind = 19;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        CharSequence sequence = null;
        // Shared scratch value. It is the loop index in kind 20, the equal-value flag in kind 16,
        // and the value 0 (View.VISIBLE) in kind 26.
        int i = 0;
        switch (kind) {
            // The input future has already finished. A cancelled input cancels the holder without
            // interrupting it, and a failed input sets the holder's exception. The finally block
            // calls set(null) on every path, after any cancel or setException above.
            case 0:
                {
                    FutureHolder holder = (FutureHolder) target;
                    Future future = (ListenableFuture) arg;
                    try {
                        if (future.isCancelled()) {
                            holder.inputFuture = null;
                            holder.cancel(false);
                        } else {
                            try {
                                // Called only to surface a failure. The ExecutionException is
                                // unwrapped, so the holder sees the task's own exception.
                                FutureUtils.getDone(future);
                            } catch (ExecutionException e1) {
                                holder.setException(e1.getCause());
                            } catch (Throwable e1) {
                                holder.setException(e1);
                            }
                        }
                    } finally {
                        holder.set(null);
                    }
                    return;
                }
            // Completes the holder with the value carried in arg.
            case 1:
                ((FutureHolder) target).set((FutureValue) arg);
                return;
            case 2:
                StoreUtils.syncArray((StoreBase) target, (LongSparseArray) arg);
                return;
            case 3:
                {
                    AsyncTaskRunner runner = (AsyncTaskRunner) target;
                    Executor executor = runner.executor;
                    ErrorCallback callback = (ErrorCallback) arg;
                    // The task runs on the current thread, but every outcome is reported as a new
                    // job on the runner's executor, so the callback runs there.
                    try {
                        Object result = runner.task.call();
                        // An interrupt that arrives during call discards the result. The
                        // InterruptedException is caught below and no callback is made.
                        if (Thread.currentThread().isInterrupted()) {
                            throw new InterruptedException();
                        }
                        // Kind 4 passes the result in onError's first slot and null as the error.
                        executor.execute(new TaskRunnable(callback, result, (byte) 4));
                    } catch (ExecutionException e1) {
                        Log.e(AsyncTaskRunner.class.getName(), "Unable to perform async task, cancelling…", e1);
                        executor.execute(new TaskRunnable(callback, e1, (byte) 5));
                    } catch (InterruptedIOException | InterruptedException ignored) {
                    } catch (Throwable e1) {
                        // Interruptions are swallowed above. An ExecutionException goes through
                        // kind 5, and any other Throwable through kind 6.
                        executor.execute(new TaskRunnable(callback, e1, (byte) 6));
                    }
                    return;
                }
            // Callback side of kind 3: a result goes in the first argument, and a failure in the
            // second with the first left null.
            case 4:
                ((ErrorCallback) target).onError(arg, null);
                return;
            case 5:
                ((ErrorCallback) target).onError(null, (ExecutionException) arg);
                return;
            case 6:
                ((ErrorCallback) target).onError(null, (Throwable) arg);
                return;
            case 7:
                {
                    Releaser releaser = (Releaser) target;
                    Runnable task = (Runnable) arg;
                    // The finally block ensures release happens whether the task returns or
                    // throws.
                    try {
                        task.run();
                    } finally {
                        releaser.release();
                    }
                    return;
                }
            case 8:
                {
                    AppStartTrace trace = (AppStartTrace) target;
                    MessageBuilder builder = (MetricBuilder) arg;
                    Timer timer = AppStartTrace.A;
                    // Builds the metric message from the builder and passes it on, tagged
                    // ProcessStateKind.FOREGROUND_BACKGROUND.
                    trace.e.c((MetricMessage) builder.build(), ProcessStateKind.FOREGROUND_BACKGROUND);
                    return;
                }
            case 9:
                {
                    TransformationStep step = (TransformationStep) target;
                    RuntimeException cause = (RuntimeException) arg;
                    step.getClass();
                    // Rethrows on the running thread and keeps the step's original
                    // RuntimeException as the cause.
                    throw new RuntimeException("Transformation matrixTransformation() crashed with exception.", cause);
                }
            case 10:
                {
                    WorkManagerHolder manager = (WorkManagerHolder) target;
                    // The requested id comes first and the ids that depend on it follow, so the
                    // whole chain is examined.
                    String[] ids = new String[1];
                    String id = ((UUID) arg).toString();
                    ids[0] = id;
                    id.getClass();
                    WorkDatabase database = manager.workDatabase;
                    database.getClass();
                    WorkSpecStore workSpecStore = database.x();
                    DependencyStore dependencyStore = database.s();
                    ArrayList allIds = ArrayUtils2.toArrayList(ids);
                    allIds.addAll(DependencyUtils.getDependentIds(dependencyStore, id));
                    ArrayList unfinishedIds = new ArrayList<>();
                    int size = allIds.size();
                    int i1 = 0;
                    while (i1 < size) {
                        Object o = allIds.get(i1);
                        i1++;
                        WorkSpecEntry workSpec = workSpecStore.getWorkSpec((String) o);
                        // Ids with no stored spec, or with a finished spec, are left out of the
                        // update below.
                        if (workSpec != null ? !workSpec.isFinished() : false) {
                            unfinishedIds.add(o);
                        }
                    }
                    WorkSpecStore specStore = manager.workDatabase.x();
                    int size1 = unfinishedIds.size();
                    int i2 = 0;
                    // For each unfinished id, a StatementBlock of kind 11 runs through
                    // CoroutineHelpers.runQuery on the spec store's database.
                    while (i2 < size1) {
                        Object o = unfinishedIds.get(i2);
                        i2++;
                        String unfinishedId = (String) o;
                        specStore.getClass();
                        unfinishedId.getClass();
                        ((Number) CoroutineHelpers.runQuery(specStore.database, false, true, new StatementBlock(unfinishedId, (byte) 11))).intValue();
                    }
                    ListenerRegistry processor = manager.processor;
                    processor.getClass();
                    WorkRunResult worker;
                    // The id is marked cancelled and its worker removed in one locked step, so
                    // other users of the processor see both changes together.
                    synchronized (processor.lock) {
                        LogManager.get().debug(ListenerRegistry.TAG, "Processor cancelling " + id);
                        processor.cancelledIds.add(id);
                        worker = processor.removeWorker(id);
                    }
                    // The interrupt runs after the lock is released. Only the requested id, not
                    // its dependents, is passed to the processor and the schedulers.
                    ListenerRegistry.interrupt(id, worker, 1);
                    for (WorkListener listener : (List<WorkListener>) manager.schedulers) {
                        listener.cancel(id);
                    }
                    manager.configuration.getClass();
                    return;
                }
            case 11:
                {
                    ComponentActivity activity = (ComponentActivity) target;
                    RunnableHolder holder = (RunnableHolder) arg;
                    int unused = ComponentActivity.d;
                    // Registers a lifecycle observer built from holder and activity on the
                    // activity's lifecycle.
                    activity.getLifecycle().addObserver(new LifecycleObserverAdapter(holder, activity, (byte) 0));
                    return;
                }
            case 12:
                {
                    ProviderHolder holder = (ProviderHolder) target;
                    ComponentProvider provider = (ComponentProvider) arg;
                    // The delegate may be set only once. EMPTY marks it as unset, and a second
                    // provide call fails.
                    if (holder.delegate == ProviderHolder.EMPTY) {
                        ProviderHandler handler;
                        // The handler is taken and cleared, and the delegate set, under the
                        // holder's lock. The handler is then called after the lock is released.
                        synchronized (holder) {
                            handler = holder.handler;
                            holder.handler = null;
                            holder.delegate = provider;
                        }
                        handler.onProvided(provider);
                    } else {
                        ThrowHelper.fail("provide() can be called only once.");
                    }
                    return;
                }
            case 13:
                {
                    LazyProviderSet set = (LazyProviderSet) target;
                    ComponentProvider provider = (ComponentProvider) arg;
                    synchronized (set) {
                        // Until values exists, the provider is queued in pendingProviders. After
                        // that, its value is fetched at once and added, all under the set's lock.
                        if (set.values == null) {
                            set.pendingProviders.add(provider);
                        } else {
                            set.values.add(provider.get());
                        }
                    }
                    return;
                }
            case 14:
                {
                    Iterable subscriptions = (List) target;
                    ConstraintSource source = (ConstraintSource) arg;
                    // Each subscription is checked against the source's current latestValue. A
                    // constrained value sends ConstraintUnmet with the checker's reason, otherwise
                    // ConstraintMet is sent. trySend does not suspend.
                    for (ConstraintSubscription subscription : (Iterable<ConstraintSubscription>) subscriptions) {
                        Object value = source.latestValue;
                        ConstraintChecker checker = subscription.checker;
                        ConstraintStatus status = checker.isConstrained(value) ? new ConstraintUnmet(checker.getReason()) : ConstraintMet.INSTANCE;
                        subscription.scope.getChannel().trySend_JP2dKIU(status);
                    }
                    return;
                }
            // Stores Boolean.FALSE under the key given in arg.
            case 15:
                ((CrashHandler) target).putFlag((String) arg, Boolean.FALSE);
                return;
            case 16:
                {
                    CrashController controller = (CrashController) target;
                    String value = (String) arg;
                    FileManager fileManager = controller.core.fileManager;
                    // The value passes through StringUtils.truncate with a limit of 1024 before it
                    // is compared and stored.
                    String truncated = StringUtils.truncate(1024, value);
                    AtomicMarkableReference reference;
                    reference = (AtomicMarkableReference) fileManager.valueRef;
                    // Compare-and-set under the reference's lock. An equal value, or both values
                    // null, returns early and writes nothing. Otherwise the new value is stored
                    // with its mark set to true, and a TaskRunnable2 kind 15 job is submitted to
                    // the workers' dispatcher after the lock is released.
                    synchronized (reference) {
                        String current = (String) ((AtomicMarkableReference) fileManager.valueRef).getReference();
                        String tag = CalendarConstants.TAG;
                        if (truncated == null) {
                            if (current == null) {
                                i = 1;
                            }
                        } else {
                            i = truncated.equals(current) ? 1 : 0;
                        }
                        if (i != 0) {
                            return;
                        }
                        ((AtomicMarkableReference) fileManager.valueRef).set(truncated, true);
                    }
                    ((Dispatcher) ((BloqueadosBinding) fileManager.workers).dispatcher).submit(new TaskRunnable2(fileManager, (byte) 15));
                    return;
                }
            case 17:
                {
                    ThreadSettings settings = (ThreadSettings) target;
                    Runnable task = (Runnable) arg;
                    // The priority, and the StrictMode policy if one is given, are set on the
                    // current thread before the task runs. They are not restored afterwards.
                    android.os.Process.setThreadPriority(settings.priority);
                    StrictMode.ThreadPolicy policy = settings.threadPolicy;
                    if (policy != null) {
                        StrictMode.setThreadPolicy(policy);
                    }
                    task.run();
                    return;
                }
            case 18:
                {
                    Object[] exampleArgs = new Object[1];
                    com.google.android.material.datepicker.g formatter = (com.google.android.material.datepicker.g) target;
                    Object[] formatArgs = new Object[1];
                    String text = (String) arg;
                    TextInputLayout layout = formatter.d;
                    DateFormat dateFormat = formatter.f;
                    Context context = layout.getContext();
                    String invalidFormat = context.getString(R.string.mtrl_picker_invalid_format);
                    String useFormat = context.getString(R.string.mtrl_picker_invalid_format_use);
                    // Spaces become no-break spaces (U+00A0), so the pattern and the example are
                    // not split across lines.
                    formatArgs[0] = text.replace(' ', '\u00a0');
                    String useMessage = String.format(useFormat, formatArgs);
                    String exampleFormat = context.getString(R.string.mtrl_picker_invalid_format_example);
                    exampleArgs[0] = dateFormat.format(new Date(CalendarUtils.now().getTimeInMillis())).replace(' ', '\u00a0');
                    // The error text has three lines: the invalid-format message, the expected
                    // pattern, and today's date in that pattern as an example.
                    layout.setError(invalidFormat + "\n" + useMessage + "\n" + String.format(exampleFormat, exampleArgs));
                    formatter.a();
                    return;
                }
            case 19:
                ViewHelper.applyBounds((View) target, (Rect) arg);
                return;
            case 20:
                {
                    androidx.fragment.app.g effect = (androidx.fragment.app.g) target;
                    ViewGroup container = (ViewGroup) arg;
                    ArrayList operations = effect.c;
                    int size = operations.size();
                    // Operations whose fragment has no view are skipped.
                    while (i < size) {
                        Object item = operations.get(i);
                        i++;
                        androidx.fragment.app.f0 operation = ((OperationHolder) item).operation;
                        View view = operation.c.getView();
                        if (view != null) {
                            operation.a.a(view, container);
                        }
                    }
                    return;
                }
            case 21:
                {
                    Callable callable = (Callable) target;
                    Completer completer = (ResultHolder) ((DialogBuilder) arg).result;
                    // Any Exception from the callable fails the completer. Errors are not caught
                    // and propagate out of run.
                    try {
                        completer.set(callable.call());
                    } catch (Exception exception) {
                        completer.setException(exception);
                    }
                    return;
                }
            case 22:
                {
                    PerfPrefsHolder holder = (PerfPrefsHolder) target;
                    Context context = (Context) arg;
                    // The preferences are opened at most once per holder, and never for a null
                    // context.
                    if (holder.preferences == null && context != null) {
                        SharedPreferences sharedPreferences = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
                        sharedPreferences.contains("");
                        holder.preferences = sharedPreferences;
                    }
                    return;
                }
            case 23:
                DispatchQueue.a((DispatchQueue) target, (Runnable) arg);
                return;
            case 24:
                {
                    FirebaseMessaging messaging = (FirebaseMessaging) target;
                    TaskCompletionSource source = (TaskCompletionSource) arg;
                    // Resolves the task source with the call's result, or fails it with the
                    // Exception thrown.
                    try {
                        source.setResult(messaging.a());
                    } catch (Exception e1) {
                        source.setException(e1);
                    }
                    return;
                }
            case 25:
                {
                    GifView gifView = (GifView) target;
                    Media media = (Media) arg;
                    float unused = GifView.F;
                    gifView.i(media);
                    return;
                }
            case 26:
                {
                    ImageView icon = (ImageView) target;
                    GiphySearchBar bar = ((GiphyDialogView) arg).getSearchBar$giphy_ui_2_5_3_release();
                    if (bar != null) {
                        EditText searchInput = bar.getSearchInput();
                        if (searchInput != null) {
                            sequence = searchInput.getText();
                        }
                    }
                    // The icon is set to 8 (View.GONE) when the search text is empty or cannot be
                    // reached; otherwise it gets i, which is still 0 (View.VISIBLE).
                    icon.setVisibility(sequence == null || sequence.length() == 0 ? 8 : i);
                    return;
                }
            case 27:
                HandlerContext.e((CancellableContinuation) target, (HandlerContext) arg);
                return;
            case 28:
                {
                    TokenProvider provider = (TokenProvider) target;
                    TaskCompletionSource source = (TaskCompletionSource) arg;
                    // Same pattern as kind 24: the token resolves the task source, and any
                    // Exception fails it.
                    try {
                        source.setResult(provider.getToken());
                    } catch (Exception e1) {
                        source.setException(e1);
                    }
                    return;
                }
            default:
                {
                    JobService service = (JobInfoSchedulerService) target;
                    JobParameters params = (JobParameters) arg;
                    int unused = JobInfoSchedulerService.d;
                    // Passing false reports the job as finished without asking for it to be
                    // rescheduled.
                    service.jobFinished(params, false);
                    return;
                }
        }
    }
}
