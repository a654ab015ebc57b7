/*
 * Chooses how results are loaded by variant: 0 collects in the caller's context, 2 runs
 * FilterSideCoroutine variant 1 on the main thread, and any other value collects on IO.
 */
package unnamed

import com.obratia.xtudrandroid.ResultPracticaActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class ResultPracticaLoader(private val activity: ResultPracticaActivity, private val variant: Byte) {
    suspend fun run() {
        when (variant) {
            0.toByte() -> collectResults()
            2.toByte() -> withContext(Dispatchers.Main) {
                FilterSideCoroutine(activity, 1).run()
            }
            else -> withContext(Dispatchers.IO) {
                collectResults()
            }
        }
    }

    private suspend fun collectResults() {
        // flowOn moves only the upstream producer to IO; after collection finishes, the activity's
        // job is cancelled.
        flow(AppTaskLambda(activity, 18)).flowOn(Dispatchers.IO).collect(EventCollector(activity, 7))
        activity.job?.cancel()
    }
}
