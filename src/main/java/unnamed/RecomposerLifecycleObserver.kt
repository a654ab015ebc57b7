/*
 * Ties a Recomposer to a lifecycle. On create it launches a coroutine built from the UI context,
 * the recomposer, the owner and this observer. Start resumes the optional pausable clock and then
 * the recomposer's frame clock, and stop pauses only the recomposer's clock. Destroy cancels the
 * recomposer, while pause, resume and any-event notifications do nothing.
 */
package unnamed

import androidx.compose.runtime.PausableMonotonicFrameClock
import androidx.compose.runtime.Recomposer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class RecomposerLifecycleObserver(@JvmField val scope: CoroutineScope, @JvmField val frameClock: PausableMonotonicFrameClock?, @JvmField val mRecomposer: Recomposer, @JvmField val uiContext: EffectBlock) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // Undispatched start makes the coroutine begin running on the calling thread right
                // away, before onStateChanged returns.
                scope.launch(start = CoroutineStart.UNDISPATCHED, block = RecomposerLifecycleCoroutine(uiContext, mRecomposer, source, this, null))
            }
            Lifecycle.Event.ON_START -> {
                // The frame clock may be null, in which case only the recomposer's clock is
                // resumed.
                frameClock?.resume()
                mRecomposer.resumeCompositionFrameClock()
            }
            Lifecycle.Event.ON_STOP -> {
                mRecomposer.pauseCompositionFrameClock()
            }
            Lifecycle.Event.ON_DESTROY -> {
                mRecomposer.cancel()
            }
            Lifecycle.Event.ON_PAUSE -> Unit
            Lifecycle.Event.ON_RESUME -> Unit
            Lifecycle.Event.ON_ANY -> Unit
            else -> Unreachable.fail()
        }
    }

}
