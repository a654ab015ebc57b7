/*
 * Dialog button listener that, whichever button was pressed, calls host.onItemSelected(position)
 * on the IO dispatcher. The work uses the context's lifecycleScope when the context is a
 * LifecycleOwner; otherwise it uses a new standalone scope. A null host makes it do nothing.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LaunchOnClickListener(
    val host: SelectionHost?,
    val context: Context?,
    val position: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val scope = (context as? LifecycleOwner)?.lifecycleScope ?: CoroutineScope(Dispatchers.IO)
        scope.launch(Dispatchers.IO) {
            host?.onItemSelected(position)
        }
    }
}
