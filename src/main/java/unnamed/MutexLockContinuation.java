/*
 * Holds continuation state for a suspending call made under a mutex. On resume it stores the
 * incoming result, flags the call as resumed and re-enters the repository's runLocked with itself.
 */
package unnamed;

import kotlinx.coroutines.sync.Mutex;

public final class MutexLockContinuation extends Continuation3 {
    public Mutex mutex;
    public Object result;
    public final DataStoreRepository delegate;
    public int label;
    public DataStoreRepository owner;

    public MutexLockContinuation(final DataStoreRepository delegate, final Continuation3 continuation) {
        super(continuation);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        this.result = o;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        // runLocked reads label and result from this object to tell a resumed call from a fresh
        // one.
        return this.delegate.runLocked(this);
    }
}
