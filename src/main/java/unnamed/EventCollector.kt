/*
 * Routes each flow emission to one of nine handlers chosen by caseId, casting both the target and
 * the value to the types that case expects, so a mismatched pair fails with a cast exception. The
 * connection cases (0, 1 and 5) share a pattern: a false value sets the activity's wasDisconnected
 * flag, and the next true value uses that flag to decide whether to rebuild state. Case 5 also
 * writes the app-wide isConnected flag, which case 0 reads before sending pending messages. Case 3
 * is the collector that DataStoreCollector attaches, and case 2 rethrows a q73 such as the one
 * DataStoreCollector returns on failure.
 */
package unnamed

import com.obratia.xtudrandroid.ChatRoomActivity
import com.obratia.xtudrandroid.ConversacionesActivity
import com.obratia.xtudrandroid.GridActivity
import com.obratia.xtudrandroid.NewSignupActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.ResultPracticaActivity
import com.obratia.xtudrandroid.Xtudr
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

class EventCollector(val target: Any, val caseId: Byte) :
    FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (caseId.toInt()) {
            0 -> {
                // A true value means the socket is connected. A false value shows a warning and
                // sets wasDisconnected.
                val isUpdating = value as Boolean
                val c = target as ChatRoomActivity

                if (isUpdating) {
                    // Aca ya estoy conectado al servicio
                    val jsonObject = JSONObject()
                    val socket = c.socketManager().socket
                    // Resubscription runs after a recorded disconnect or when needsResubscribe is
                    // set. needsResubscribe is never cleared in this method, so while it stays
                    // true, every true emission repeats the whole sequence.
                    if (c.wasDisconnected || c.needsResubscribe) {
                        // Reestablezco sala y emito startPrivate
                        if (!c.isLeaving) {
                            // Each event name goes through e before g registers a fresh handler
                            // for it further down. The null checks repeat per call, so a null
                            // socket skips every socket step, but the task launch and view updates
                            // below still run.
                            if (socket != null) {
                                socket.e("message")
                            }
                            if (socket != null) {
                                socket.e("img-message")
                            }
                            if (socket != null) {
                                socket.e("loc-message")
                            }
                            if (socket != null) {
                                socket.e("audio-message")
                            }
                            if (socket != null) {
                                socket.e("conectado")
                            }
                            if (socket != null) {
                                socket.e("estoyaqui")
                            }
                            if (socket != null) {
                                socket.e("desconectado")
                            }
                            if (socket != null) {
                                socket.e("read_all")
                            }
                            if (socket != null) {
                                socket.e("read")
                            }
                            if (socket != null) {
                                socket.e("stoptyping")
                            }
                            if (socket != null) {
                                socket.e("typing")
                            }

                            // iniciar nueva sala de chat
                            jsonObject.put("fromId", (Xtudr.preferenceStore.userId()))
                            jsonObject.put("toId", c.toId)
                            jsonObject.put("room", c.roomId)

                            // Emito el evento a socket
                            if (socket != null) {
                                // startPrivate carries fromId, toId and room, and subscribe sends
                                // only room. Both emits go out before any of the handlers below
                                // are registered.
                                socket.d("startPrivate", jsonObject)
                            }

                            val jsonObject2 = JSONObject()
                            jsonObject2.put("room", c.roomId)

                            // Emito el evento a socket
                            if (socket != null) {
                                socket.d("subscribe", jsonObject2)
                            }

                            // iniciar escuchando los eventos lanzado por el servicio
                            if (socket != null) {
                                // The byte argument tells handlers apart. ChatSocketListener takes
                                // 2 for conectado and 3 for read and also receives the socket.
                                // ChatRoomEventHandler takes 9 to 17 for the other events.
                                socket.g(
                                    "conectado",
                                    ChatSocketListener(2.toByte(), socket, c)
                                )
                            }
                            if (socket != null) {
                                socket.g("estoyaqui", ChatRoomEventHandler(c, 10.toByte()))
                            }
                            if (socket != null) {
                                socket.g("desconectado", ChatRoomEventHandler(c, 11.toByte()))
                            }
                            if (socket != null) {
                                socket.g("read_all", ChatRoomEventHandler(c, 12.toByte()))
                            }
                            if (socket != null) {
                                socket.g("read", ChatSocketListener(3.toByte(), socket, c))
                            }
                            if (socket != null) {
                                socket.e("message")
                            }
                            if (socket != null) {
                                socket.g("message", ChatRoomEventHandler(c, 13.toByte()))
                            }
                            if (socket != null) {
                                socket.e("img-message")
                            }
                            if (socket != null) {
                                socket.g("img-message", ChatRoomEventHandler(c, 14.toByte()))
                            }
                            if (socket != null) {
                                socket.e("loc-message")
                            }
                            if (socket != null) {
                                socket.g("loc-message", ChatRoomEventHandler(c, 15.toByte()))
                            }
                            if (socket != null) {
                                socket.e("audio-message")
                            }
                            if (socket != null) {
                                socket.g("audio-message", ChatRoomEventHandler(c, 16.toByte()))
                            }
                            if (socket != null) {
                                socket.g("typing", ChatRoomEventHandler(c, 17.toByte()))
                            }
                            if (socket != null) {
                                socket.g("stoptyping", ChatRoomEventHandler(c, 9.toByte()))
                            }

                            // ChatRoomTask case 2 runs in the activity's lifecycle scope, so it is
                            // cancelled with the activity. After the launch, the status views are
                            // hidden and a() is called on the recycler view's shared pool.
                            c.lifecycleScope.launch(
                                block = ChatRoomTask(c, null, 2.toByte()) as suspend CoroutineScope.() -> Unit
                            )
                            c.binding.statusView.visibility = View.GONE
                            (c.binding.statusImage as ImageView).visibility = View.GONE
                            c.binding.recyclerView.recycledViewPool.a()
                        }
                        c.wasDisconnected = false
                    }

                    // ENVIAR LOS MENSAJES EN CASO QUE HALLAN
                    if (c.pendingMessages.size != 0) {
                        val sendJob = c.sendJob
                        if (sendJob == null || !sendJob.isActive) {
                            if (Xtudr.isConnected) {
                                // The socket is read again instead of reusing the one above.
                                // Storing the job in sendJob keeps a later emission from starting
                                // a second sender while this one is active.
                                val currentSocket = c.socketManager().socket
                                c.sendJob =
                                    c.lifecycleScope.launch(
                                        Dispatchers.IO,
                                        block = PendingMessagesTask(c, currentSocket, null) as suspend CoroutineScope.() -> Unit
                                    )
                            }
                        }
                    }
                } else {
                    // Setting wasDisconnected after the warning makes the next true value run the
                    // resubscription block.
                    ToastHelper.showToast(
                        c,
                        c.resources.getString(R.string.notconected),
                        "WARNING",
                        5000L
                    )
                    c.wasDisconnected = true
                }
            }

            1 -> {
                val isUpdating = value as Boolean
                val c = target as ConversacionesActivity
                if (isUpdating) {
                    // The list reloads only on the first true value after a false one. Repeated
                    // true values change nothing.
                    if (c.wasDisconnected) {
                        c.conversationList().reload()
                        c.wasDisconnected = false
                    }
                } else {
                    c.wasDisconnected = true
                }
            }

            2 -> {
                val downstream = target as FlowCollector<Any?>
                // Unwraps a bx3 state for the downstream collector. A q73 is rethrown as its b, an
                // xj0 forwards its b, and i51 or s94 end collection with an IllegalStateException
                // from error().
                val state = value as bx3
                when (state) {
                    is q73 -> throw state.b
                    is xj0 -> downstream.emit(state.b)
                    is i51, is s94 -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            3 -> {
                val store = target as fl0
                // For each conflated value that DataStoreCollector case 0 collects, g is called
                // with true unless h.t() is already an i51. DataStoreCollector's other path checks
                // the same condition and calls g with false.
                if (store.h.t() !is i51) {
                    store.g(true)
                }
            }

            4 -> {
                val foldingFeature = value as uo1
                // If hb1 has no d listener, the folding value is dropped. Otherwise the pane
                // layout's x is set to it, and a00 gets f set to 300 and g set to a
                // PathInterpolator with control points (0.2, 0) and (0, 1). The transition is
                // passed to q64.a, and only then is layout requested.
                val listener = (target as hb1).d
                if (listener != null) {
                    val paneLayout = listener.e as SlidingPaneLayout
                    paneLayout.x = foldingFeature
                    val transition: m64 = a00()
                    transition.f = 300L
                    transition.g = PathInterpolator(0.2f, 0.0f, 0.0f, 1.0f)
                    q64.a(paneLayout, transition)
                    paneLayout.requestLayout()
                }
            }

            5 -> {
                val isUpdating = value as Boolean
                val gridActivity = target as GridActivity
                if (isUpdating) {
                    // Every true value starts GridRefreshTask case 3 on IO, whatever the
                    // wasDisconnected flag says.
                    Xtudr.isConnected = true
                    gridActivity.lifecycleScope.launch(
                        Dispatchers.IO,
                        block = GridRefreshTask(gridActivity, null, 3.toByte()) as suspend CoroutineScope.() -> Unit
                    )
                    if (gridActivity.wasDisconnected) {
                        // After a disconnect, any earlier loadJob is cancelled before
                        // GridReloadTask case 4 replaces it, so at most one reload launched here
                        // is left uncancelled.
                        gridActivity.loadJob?.cancel()
                        gridActivity.loadJob =
                            gridActivity.lifecycleScope.launch(
                                Dispatchers.IO,
                                block = GridReloadTask(gridActivity, null, 4.toByte()) as suspend CoroutineScope.() -> Unit
                            )
                        gridActivity.wasDisconnected = false
                    }
                } else {
                    // Both the activity flag and the app-wide flag drop on disconnect, which also
                    // stops case 0 from sending pending messages.
                    gridActivity.wasDisconnected = true
                    Xtudr.isConnected = false
                }
            }

            6 -> {
                // The value is only cast, so anything other than a Boolean still fails. The
                // emission then suspends until SignupUiTask case 10 finishes on the main
                // dispatcher.
                value as Boolean
                withContext(
                    Dispatchers.Main,
                    SignupUiTask(target as NewSignupActivity, null, 10.toByte()) as suspend CoroutineScope.() -> Any?
                )
            }

            7 -> {
                val values = value as ArrayList<*>
                val activity = target as ResultPracticaActivity
                val adapter = activity.adapter
                // The adapter receives the list even when it is empty. The empty-results task runs
                // after that on the main dispatcher, and emit waits for it to finish.
                if (adapter != null) {
                    adapter.e.b(
                        values,
                        null
                    )
                }
                if (values.isEmpty()) {
                    withContext(
                        Dispatchers.Main,
                        EmptyResultsTask(activity, null, 0.toByte()) as suspend CoroutineScope.() -> Any?
                    )
                }
            }

            else -> {
                // Every caseId not listed above, negative bytes included, lands here. Clearing j
                // before calling b() makes b run once each time j is set. e is then called on
                // every emission with v.a.a and kq3.GENERAL.
                val v = value as ym3
                val c = target as nq3
                c.h = v
                if (c.j) {
                    c.j = false
                    c.b()
                }
                c.e(v.a.a, kq3.GENERAL)
            }
        }
    }
}
