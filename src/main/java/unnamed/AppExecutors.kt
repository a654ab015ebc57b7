/*
 * Bundles executors and helper objects that are created once per AppExecutors instance.
 */
package unnamed

import java.util.concurrent.Executor
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor

class AppExecutors(autofillTypes: AutofillTypes) {
    /**
     * Parallelism is processors minus one, clamped to 1..4: 8 cores give 4, 1 core gives max(1, 0)
     * = 1.
     */
    val parallelExecutor = Dispatchers.Default.limitedParallelism(max(1, min(Runtime.getRuntime().availableProcessors() - 1, 4))).asExecutor()
    val defaultExecutor = Dispatchers.Default.asExecutor()
    val pool = DefaultSettingsTransform(20)
    val queue = ActionDelegate(20)
    val dispatcher = CoroutineDispatcherKey()
}
