/*
 * Wraps an int in Compose mutable state so that reads of state are tracked for recomposition.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class ObservableIntHolder(value: Int) : IntStateHolder {
    val state: MutableState<IntStateValue> = mutableStateOf(IntStateValue(value))
}
