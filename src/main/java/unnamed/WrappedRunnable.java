/*
 * Runs a task in one of several ways chosen by mode. Mode 0 runs it under a shared reference count
 * on Executor2: the count drops after every run, whether it succeeds or fails, and a failure is
 * logged as severe and rethrown. Mode 1 logs Exceptions and swallows them, while Errors propagate.
 * Every other mode runs the task plainly. toString delegates to the task only for modes 2 and 3.
 */
package unnamed;

import java.util.logging.Level;

public final class WrappedRunnable implements Runnable {
  public final byte mode;

  public final Runnable task;

  public WrappedRunnable(Runnable task, byte mode) {
    this.mode = mode;
    this.task = task;
  }

  @Override
  public final void run() {
    switch (mode) {
      case 0:
        try {
          this.task.run();
        } catch (Throwable t) {
          try {
            Executor2.logger.log(Level.SEVERE, "Task threw exception", t);
            // The finally block still decrements the count before the throwable leaves run.
            throw t;
          } finally {
            // Release the shared pool once the last task finishes.
            synchronized (Executor2.class) {
              Executor2.referenceCount--;
              if (Executor2.referenceCount == 0) {
                Executor2.threadPool.shutdown();
                Executor2.threadPool = null;
                Executor2.wrappedExecutor = null;
              }
            }
          }
        }

        // This is reached only after a successful run, so each run decrements the count exactly
        // once.
        synchronized (Executor2.class) {
          Executor2.referenceCount--;
          if (Executor2.referenceCount == 0) {
            Executor2.threadPool.shutdown();
            Executor2.threadPool = null;
            Executor2.wrappedExecutor = null;
          }
        }
        return;
      case 1:
        try {
          this.task.run();
        } catch (Exception exception) {
          ViewFinder.logError(
              "Executor",
              "Background execution failure.",
              exception);
        }
        return;
      case 2:
        this.task.run();
        return;
      default:
        this.task.run();
    }
  }

  @Override
  public final String toString() {
    switch (mode) {
      case 2:
        return this.task.toString();
      case 3:
        return this.task.toString();
      default:
        return super.toString();
    }
  }
}
