/*
 * Gives Xtudr.preferences, read afresh on every access.
 */
package unnamed

import android.content.SharedPreferences
import com.obratia.xtudrandroid.Xtudr

/**
 * The app's preference store, the XtudrPref file.
 */
class AppPreferences {
    val preferences: SharedPreferences
        get() = Xtudr.preferences
}
