/*
 * Flow helpers: on a read failure, log it and emit the default settings, and from a set of values
 * emit the first one that is not NONE.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

class ConfigReadErrorHandler {
    suspend fun handleError(collector: FlowCollector<SettingsValue>, cause: Throwable) {
        Log.w("FirebaseSessions", "Failed to read config values: $cause")
        collector.emit(DefaultSettingsTransform.settingsValue)

    }
    suspend fun handleValues(collector: FlowCollector<ConfigValue>, values: Array<ConfigValue>) {
        // An empty array, or one holding only NONE, emits NONE.
        val value = values.firstOrNull { it != ConfigDefaults.NONE }?: ConfigDefaults.NONE

        collector.emit(value)
    }
}
