/*
 * Checks whether a SharedPreferences file holds data of interest, but only after a suspend
 * predicate accepts the input. The file is opened lazily, on the first check that passes the
 * predicate.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

import java.util.LinkedHashSet

class PreferenceKeysChecker(
    val context: Context,
    val name: String,
    keys: Set<String>,
    val predicate: suspend (Any?) -> Boolean,
    val callback: ChatRoomTask
) {
    val prefs: Lazy<SharedPreferences> = lazy { context.getSharedPreferences(name, Context.MODE_PRIVATE) }

    // null means that every stored key counts
    val keys: Set<String>? = if (keys === PreferenceKeys.ALL_KEYS) null else LinkedHashSet(keys)

    suspend fun hasStoredData(data: Any?): Boolean {
        if (!predicate(data)) {
            return false
        }
        val f = keys
        val value = prefs.value
        // With ALL_KEYS, any stored entry counts; otherwise one matching key is enough, and an
        // empty key set always gives false.
        if (f == null) {
            if (value.all.isNotEmpty()) {
                return true
            }
        } else {
            return f.any { value.contains(it) }
        }
        return false
    }
}
