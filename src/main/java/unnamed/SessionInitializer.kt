/*
 * Runs session setup from the constructor. It registers the given activity lifecycle callbacks
 * with the application, then waits on a coroutine in the background context until the process
 * lifecycle reaches STARTED. After that it refreshes the repository's settings.
 */
package unnamed

import android.app.Application
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class SessionInitializer(
    val app: p51,
    val sessionRepository: FractionSources,
    backgroundContext: CoroutineContext,
    activityLifecycleCallbacks: LifecycleCallbacks
) {

    init {
        initializeSessions(backgroundContext, activityLifecycleCallbacks)
    }

    private fun initializeSessions(
        backgroundContext: CoroutineContext,
        activityLifecycleCallbacks: LifecycleCallbacks
    ) {
        Log.d(
            "FirebaseSessions",
            "Initializing Firebase Sessions 4.0.2."
        )

        app.a()
        val context = app.a.applicationContext
        // The callback registration and the settings refresh both need an Application, so any
        // other context type only logs an error and skips both.
        if (context is Application) {
            context.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
            CoroutineScope(backgroundContext).launch {
                ProcessLifecycleOwner.get().lifecycle.awaitStarted()
                sessionRepository.settings.refresh()
            }
        } else {
            Log.e(
                "FirebaseSessions",
                "Failed to register lifecycle callbacks, unexpected context ${context.javaClass}."
            )
        }
    }
}
