/*
 * Suspend helpers for ConversacionesActivity that set the shared launch count, collect the shared
 * connection flow and flag a delay.
 */
package unnamed

import com.obratia.xtudrandroid.ConversacionesActivity
import com.obratia.xtudrandroid.Xtudr

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun loadLaunchCount(activity: ConversacionesActivity) {
    // Loading runs on Main; count() runs afterwards in the caller's context.
    Xtudr.launchCount = withContext(Dispatchers.Main) {
        loadConversationCounter(activity)
    }.count()
}

suspend fun collectConnectionEvents(activity: ConversacionesActivity) {
    Xtudr.connectionFlow.collect(EventCollector(activity, 1))
}

suspend fun delayThenMarkDone(activity: ConversacionesActivity) {
    // delayDone turns true only after a full second without cancellation.
    delay(1000L)
    activity.delayDone = true
}
