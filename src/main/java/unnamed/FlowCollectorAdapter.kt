/*
 * Routes each emitted value by kind. Kind 0 reads the value as window layout info and forwards
 * only its first FoldFeature to the target collector. Any other kind hands the value and the scope
 * to a CollectedValueHandler.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class FlowCollectorAdapter(
    val target: Any,
    val scope: Any,
    val kind: Byte,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0.toByte() -> {
                val info = value as WindowLayoutInfo2
                val collector = target as FlowCollector<Any?>
                val fragment = scope as WindowLayoutObserver
                val foldingFeature =
                    info.displayFeatures
                        .filterIsInstance<FoldFeature>()
                        .firstOrNull()

                // A layout with no fold feature emits nothing downstream.
                if (foldingFeature != null) {
                    collector.emit(foldingFeature as Any?)
                }
            }

            else -> {
                val flow = value as CollectedValue
                val function = target as CollectedValueHandler
                val viewScope = scope as HandlerScope

                function.handle(viewScope, flow)
            }
        }
    }
}
