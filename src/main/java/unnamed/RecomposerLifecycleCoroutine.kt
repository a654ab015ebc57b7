/*
 * Gives the state holder a scope on the recomposer's effect context, then runs recomposition until
 * it stops. The finally removes the lifecycle observer on every exit, cancellation included.
 */
package unnamed

import androidx.compose.runtime.Recomposer
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope

internal suspend fun runRecomposerLifecycle(
    stateHolder: EffectBlock,
    recomposer: Recomposer,
    owner: LifecycleOwner,
    observer: RecomposerLifecycleObserver,
) {
    (stateHolder.value as StateWrapper?)?.scope =
        CoroutineScope(recomposer.effectCoroutineContext)

    try {
        recomposer.runRecomposeAndApplyChanges()

    } finally {
        owner.lifecycle.removeObserver(observer)
    }
}
