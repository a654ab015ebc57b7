/*
 * Shows a plain Toast whose length depends only on duration: above 2000 ms gives LENGTH_LONG, so
 * exactly 2000 gives LENGTH_SHORT.
 */
package unnamed

import android.content.Context
import android.widget.Toast

/** Aviso breve con su estilo ("SUCCESS", "WARNING", ...) y su duración en milisegundos. */
object MessageUtils {
    fun showMessage(context: Context, message: String, style: String, duration: Long) {
        Toast.makeText(context, message, if (duration > 2000L) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}
