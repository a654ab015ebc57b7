/*
 * Blocks on the holder's delegate future and passes its outcome to a coroutine continuation. A
 * value resumes the continuation, an ExecutionException fails it with the underlying cause, and a
 * cancelled holder cancels it without waiting.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.ExecutionException

/**
 * Runnable that bridges a [FutureHolder] to the coroutine continuation
 * provided by kotlinx.coroutines.
 */
class FutureResumeRunnable(
    val future: FutureHolder,
    val continuation: CancellableContinuation<Any?>
) : Runnable {

    override fun run() {
        if (future.isCancelled) {
            continuation.cancel()
            return
        }

        // An interrupt during get is recorded and the wait is retried, so the result still
        // arrives; the interrupt flag is restored on the thread before every exit.
        var interrupted = false
        while (true) {
            try {
                val result = future.delegate.get()
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
                continuation.resumeWith(Result.success(result))
                return
            } catch (exec: ExecutionException) {
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
                // Unwrap execution exception and fail the continuation.
                val cause = exec.cause!!
                continuation.resumeWith(Result.failure(cause))
                return
            } catch (interrupt: InterruptedException) {
                // Preserve interrupted status and retry.
                interrupted = true
            } catch (other: Throwable) {
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
                throw other
            }
        }
    }
}
