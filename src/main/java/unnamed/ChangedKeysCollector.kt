/*
 * Turns a flow of int arrays into sets of key names whose tracked slot changed. The first array,
 * seen while state.value is still null, emits every key. Each later array is compared with the
 * previous one at each key's slot, and only changed keys are emitted; nothing is emitted if none
 * changed. Each array is then stored in state as the baseline for the next call.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ChangedKeysCollector(
    val state: EffectBlock,
    val downstream: FlowCollector<Any?>,
    val keys: Array<String>,
    val keyIndices: IntArray
) : FlowCollector<Any?> {

    suspend fun emitChangedKeys(changedKeys: IntArray) {
        if (state.value == null) {
            val keySet = keys.toSet()
            downstream.emit(keySet)
        } else {
            val arrayList = ArrayList<String>()
            val iterator = keys.iterator()
            var i = 0
            while (iterator.hasNext()) {
                val next = iterator.next()
                val i2 = i + 1
                val d3: Any =
                    state.value ?: ThrowHelper.throwIllegalState("Required value was null.")
                val iArr = d3 as IntArray
                // keys[i] is paired with slot keyIndices[i]. For example, previous [0,5], new
                // [0,6] and keyIndices [0,1] emit only keys[1].
                if (iArr[keyIndices[i]] != changedKeys[keyIndices[i]]) {
                    arrayList.add(next)
                }
                i = i2
            }
            if (!arrayList.isEmpty()) {
                val keySet = arrayList.toSet()
                downstream.emit(keySet)
            }
        }
        state.value = changedKeys
    }

    override suspend fun emit(value: Any?) {
        emitChangedKeys(value as IntArray)
    }
}
