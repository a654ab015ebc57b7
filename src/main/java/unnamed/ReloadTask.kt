/*
 * Runs one of three actions on screen, chosen by kind: 0 copies the selected user hash from the
 * preference store, 1 launches PrivatesDeleteAction on the main dispatcher, and any other value
 * calls refresh.
 */
package unnamed

import com.obratia.xtudrandroid.Xtudr
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReloadTask(val screen: LifecycleOwnerHolder, val kind: Byte) : Runnable {
    override fun run() {
        when (kind.toInt()) {
            0 -> {
                screen.selectedUserHash = Xtudr.preferenceStore.usuarioseleccionadahash2
            }
            1 -> {
                CoroutineScope(Dispatchers.Main).launch(block = PrivatesDeleteAction(screen, null, 1)).start()
            }
            else -> {
                screen.refresh()
            }
        }
    }
}
