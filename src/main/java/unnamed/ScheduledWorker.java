/*
 * Binds one pooled thread worker to a scheduler for its lifetime and routes scheduled actions to
 * it under its own task set. On dispose, the worker goes back to the scheduler's expiring queue
 * with a keep-alive deadline, where later instances can reuse it.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ScheduledWorker extends DisposableScheduler {
   public final AtomicBoolean disposed = new AtomicBoolean();
   public final PoolWorker executor;
   public final PoolScheduler scheduler;
   public final SchedulerListener tasks;

   public ScheduledWorker(PoolScheduler scheduler) {
      this.scheduler = scheduler;
      this.tasks = new SchedulerListener((byte)0);
      PoolWorker worker;
      // Once the pool's worker set is disposed, every new instance gets the shared shutdown
      // worker.
      if (!scheduler.allWorkers.disposed) {
         // reuse an expiring worker when one is queued, else start a new one
         do {
            if (scheduler.expiringWorkers.isEmpty()) {
               worker = new PoolWorker(scheduler.threadFactory);
               scheduler.allWorkers.add(worker);
               break;
            }

            // Another thread can empty the queue between isEmpty and poll, so a null result loops
            // back and tries again.
            worker = (PoolWorker)scheduler.expiringWorkers.poll();
         } while (worker == null);
      } else {
         worker = WorkerPool.SHUTDOWN_WORKER;
      }

      this.executor = worker;
   }

   @Override
   public final Disposable schedule(Runnable action, TimeUnit unit) {
      // After disposal, actions are dropped and an empty disposable is returned.
      if (this.tasks.disposed) {
         return EmptyDisposable.INSTANCE;
      }
      ThreadWorker worker = this.executor;
      SchedulerListener tasks = this.tasks;
      return worker.scheduleActual(action, TimeUnit.NANOSECONDS, tasks);
   }

   public final void dispose() {
      // compareAndSet makes dispose idempotent. Only the first call clears the tasks and queues
      // the worker, with expiry set to now plus the scheduler's keep-alive time.
      if (this.disposed.compareAndSet(false, true)) {
         this.tasks.dispose();
         PoolScheduler scheduler = this.scheduler;
         long expiration = System.nanoTime() + scheduler.keepAliveTime;
         PoolWorker worker = this.executor;
         worker.expirationTime = expiration;
         scheduler.expiringWorkers.offer(worker);
      }
   }
}
