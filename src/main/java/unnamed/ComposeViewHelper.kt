/*
 * Binds compose content to an AbstractComposeView and reuses the holder child and the composition
 * cached in its tag, so repeated calls only swap the content and install a new frame scheduler.
 * The first call in the process also sends Snapshot global writes through a one-slot channel that
 * is drained on the UI context, which turns the writes into batched apply notifications.
 */
package unnamed

import android.view.ViewGroup
import androidx.compose.runtime.Composition
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.AbstractComposeView
import com.obratia.xtudrandroid.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object ComposeViewHelper {

    // ========== LAZY FLYWEIGHTS ==========

    val wrapContentParams: ViewGroup.LayoutParams by lazy {
        ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    // ========== MÉTODOS PRINCIPALES ==========

    fun bindCompose(
        composeView: AbstractComposeView,
        coroutineScope: ViewCompositionContext,
        content: ComposableLambda
    ): DatePickerBinding {
        // SINGLETON THREAD-SAFE
        if (RuntimeFlags.sessionStarted.compareAndSet(false, true)) {
            // Capacity 1 with trySend coalesces writes: while one signal is waiting, further sends
            // fail and are dropped, so a burst of writes before the consumer runs yields one
            // sendApplyNotifications.
            val channel = Channel<Unit>(1)

            CoroutineScope(UiContextHolder.uiContext.value).launch {
                consumeNotifications(channel)
            }

            Snapshot.registerGlobalWriteObserver {
                channel.trySend(Unit)
            }
        }

        // Reuse is by position: only the first child is checked, and a first child of another type
        // gives null, so a new holder is added.
        val existingChild = if (composeView.childCount > 0) {
            composeView.getChildAt(0) as? DataSourceHolder
        } else {
            composeView.removeAllViews()
            null
        }

        val holder = existingChild ?: run {
            DataSourceHolder(composeView.context, coroutineScope).also {
                composeView.addView(it.view, wrapContentParams)
            }
        }

        holder.setComposeViewContext(coroutineScope)

        if (composeView.getComposeViewContext() != null) {
            coroutineScope.increment()

            holder.setComposeViewContextIncrementedDuringInit(true)
        }

        val composition =
            holder.getTag(R.id.wrapped_composition_tag) as? DatePickerBinding
                ?: DatePickerBinding(holder, Composition(RootApplier(holder.root), coroutineScope.compositionContext())).also {
                    holder.setTag(R.id.wrapped_composition_tag, it)
                }

        composition.setContent(content)

        holder.setFrameEndScheduler(FrameScheduler(coroutineScope.compositionContext(), 1))

        return composition
    }

}
