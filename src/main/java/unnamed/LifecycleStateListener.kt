/*
 * Passes lifecycle events on to target, with n deciding how target is treated. With n 0, each
 * event's resulting state is published to a MutableStateFlow. With n 1, a ConnectionState's
 * isStarted follows ON_START and ON_STOP. Any other n drives the Xtudr application: ON_START and
 * ON_STOP work as a pair that opens and closes the socket and starts and cancels the refresh loop
 * kept in scopeJob.
 */
package unnamed

import android.app.NotificationManager
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.obratia.xtudrandroid.Xtudr
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

// n selects how target is treated: a state flow, a connection state or the application
class LifecycleStateListener(
    val target: Any,
    val n: Byte
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when (n) {
            0.toByte() -> {
                @Suppress("UNCHECKED_CAST")
                (target as MutableStateFlow<Lifecycle.State>).value = event.targetState
            }

            1.toByte() -> {
                val connectionState = target as ConnectionState
                // Every other event, ON_RESUME and ON_PAUSE included, leaves isStarted unchanged.
                if (event == Lifecycle.Event.ON_START) {
                    connectionState.isStarted = true
                } else if (event == Lifecycle.Event.ON_STOP) {
                    connectionState.isStarted = false
                }
            }

            else -> {
                val xtudr = target as Xtudr
                when (event) {
                    Lifecycle.Event.ON_START -> {
                        xtudr.apply {
                            // On returning to the foreground, any existing socket client is closed,
                            // a signed-in user's is opened again and all of this app's notifications
                            // are cleared.
                            socketViewModel.desconexion()
                            // The property is read only for its side effect, and only when a user
                            // token is present.
                            if (Xtudr.userToken.isNotEmpty()) socketViewModel.socket

                           val not =  applicationContext
                               .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                            not.cancelAll()
                            // This check stops repeated ON_START events from launching a second
                            // loop while one is still active. A null or cancelled job is replaced.
                            if (scopeJob?.isActive != true) {
                                scopeJob = CoroutineScope(Dispatchers.IO).launch {
                                    // Every 200 s the session is refreshed through the
                                    // REFRESCA_SESSION broadcast.
                                    while (true) {
                                        // The delay comes before the first broadcast, so the first
                                        // refresh arrives 200 s after start. The delay is also
                                        // where the loop stops once ON_STOP cancels scopeJob.
                                        delay(200000L)
                                        LocalBroadcastManager.getInstance(xtudr).sendBroadcast(Xtudr.refreshSessionIntent)
                                    }
                                }
                            }
                        }
                    }

                    Lifecycle.Event.ON_STOP -> {
                        // Stopping also clears located, in addition to closing the socket and the
                        // refresh loop.
                        Xtudr.located = false
                        xtudr.apply {
                            socketViewModel.desconexion()
                            scopeJob?.cancel()
                        }
                    }

                    Lifecycle.Event.ON_DESTROY -> Xtudr.initialized = true

                    else -> {

                    }
                }
            }
        }
    }
}
