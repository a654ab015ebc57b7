package unnamed

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.obratia.xtudrandroid.DeleteAccountActivity
import com.obratia.xtudrandroid.LoginActivity
import com.obratia.xtudrandroid.Xtudr
import com.telnotec.sdk.TelnoTec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Wipes local account state and returns to login. Type 0 uses settingsReset and
 * deleteUserFromSystem; any other value uses the "2" variants.
 */
class DeleteAccountClickListener2(
    val activity: DeleteAccountActivity,
    val type: Byte
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        when (type) {
            0.toByte() -> {
                val store = Xtudr.preferenceStore
                // The token is read before local state is cleared below, so the deletion request
                // launched at the end still has it.
                val userToken = store.getUsuarioToken2()

                // Blocks the calling thread until the reset finishes, so it completes before push,
                // session and preference data are cleared.
                runBlocking {
                    settingsReset()
                }
                TelnoTec.setUserId(null)
                TelnoTec.unsubscribeFromNotifications()
                SessionCleaner.clearSession()
                val prefs = activity.getSharedPreferences("XtudrPref", Context.MODE_PRIVATE)
                prefs.edit().clear().apply()
                Analytics.getDefaultInstance().clearAll()
                FileUtils.deleteRecursively(activity.applicationContext.cacheDir)
                FileUtils.deleteRecursively(activity.applicationContext.filesDir)
                // commitAllowingStateLoss does not throw if the activity's state was already
                // saved.
                for (fragment in activity.supportFragmentManager.fragments) {
                    val t = activity.supportFragmentManager
                    t.beginTransaction().remove(fragment).commitAllowingStateLoss()
                }
                val intent = Intent(activity, LoginActivity::class.java)
                intent.addFlags(0x4000000)
                intent.addFlags(0x8000)
                // The login screen is started before finishAffinity closes this task's activities.
                activity.startActivity(intent)
                activity.finishAffinity()
                // The server deletion is the last step and runs on IO with the token captured
                // above.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    deleteUserFromSystem(userToken)
                }.start()
            }
            else -> {
                val store2 = Xtudr.preferenceStore
                val userToken2 = store2.getUsuarioToken2()

                runBlocking {
                    settingsReset2()
                }
                TelnoTec.setUserId(null)
                TelnoTec.unsubscribeFromNotifications()
                SessionCleaner.clearSession()
                val prefs = activity.getSharedPreferences("XtudrPref", Context.MODE_PRIVATE)
                prefs.edit().clear().apply()
                Analytics.getDefaultInstance().clearAll()
                FileUtils.deleteRecursively(activity.applicationContext.cacheDir)
                FileUtils.deleteRecursively(activity.applicationContext.filesDir)
                for (fragment in activity.supportFragmentManager.fragments) {
                    val t = activity.supportFragmentManager
                    t.beginTransaction().remove(fragment).commitAllowingStateLoss()
                }
                val intent = Intent(activity, LoginActivity::class.java)
                intent.addFlags(0x4000000)
                intent.addFlags(0x8000)
                activity.startActivity(intent)
                activity.finishAffinity()
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    deleteUserFromSystem2(userToken2)
                }.start()
            }
        }
    }
}
