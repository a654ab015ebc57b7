/*
 * Navigation waits for onAnimationEnd, so the bounce plays in full before the next screen starts.
 * The kind byte picks the target, and start and repeat events are ignored.
 */
package unnamed

import android.content.Intent
import android.view.animation.Animation
import com.obratia.xtudrandroid.AccionesActivity
import com.obratia.xtudrandroid.CompraActivity
import com.obratia.xtudrandroid.OptionsActivity

/** Al acabar el rebote de una opción de "Más": 0 la compra, 1 editar el perfil; las demás solo rebotan. */
class BounceAnimationListener(val activity: AccionesActivity, val kind: Byte) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation) {
        // Kinds other than 0 and 1 match no branch and start nothing.
        when (kind.toInt()) {
            0 -> activity.startActivity(Intent(activity, CompraActivity::class.java))
            1 -> activity.startActivity(Intent(activity, OptionsActivity::class.java))
        }
    }

    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}
}
