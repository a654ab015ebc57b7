/*
 * Collects throwables into an AtomicReference without locks and can close the reference to further
 * additions. addThrowable uses compare-and-set to store the new cause when the slot is empty, or a
 * CombinedException of the old and new causes otherwise, and retries under contention. Once
 * terminate has swapped in the shared TERMINATED sentinel, additions return false. wrapOrThrow
 * turns the collected result into something a caller can throw.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ExceptionAggregator {

    /**
     * Compared by identity, so only this exact instance marks the reference as closed.
     */
    public static final ClosedSentinelException TERMINATED = new ClosedSentinelException("No further exceptions", (byte) 1);

    public static boolean addThrowable(AtomicReference<Throwable> reference, Throwable cause) {
        for (; ; ) {
            Throwable initial = reference.get();
            if (initial == TERMINATED) { return false; }
            final Throwable next = initial == null ? cause : new CombinedException(initial, cause);
            for (; ; ) {
                // The inner loop retries the same swap only while the value is unchanged; any
                // change restarts the outer loop, so the sentinel check runs again.
                if (reference.compareAndSet(initial, next)) {return true;}
                // The value changed meanwhile; start over with the new one
                if (reference.get() != initial) {break;}
            }

        }
    }


    public static Throwable terminate(AtomicReference<Throwable> reference) {
        Throwable currentCause = reference.get();
        // Swap in the sentinel unless already terminated, returning the previous value
        if (currentCause != TERMINATED) {
            // getAndSet hands back what was collected, so a racing second caller gets TERMINATED
            // back instead.
            return reference.getAndSet(TERMINATED);

        }
        return currentCause;
    }

    public static RuntimeException wrapOrThrow(Throwable exception) {
        // An Error is thrown at once, a RuntimeException is returned for the caller to throw, and
        // any other throwable is wrapped in a new RuntimeException.
        if ((exception instanceof Error)) {
            throw ((Error) exception);
        }
        if ((exception instanceof RuntimeException)) {
            return ((RuntimeException) exception);
        }
        return new RuntimeException(exception);
    }
}
