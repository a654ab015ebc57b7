package unnamed

import kotlin.coroutines.Continuation

/** Runs [repository]'s dispatch for the given target and block. */
class SuspendDelegateCoroutine(
    @JvmField val repository: FlowSink,
    @JvmField val useStickyMouseHandling: SinkTarget,
    @JvmField val thisRef: Function2<Any?, Continuation<Any?>, Any?>
) : suspend () -> Any? {

    /**
     * Adds no handling of its own; the result and any exception come straight from dispatch.
     */
    override suspend fun invoke(): Any? {
        return repository.dispatch(useStickyMouseHandling, thisRef)
    }
}
