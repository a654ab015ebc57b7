/*
 * Delegated property backed by the shared preferences object, so every read and write goes
 * straight to storage with no cached value. getValue picks the typed getter by the runtime type of
 * default, and setValue picks the putter by the runtime type of the value written.
 */
package unnamed

import androidx.core.content.edit
import com.obratia.xtudrandroid.Xtudr
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property stored in XtudrPref under key; the default's type picks the getter and setter.
 * commit writes synchronously instead of apply.
 */
class Preferences2<T>(
    private val key: String,
    private val default: T,
    kind: Byte,
    private val commit: Boolean
) : ReadWriteProperty<Any?, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val preferences = Xtudr.preferences
        // Anything that is not a Boolean, Int, Long or Float is read as a String. A null default
        // reads through getString, and a default of another type, such as a Set, throws
        // ClassCastException at the cast.
        return when (default) {
            is Boolean -> preferences.getBoolean(key, default)
            is Int -> preferences.getInt(key, default)
            is Long -> preferences.getLong(key, default)
            is Float -> preferences.getFloat(key, default)
            else -> preferences.getString(key, default as String?)
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // The core-ktx edit runs the block, then calls commit() when commit is true and apply()
        // otherwise. A null value reaches putString, which the platform treats as removing the
        // key.
        Xtudr.preferences.edit(commit) {
            when (value) {
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                else -> putString(key, value as String?)
            }
        }
    }
}
