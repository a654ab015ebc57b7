/*
 * Runs two independent search requests on Dispatchers.IO, each with its own job slot. Starting a
 * request cancels the earlier job in the same slot, so only the newest request per slot stays
 * active. Both jobs are cancelled when the ViewModel is cleared.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obratia.xtudrandroid.Xtudr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

public class SearchViewModel : ViewModel() {
    /**
     * Read once when the ViewModel is created, so later changes behind Xtudr.h are not seen.
     */
    public val serverUrl: String =
        Xtudr.h.h()

    public var primaryJob: Job? =
        null

    public var secondaryJob: Job? =
        null

    public fun requestPrimary(
        name: String,
        token: String,
    ) {
        primaryJob?.cancel()
        // RequestTask gets 0 here and 1 in requestSecondary as its last argument; the secondary
        // slot also accepts a null name and token.
        primaryJob =
            viewModelScope.launch(
                Dispatchers.IO,
                block =
                    RequestTask(
                        this,
                        name,
                        token,
                        null,
                        0,
                    ),
            )
    }

    public fun requestSecondary(
        name: String?,
        token: String?,
    ) {
        secondaryJob?.cancel()
        secondaryJob =
            viewModelScope.launch(
                Dispatchers.IO,
                block =
                    RequestTask(
                        this,
                        name,
                        token,
                        null,
                        1,
                    ),
            )
    }

    override fun onCleared() {
        super.onCleared()
        primaryJob?.cancel()
        secondaryJob?.cancel()
    }
}
