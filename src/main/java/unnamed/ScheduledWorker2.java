/*
 * Runs tasks on a private single-thread scheduled executor until disposed. schedule and execute go
 * through scheduleActual, which wraps the runnable in a ScheduledTask, optionally registers it
 * with a listener and submits it for immediate execution. After dispose, schedule returns an empty
 * handle instead of submitting anything.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ScheduledWorker2 extends DisposableScheduler {
    /**
     * Volatile so that a dispose on one thread is seen by schedule calls on others.
     */
    public volatile boolean disposed;
    public final ScheduledExecutorService executor;

    public ScheduledWorker2(NamedThreadFactory threadFactory) {
        boolean purgeEnabled = SchedulerPools.purgeEnabled;
        ScheduledExecutorService service = Executors.newScheduledThreadPool(1, threadFactory);
        // When purging is enabled, the executor is registered in SchedulerPools.pools.
        if (SchedulerPools.purgeEnabled && service instanceof ScheduledThreadPoolExecutor) {
            ScheduledThreadPoolExecutor poolExecutor = (ScheduledThreadPoolExecutor) service;
            SchedulerPools.pools.put(poolExecutor, service);
        }
        this.executor = service;
    }

    @Override
    public final void execute(PendingTask task) {
        schedule(task, (TimeUnit) null);
    }

    @Override
    public final TaskHandle schedule(Runnable run, TimeUnit unit) {
        if (this.disposed) {
            return EmptyTaskHandle.INSTANCE;
        }
        return scheduleActual(run, unit, null);
    }

    @Override
    public final void dispose() {
        // Shutdown happens at most once. shutdownNow interrupts running tasks and drops queued
        // ones.
        if (!this.disposed) {
            this.disposed = true;
            this.executor.shutdownNow();
        }
    }

    public final ScheduledTask scheduleActual(Runnable run, TimeUnit unit, SchedulerListener taskContext) {
        ScheduledTask task = new ScheduledTask(run, taskContext);
        // If the listener refuses the task, it is returned without ever being submitted.
        if (taskContext != null && !taskContext.add(task)) {
            return task;
        }
        try {
            task.setFuture(this.executor.submit((Callable) task));
            return task;
        } catch (RejectedExecutionException ex) {
            if (taskContext != null) {
                taskContext.remove(task);
            }
            ErrorReporter.onError(ex);
            return task;
        }
    }
}
