/*
 * Pairs a listener with an unbounded event channel, so sends never suspend, and registers a
 * callback for when the scope's Job completes; a scope without a Job registers none.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel

class EventChannelHost<T>(
    val scope: CoroutineScope,
    backDecline: ScopeParam,
    val listener: SuspendTask2<T>
) {
    val eventChannel = Channel<T>(capacity = Channel.UNLIMITED)
    val holder = DialogBuilder(8)

    init {
        scope.coroutineContext[Job]
            ?.invokeOnCompletion(CompletionCallback(1, backDecline, this))
    }
}
