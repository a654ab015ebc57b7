/*
 * Ignores the contents of each emitted set; for every emission it runs the query through
 * CoroutineHelpers.runQuery and forwards the result downstream.
 */
package unnamed

class FilteringCollector(private val downstream: kotlinx.coroutines.flow.FlowCollector<Any?>, private val source: CoroutineScopeRef, private val transform: VisitorsQueryBlock) : kotlinx.coroutines.flow.FlowCollector<Set<*>> {
    override suspend fun emit(value: Set<*>) {
        val v = CoroutineHelpers.runQuery(source, true, false, transform)
        downstream.emit(v)
    }
}
