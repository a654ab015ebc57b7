/*
 * Suspend lambda over a FavoritesViewModel: indexes 0 and 1 run the model's syncTask, and any
 * other index calls load.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * caseIndex is fixed per instance, and the scope argument is not used.
 */
class SuspendRunnerCoroutine(private val owner: FavoritesViewModel, private val caseIndex: Byte) : suspend (CoroutineScope) -> Unit {

    // Runs the block selected by caseIndex.
    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex.toInt()) {
            0 -> case0()
            1 -> case1()
            else -> default()
        }
    }

    suspend fun case0() {
        val b = owner.syncTask
        b.execute()
    }

    suspend fun case1() {
        val b = owner.syncTask
        b.execute()
    }

    suspend fun default() {
        owner.load()
    }
}
