/*
 * Wraps a block over a MutablePreferenceMap, and mode decides whether the block's result is frozen
 * or the block edits a copy.
 */
package unnamed

import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean

class MapCopyLambda(val block: suspend (MutablePreferenceMap) -> Any?, val mode: Byte) : suspend (MutablePreferenceMap) -> Any? {
    
    override suspend fun invoke(input: MutablePreferenceMap): Any? {
        when(mode) {
            0.toByte() -> {
                // The block must return a MutablePreferenceMap, whose frozen flag is set before it
                // is returned.
                return (block(input) as MutablePreferenceMap).also { output ->
                    (output.frozen.flag as AtomicBoolean).set(true)
                }
            }
            else -> {
                // The block edits a new LinkedHashMap copy that keeps the input's order, the copy
                // is returned and the block's result is discarded.
                return MutablePreferenceMap(LinkedHashMap(input.asMap()), false).also {
                    block(it)
                }
            }
        }
    }
}
