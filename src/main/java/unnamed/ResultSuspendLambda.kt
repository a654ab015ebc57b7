/*
 * Two suspend helpers over a DataStoreRepository that choose an identifier the same way:
 * counter().current() when isDataNull is true, otherwise index. loadWithResult turns a failed load
 * into a ChatErrorMessage, and emitFlowEvent wraps the current update value in a FlowEvent.
 */
package unnamed

suspend fun loadWithResult(
    source: DataStoreRepository,
    index: Int,
    isDataNull: Boolean
): ChatEntry {
    val result = runCatching { source.load(isDataNull) }.getOrElse { err ->
        val error = if (isDataNull) {
            source.counter().current()
        } else index
        ChatErrorMessage(code = error, cause = err)
    }
    return ChatEntry(result, isDataNull)
}

suspend fun emitFlowEvent(
    source: DataStoreRepository,
    index: Int,
    isDataNull: Boolean
): FlowEvent {
    val dpv = source.updates.value as ValueFlow
    val v = dpv.select(UpdateSelector(3, null))
    val e = if (isDataNull) {
        source.counter().current()
    } else index
    // A null selection gives hash 0 and a null value.
    val f = FlowEvent(v?.hashCode() ?: 0, e, v)
    return f

}
