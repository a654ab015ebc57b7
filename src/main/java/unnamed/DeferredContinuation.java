/*
 * Holds a suspended repository awaitResult call. The fields keep its locals across suspension, and
 * each resume stores the result and re-enters awaitResult with this same object.
 */
package unnamed;

import kotlinx.coroutines.CompletableDeferred;

public final class DeferredContinuation extends Continuation3 {
    public Object pendingValue;
    public DataStoreRepository source;
    public CompletableDeferred target;
    public Object resumeValue;
    public int label;
    public final DataStoreRepository unwrapped;

    public DeferredContinuation(DataStoreRepository dataStoreRepository, Continuation3 continuation) {
        super(continuation);
        this.unwrapped = dataStoreRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resumeValue = obj;
        // Setting the sign bit of label follows the Kotlin coroutine state-machine convention: it
        // marks a resumed call so awaitResult reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.unwrapped.awaitResult(null, this);
    }
}
