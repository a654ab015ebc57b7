/*
 * Kind 0 removes migrated keys from SharedPreferences. It removes every key when the list is null,
 * commits synchronously, calls LegacyPrefsCleaner once the file is empty and then empties the key
 * set. Any other kind delegates to DataStoreUpdateCoroutine.
 */
package unnamed

import android.content.SharedPreferences

class LegacyPrefsMigrator(
    val handle: Any,
    val kind: Byte
) {
    suspend fun invoke(): Any? {
        return when (kind) {
            0.toByte() -> deleteMigratedKeys(handle as PreferenceKeysChecker)
            else -> (handle as DataStoreUpdateCoroutine).invoke()
        }
    }

    private fun deleteMigratedKeys(checker: PreferenceKeysChecker): Any? {
        val prefs = checker.prefs.value as SharedPreferences
        prefs.edit().apply {
            val migratedKeys = checker.keys
            if (migratedKeys == null) {
                clear()
            } else {
                migratedKeys.forEach { key ->
                    remove(key)
                }
            }

            // On a failed commit the error is passed to throwIo, and the cleanup and key clearing
            // below are skipped.
            if (!commit()) {
                TaskCallbackAdapter.throwIo("Unable to delete migrated keys from SharedPreferences.")
                return null
            }
        }

        if (prefs.all.isEmpty()) {
            LegacyPrefsCleaner.clean(
                context = checker.context,
                name = checker.name
            )
        }

        checker.keys?.clear()
        return Unit
    }
}
