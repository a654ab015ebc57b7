/*
 * Reads the stored user token when the view model is created. startSync launches a SessionLoader
 * block on the IO dispatcher only while Xtudr reports a connection, and viewModelScope cancels
 * that block when the view model is cleared.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.obratia.xtudrandroid.Xtudr
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StartupViewModel2 : androidx.lifecycle.ViewModel() {
    val userToken: String = Xtudr.preferenceStore.getUsuarioToken2()

    fun startSync(context: android.content.Context) {
        if (Xtudr.connected) {
            viewModelScope.launch(
                Dispatchers.IO,
                block = SessionLoader(this, context, null, 1.toByte()) as suspend CoroutineScope.() -> Unit
            )
        }
    }
}
