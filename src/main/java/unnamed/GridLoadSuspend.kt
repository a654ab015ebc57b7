package unnamed

import com.obratia.xtudrandroid.GridActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Sets [GridActivity.loadState] to [mode], clears a non-empty grid, loads it for the mode, refreshes on the main thread and then runs [block]. */
internal suspend fun GridActivity.runGridLoad(mode: Int, block: suspend () -> Unit) {
    val target = mode.toByte()
    loadState = target
    val existing = gridAdapter?.itemCount ?: 0
    if (existing != 0) withContext(Dispatchers.Main) { gridAdapter?.submitItems(emptyList()) }
    // Mode 3 waits with delayIfNotVisible and every other mode with delayIfVisible, both before
    // the main-thread refresh.
    if (target == 3.toByte()) delayIfNotVisible() else delayIfVisible()
    withContext(Dispatchers.Main) {
        refreshGrid()
    }
    block()
}
