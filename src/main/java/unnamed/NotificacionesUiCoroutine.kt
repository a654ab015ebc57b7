/*
 * Recolours one notification switch's thumb after its preference is saved. The parity of kind
 * picks the colour: even gives orange, odd gives the muted text colour. A kind below 2 picks the
 * messages switch. For example, kind 3 tints the promotions switch with colorTextThird. It touches
 * views, so it must run on the main thread.
 */
package unnamed

import android.graphics.PorterDuff
import com.obratia.xtudrandroid.NotificacionesActivity
import com.obratia.xtudrandroid.R
import kotlinx.coroutines.CoroutineScope

/** Tinte del interruptor tras guardar su preferencia: 0/1 mensajes on/off, 2/3 promociones on/off. */
class NotificacionesUiCoroutine(@JvmField val activity: NotificacionesActivity, @JvmField val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val sw = if (kind < 2) activity.binding.mensaSwitch else activity.binding.promoSwitch
        val color = if (kind.toInt() % 2 == 0) R.color.colorOrange else R.color.colorTextThird
        sw.thumbDrawable.setColorFilter(activity.getColor(color), PorterDuff.Mode.MULTIPLY)
    }
}
