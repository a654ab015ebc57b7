/*
 * Every button of the dialog casts target to LoginActivity and calls showForm; which and kind are
 * never read.
 */
package unnamed

import android.content.DialogInterface
import com.obratia.xtudrandroid.LoginActivity

/**
 * Kind 0: closing LoginActivity's alert shows the log-in form again.
 */
class DialogClickListener(val target: Any, val kind: Byte) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        (target as LoginActivity).showForm()
    }
}
