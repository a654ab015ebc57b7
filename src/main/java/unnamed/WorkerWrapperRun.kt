package unnamed

import java.util.concurrent.CancellationException

import kotlinx.coroutines.withContext

/**
 * Runs the work on the wrapper's job, maps the outcome to a [WorkResult] and hands it to the
 * task executor; returns the value that task stored in the shared holder.
 */
suspend fun WorkerWrapper.runWorkAndReport(): Any? {
    val result: WorkResult = try {
        withContext(workJob) { runWork() }
    } catch (e: WorkRetryException) {
        Retry(e.wRequest)
    } catch (e: CancellationException) {
        Cancelled()
    } catch (e: Throwable) {
        // Any other error is logged, not rethrown.
        LogManager.get().error(TAG, "Unexpected error in WorkerWrapper", e)
        Failure(false)
    }

    val outcome = ValueRef()

    taskExecutor.post(WrappedTask(CapturingTask(result, outcome, this, 19), 14))
    return outcome.value
}
