/*
 * Runs a signup session check off the main thread and then switches to the grid screen. Mode 0
 * only moves to the IO dispatcher and reruns itself with mode 1. Mode 1 wraps verifySession in a
 * flow whose body flowOn runs on IO, and calls activity.toGrid on Main for each value the flow
 * emits.
 */
package unnamed

import com.obratia.xtudrandroid.NewSignupActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.collect

class SignupTaskCoroutine(
    private val activity: NewSignupActivity,
    private val mode: Byte
) {
    suspend fun run() {
        when (mode) {
            0.toByte() -> {
                // Runs the collecting mode on the IO dispatcher
                withContext(Dispatchers.IO) {
                    SignupTaskCoroutine(activity, 1.toByte()).run()
                }
            }

            else -> {
                flow { verifySession(activity) }
                    .flowOn(Dispatchers.IO)
                    .collect { withContext(Dispatchers.Main) { activity.toGrid() } }
            }
        }
    }
}
