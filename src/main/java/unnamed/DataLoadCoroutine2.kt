/*
 * Reads and writes one preference entry through the wrapped data store. Reading takes a single
 * snapshot and falls back to the default, and writing hands a transform to updateData.
 */
package unnamed

import kotlinx.coroutines.flow.firstOrNull

 internal  suspend fun DataStoreWrapper.readPreference(
    key: StringWrapper,
    defaultValue: Long?
): Any? {
    // Only the first emitted snapshot is read, and an empty flow returns defaultValue.
    val preferences = dataStore.data.firstOrNull() as PreferenceSnapshot? ?: return defaultValue
    var value = preferences.map[key]
    // Hand out a copy so callers cannot change the stored array.
    if (value is ByteArray) {
        value = value.copyOf()
    }
    return value ?: defaultValue
}

internal suspend fun DataStoreWrapper.updatePreference(
    key: StringWrapper,
    value: Long?
): Any? = dataStore.updateData(
    PreferencesTransform(
        DataFetch(
            key,
            value,
            null,
            4
        ),
        null,
        1
    )
)
