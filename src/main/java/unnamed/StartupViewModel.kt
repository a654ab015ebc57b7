/*
 * Keeps at most one startup load running in viewModelScope. Each startLoading call cancels the
 * previous job and then launches ActionCoroutine on the IO dispatcher, and onCleared cancels the
 * last job.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obratia.xtudrandroid.Xtudr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StartupViewModel : ViewModel() {

    /**
     * The token is read once, when the view model is created.
     */
    val token = Xtudr.preferenceStore.usuarioToken2
    var loadJob: Job? = null

    fun startLoading() {
        loadJob?.cancel()
        loadJob = viewModelScope
            .launch(
                Dispatchers.IO
            ) {
                ActionCoroutine(
                    vm = this@StartupViewModel
                ).invokeSuspend()
            }
    }


    override fun onCleared() {
        super.onCleared()
        loadJob?.cancel()
    }
}
