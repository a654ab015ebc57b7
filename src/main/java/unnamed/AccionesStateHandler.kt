/*
 * Handles a result according to mode, either filling the actions screen from account data or
 * reacting to a boolean result. The unchecked casts throw ClassCastException when the result has
 * the wrong type, and every call returns Unit.
 */
package unnamed

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.obratia.xtudrandroid.AccionesActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.entities.InfoAcion
import com.obratia.xtudrandroid.model.InfoUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AccionesStateHandler(val activity: AccionesActivity, val mode: Byte) : (Any?) -> Any {
    override fun invoke(result: Any?): Any {
        when(mode) {
            0.toByte() -> {
                result as List<InfoAcion>
                val userData = Xtudr.userSafe
                // Only the first entry is used, and an empty list leaves the screen unchanged.
                val userInfo = result.map { InfoUser(it.visitasmes, it.diasregistrado, it.tipocuenta, it.safecontent) }
                if (userInfo.isNotEmpty()) {
                    activity.binding.visitasnumber.text = userInfo[0].visitasmes
                    activity.binding.registronumber.text = userInfo[0].diasregistrado
                    activity.binding.tipocuentatexto.text = activity.getString(R.string.mastipcu) + " " + userInfo[0].tipocuenta
                    activity.accountType = userInfo[0].tipocuenta
                    // Fails on a non-numeric day count
                    userInfo[0].diasregistrado.toInt()
                    userInfo[0].safecontent
                    // The actions are refreshed from Xtudr.userSafe, which was read before the
                    // labels were set, not from this result.
                    activity.updateActions(userData)
                }
            }
            1.toByte() -> {
                result as Boolean
                activity.updateActions(result)
            }
            else -> {
                result as Boolean
                // When the result is true, the actualisa view is shown with a click handler in
                // mode 2, and when it is false, AccionesStateUpdate in mode 7 is started on the
                // main thread within the activity's lifecycle.
                if (result) {
                    activity.binding.actualisa.apply {
                        visibility = View.VISIBLE
                        setOnClickListener(AccountActionsClickListener(activity, 2))
                    }
                }
                else {
                    activity.lifecycleScope.launch(Dispatchers.Main, block = AccionesStateUpdate(activity, null, 7) as suspend CoroutineScope.() -> Unit)
                }
            }
        }
        return Unit
    }
}
