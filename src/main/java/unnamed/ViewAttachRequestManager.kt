/*
 * Restarts or tears down an image request as its view is attached or detached. Both callbacks do
 * nothing while requestDelegate is null. On attach, restarting is set and the request is enqueued
 * again. On detach, the job is cancelled and the target and delegate are unhooked from the
 * lifecycle.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Lifecycle
import coil3.target.ImageViewTarget
import kotlinx.coroutines.Job

class ViewAttachRequestManager(@JvmField val view: View) : View.OnAttachStateChangeListener {

    @JvmField
    var disposable: ViewRequestDisposable? = null

    @JvmField
    var clearJob: Job? = null

    @JvmField
    var requestDelegate: ViewRequestDelegate? = null

    @JvmField
    var restarting = false

    override fun onViewAttachedToWindow(v: View) {
        val delegate = requestDelegate ?: return
        // The flag is set before enqueueing, so it is already true when the new request begins.
        restarting = true
        // submit the request again once the view is back on screen
        delegate.imageLoader.enqueue(delegate.request)
    }

    override fun onViewDetachedFromWindow(v: View) {
        val delegate = requestDelegate ?: return
        val lifecycle: Lifecycle? = delegate.lifecycle
        delegate.job.cancel()
        val target: ImageViewTarget? = delegate.target
        // The target is unhooked only when both it and a lifecycle exist, while the delegate needs
        // just the lifecycle.
        if (target != null && lifecycle != null) {
            lifecycle.removeObserver(target)
        }
        lifecycle?.removeObserver(delegate)
    }
}
