/*
 * Cancels the given job when the watched view is detached from its window. It removes itself
 * first, so the cancel happens only once.
 */
package unnamed

import android.view.View
import kotlinx.coroutines.Job

class JobCancelOnDetach(val job: Job) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View?) {
    }

    override fun onViewDetachedFromWindow(v: View) {
        v.removeOnAttachStateChangeListener(this)
        job.cancel()
    }
}
