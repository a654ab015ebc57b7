/*
 * Worker that runs tasks on a pooled scheduler and tracks them in two listener containers grouped
 * under one parent. Immediate work goes to one child and delayed work to the other. Once disposed,
 * new work is turned away, and the single dispose on the parent reaches both children.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class SchedulerWorker extends DisposableScheduler {

    public final PooledWorker scheduler;
    public final SchedulerListener tasks;
    public final SchedulerListener immediate;
    public final SchedulerListener delayed;

    public volatile boolean disposed;

    public SchedulerWorker(PooledWorker executor) {
        scheduler = executor;
        // Both children are added to tasks so a single tasks.dispose call covers them.
        delayed = new SchedulerListener((byte) 1);
        immediate = new SchedulerListener((byte) 0);
        tasks = new SchedulerListener((byte) 1);
        tasks.add(delayed);
        tasks.add(immediate);
    }

    @Override
    public final Disposable schedule(Runnable r, TimeUnit timeUnit) {
        if (disposed) {
            // After dispose, a shared empty disposable is returned instead of scheduling.
            return EmptyDisposable.INSTANCE;
        } else {
            return scheduler.scheduleActual(r, TimeUnit.NANOSECONDS, immediate);
        }
    }

    @Override
    public final void scheduleAfterDelay(PendingRunnable pendingRunnable) {
        if (!disposed) {
            scheduler.scheduleActual(pendingRunnable, TimeUnit.MILLISECONDS, delayed);
        }
    }

    @Override
    public final void dispose() {
        // Repeat calls find disposed already set and do nothing.
        if (!disposed) {
            disposed = true;
            tasks.dispose();
        }
    }

}
