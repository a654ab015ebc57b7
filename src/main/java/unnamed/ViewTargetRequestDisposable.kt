/*
 * Binds an image request's job to a view and an optional lifecycle. start registers this object
 * and the target as observers and makes this the view's current request, detaching any earlier
 * one. assertActive throws CancellationException when the view is not attached to a window.
 * onDestroy schedules clearing of the view's request on the main thread, and detach cancels the
 * job and unregisters both observers.
 */
package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import coil3.target.ImageViewTarget
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ViewTargetRequestDisposable(
    private val request: RealImageLoader,
    private val target: ImageTarget,
    private val imageTarget: ImageViewTarget,
    private val lifecycle: Lifecycle?,
    private val job: Job,
) : RequestDelegate, DefaultLifecycleObserver {

    override fun start() {
        lifecycle?.addObserver(this)
        if (imageTarget is LifecycleObserver) {
            // Removing before adding keeps the target registered only once.
            lifecycle?.removeObserver(imageTarget)
            lifecycle?.addObserver(imageTarget)
        }
        val manager = imageTarget.view.requestManager()
        manager.currentRequest?.detach()
        manager.currentRequest = this
    }

    override fun assertActive() {
        if (imageTarget.view.isAttachedToWindow) {
            return
        }
        val manager = imageTarget.view.requestManager()
        manager.currentRequest?.detach()
        manager.currentRequest = this
        // Even when it throws, this first becomes the view's current request, so a later detach
        // still reaches it.
        throw CancellationException("'ViewTarget.view' must be attached to a window.")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        val manager = imageTarget.view.requestManager()
        // Locking the manager lets an earlier pending clear be cancelled and replaced without a
        // race.
        synchronized(manager) {
            manager.pendingClear?.cancel()
            // Clears the view's current request on the main thread.
            manager.pendingClear = GlobalScope.launch(Dispatchers.Main.immediate) {
                manager.currentRequest?.detach()
                manager.currentRequest = null
            }
            manager.disposable = null
        }
    }

    override suspend fun awaitReady() {
        // With no lifecycle, this returns immediately.
        lifecycle?.awaitStarted()
    }

    private fun detach() {
        job.cancel()
        lifecycle?.removeObserver(imageTarget)
        lifecycle?.removeObserver(this)
    }
}
