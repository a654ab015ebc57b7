/*
 * Stores the awaited version in hash and emits response, then, if force is set, caches a FlowEvent
 * with its hashCode (0 for null).
 */
package unnamed

suspend inline fun emitWhenReady(
    hash: IntHolder,
    collector: ValueSink,
    data: DataStoreRepository,
    response: Any?,
    force: Boolean
) {
    hash.element = data.versionSource().await()
    collector.emit(response)

    if (force) {
        data.cache.update(
            FlowEvent(response?.hashCode() ?: 0, hash.element, response)
        )
    }
}
