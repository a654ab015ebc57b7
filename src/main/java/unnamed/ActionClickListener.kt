/*
 * Routes a click to one of three behaviours chosen by the kind byte, casting target and payload to
 * the types that kind expects. Kind 1 runs showSearchUpdate with a SearchResult on the main
 * dispatcher. Kind 0 reads the PremiumState flags to run RequestCoroutine, open CompraActivity or
 * post an analytics event. Any other kind runs AlbumAccessCheck or sends the handler's broadcast,
 * depending on enabled.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.obratia.xtudrandroid.CompraActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActionClickListener(
    val kind: Byte,
    val index: Int,
    val target: ActionTarget,
    val payload: Any
) : View.OnClickListener {

    /**
     * Fixes kind to 2, so clicks take the else branch and the payload must be a Context.
     */
    constructor(target: UserHandler, index: Int, payload: Context) :
            this(2, index, target as ActionTarget, payload)

    override fun onClick(v: View) {
        // A kind whose target or payload is of another type fails with a ClassCastException at the
        // cast.
        when (kind.toInt()) {
            1 -> (target as SearchTarget).let {
                val r = payload as SearchResult
                CoroutineScope(Dispatchers.Main).launch { showSearchUpdate(it, r, index) }
            }

            0 -> (target as PremiumState).let {
                val c = payload as Context
                if (it.matched) {
                    if (it.premium) {
                        // When the Context is a LifecycleOwner, the work is cancelled with it;
                        // otherwise a new scope outlives the screen.
                        val s = (c as? LifecycleOwner)?.lifecycleScope ?: CoroutineScope(Dispatchers.IO)
                        s.launch(Dispatchers.IO) {
                            RequestCoroutine(it, index, c)
                        }
                    } else {
                        val intent = Intent(c, CompraActivity::class.java)
                        c.startActivity(intent)
                    }
                } else {
                    Analytics.events.instance().post("muestraNoConMatch")
                }
            }

            else -> (target as UserHandler).let {
                val c = payload as Context
                if (it.enabled) {
                    it.viewModel.viewModelScope.launch(Dispatchers.IO) {
                        AlbumAccessCheck(it, index, c)
                    }
                } else {
                    BroadcastHelper.getInstance(AppState.appContext()).sendBroadcast(it.intent)
                }
            }
        }
    }
}
