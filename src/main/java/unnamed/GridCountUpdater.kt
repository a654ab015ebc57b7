/*
 * Loads the profile count on the IO dispatcher, then updates the grid activity on the main thread
 * and stores the count in Xtudr.launchCount.
 */
package unnamed

import com.obratia.xtudrandroid.GridActivity
import com.obratia.xtudrandroid.Xtudr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateGridCount(activity: GridActivity) {
    val internalCount = withContext(Dispatchers.IO) {
        loadProfileCount(activity.gridViewModel)
    }
    
    if (internalCount != 0) {
        withContext(Dispatchers.Main) {
            activity.showLoadingIndicator(internalCount)
        }
        Xtudr.launchCount = internalCount
    } else {
        // The adapter is cleared only when the count drops from nonzero to zero.
        if (Xtudr.launchCount != 0) {
            withContext(Dispatchers.Main) {
                activity.clearAdapter()
            }
        }
        Xtudr.launchCount = 0
    }
}
