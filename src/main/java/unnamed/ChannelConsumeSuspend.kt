/*
 * Drains the channel until it closes; each signal clears syncInProgress, then sends Snapshot apply
 * notifications.
 */
package unnamed

import androidx.compose.runtime.snapshots.Snapshot
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach

suspend inline fun consumeNotifications(channel: Channel<Unit>) {
    channel.consumeEach {
        RuntimeFlags.syncInProgress.set(false)

        Snapshot.sendApplyNotifications()
    }
}
