package unnamed

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Waits until this [Lifecycle] reaches at least [Lifecycle.State.STARTED], suspending
 * while it is in a state such as [Lifecycle.State.CREATED].
 */
suspend fun Lifecycle.awaitStarted() {
    // Returns at once when already started, without registering anything.
    if (currentState.isAtLeast(Lifecycle.State.STARTED)) return

    // The observer is held outside the suspension so finally removes it after resumption or
    // cancellation.
    var observer: StartedObserver? = null
    try {
        suspendCancellableCoroutine<Unit> { continuation ->
            val created = StartedObserver(continuation)
            observer = created
            addObserver(created)
        }
    } finally {
        observer?.let { removeObserver(it) }
    }
}
