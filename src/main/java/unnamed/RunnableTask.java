/*
 * A future that runs a wrapped Runnable and, if it throws, records the failure as its exception
 * before rethrowing it.
 */
package unnamed;

import java.util.Objects;

public final class RunnableTask extends SettableFutureBase
        implements Runnable {

    public final Runnable task;

    public RunnableTask(Runnable runnable) {
        Objects.requireNonNull(runnable);
        this.task = runnable;
    }

    @Override
    public final String pendingToString() {
        String valueOf = String.valueOf(this.task);
        // The length hint adds 7 for the six characters of "task=[" plus the closing "]".
        return TextJoin.join(valueOf.length() + 7, "task=[", valueOf, "]");
    }

    @Override
    public final void run() {
        try {
            this.task.run();
        } catch (Throwable th) {
            // The failure is stored first so the future reports it even though the throwable still
            // propagates. Runtime exceptions and errors are rethrown unchanged; anything else goes
            // through ExceptionWrapper.
            setException(th);
            Object support = ThrowableSupport.instance;
            if (th instanceof RuntimeException) {
                throw (RuntimeException) th;
            }
            if (th instanceof Error) {
                throw (Error) th;
            }
            ExceptionWrapper.wrapAndThrow(th);
        }
    }
}
