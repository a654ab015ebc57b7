package unnamed

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.obratia.xtudrandroid.DeleteAccountActivity
import com.obratia.xtudrandroid.LoginActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.classes.RefreshSession
import com.obratia.xtudrandroid.classes.SocketIOClient
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.model.OkHolder
import okhttp3.HttpUrl
import okhttp3.Request
import com.telnotec.sdk.TelnoTec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Wipes local account state as a ban does and returns to login. Type 0 then deletes the account
 * (deleteUserFromSystem); any other value deactivates it (deleteUserFromSystem2).
 */
class DeleteAccountClickListener2(
    val activity: DeleteAccountActivity,
    val type: Byte
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        when (type) {
            0.toByte() -> {
                // The token is read before local state is cleared below, so the deletion request
                // launched at the end still has it.
                val userToken = Xtudr.userToken

                // Blocks the calling thread until the reset finishes, so it completes before push,
                // session and preference data are cleared.
                runBlocking {
                    RefreshSession.settingsReset()
                }
                TelnoTec.setUserId(null)
                TelnoTec.unsubscribeFromNotifications()
                SocketIOClient.desconecta()
                val prefs = activity.getSharedPreferences("XtudrPref", Context.MODE_PRIVATE)
                prefs.edit().clear().apply()
                NotificationCenter.defaultCenter().removeAll()
                activity.applicationContext.cacheDir.deleteRecursively()
                activity.applicationContext.filesDir.deleteRecursively()
                // commitAllowingStateLoss does not throw if the activity's state was already
                // saved.
                for (fragment in activity.supportFragmentManager.fragments) {
                    val t = activity.supportFragmentManager
                    t.beginTransaction().remove(fragment).commitAllowingStateLoss()
                }
                val intent = Intent(activity, LoginActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                // The login screen is started before finishAffinity closes this task's activities.
                activity.startActivity(intent)
                activity.finishAffinity()
                // The server deletion is the last step and runs on IO with the token captured
                // above; if the server does not confirm it, the user is told.
                val context = activity.applicationContext
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    if (!deleteUserFromSystem(userToken)) requestFailed(context)
                }.start()
            }
            else -> {
                val userToken2 = Xtudr.userToken

                runBlocking {
                    RefreshSession.settingsReset()
                }
                TelnoTec.setUserId(null)
                TelnoTec.unsubscribeFromNotifications()
                SocketIOClient.desconecta()
                val prefs = activity.getSharedPreferences("XtudrPref", Context.MODE_PRIVATE)
                prefs.edit().clear().apply()
                NotificationCenter.defaultCenter().removeAll()
                activity.applicationContext.cacheDir.deleteRecursively()
                activity.applicationContext.filesDir.deleteRecursively()
                for (fragment in activity.supportFragmentManager.fragments) {
                    val t = activity.supportFragmentManager
                    t.beginTransaction().remove(fragment).commitAllowingStateLoss()
                }
                val intent = Intent(activity, LoginActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(intent)
                activity.finishAffinity()
                val context = activity.applicationContext
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    if (!deleteUserFromSystem2(userToken2)) requestFailed(context)
                }.start()
            }
        }
    }
}

/** Deletes the account on the server (UserRequestTask mode 1). */
fun deleteUserFromSystem(token: String) = userRequest("usuarios/app_borrar/$token")

/** Deactivates the account on the server (UserRequestTask mode 0). */
fun deleteUserFromSystem2(token: String) = userRequest("usuarios/app_descativar/$token")

/** True when the server answers; a failed request or an empty answer is false. */
private fun userRequest(path: String): Boolean {
    try {
        val url = HttpUrl.Builder().scheme("https").host("www.service.example").addPathSegments(path).build()
        return FirebasePerfOkHttpClient.execute(OkHolder.instance.newCall(Request.Builder().url(url).build())).body.string().length > 0
    } catch (ignored: Exception) {
        return false
    }
}

/** The screen is gone by then, so the toast goes through the application on the main thread. */
private fun requestFailed(context: Context) = Handler(Looper.getMainLooper()).post {
    Toast.makeText(context, R.string.cuenta_ko, Toast.LENGTH_LONG).show()
}
