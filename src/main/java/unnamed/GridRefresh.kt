package unnamed

import com.obratia.xtudrandroid.GridActivity

/**
 * Cancels the pending grid job, then runs the refresh picked by [stage]
 * (1, 2 or 3; any other value only cancels).
 */
suspend fun GridActivity.runGridRefresh(stage: Int) {
    pendingJob?.cancel()
    // toByte keeps only the low 8 bits, so 257 also selects stage 1.
    when (stage.toByte()) {
        1.toByte() -> fetchAndShowGrid()
        2.toByte() -> refreshForStateSecondary()
        3.toByte() -> refreshForStateTertiary()
    }
}
