/*
 * Exposes one Compose MutableState, initialised to StateValue(0), that every subclass shares
 * through the companion object.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

abstract class ComposeStateHolder : ComposeStateSource {

    companion object {

        @JvmField
        val sharedState: MutableState<StateValue> = mutableStateOf(StateValue(0))
    }
}
