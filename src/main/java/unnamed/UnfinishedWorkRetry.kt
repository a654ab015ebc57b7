package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class UnfinishedWorkRetry : suspend (FlowCollector<*>, Throwable, Long) -> Boolean {

    // logs the failure, waits with a growing delay and always asks for a retry
    override suspend fun invoke(collector: FlowCollector<*>, throwable: Throwable, attempt: Long): Boolean {
        // The delay grows by 30 s per attempt. Attempt 0 retries at once, attempt 2 waits 60000
        // ms, and MAX_DELAY_MS caps the wait.
        val min = Math.min(attempt * 30000L, UnfinishedWorkConfig.MAX_DELAY_MS)
        WorkLogger.get().error(UnfinishedWorkConfig.TAG, "Cannot check for unfinished work", throwable)
        delay(min)
        return true
    }
}
