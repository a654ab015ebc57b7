/*
 * Loads conversation data through loadConversation on Dispatchers.IO, once with false at
 * construction and with true on each reload. Each reload cancels the running load first, so the
 * earlier load is replaced. fetchData instead returns dismissCoroutine(false), computed on IO.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.model.GsonHolder
import com.obratia.xtudrandroid.model.OkHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserViewModel : ViewModel() {

    val apiUrl: String = Xtudr.preferenceStore.getUsuarioToken2()
    val httpClient = OkHolder.instance
    val repository: StorageService = AppPreferences.getDatabase().storageService()
    val gson: Gson = GsonHolder.instance

    val liveData = MutableLiveData<ConversationResponse?>()

    var loadJob: Job? = null

    /**
     * The property initializers above run before this block, so the client, repository and gson
     * are ready when the first load starts.
     */
    init {
        // Cancelar carga anterior si existe
        loadJob?.cancel()

        loadJob = viewModelScope.launch(Dispatchers.IO) {
            loadConversation(false)
        }
    }

    suspend fun fetchData(): ConversationResponse? {
        return withContext(Dispatchers.IO) {
            return@withContext dismissCoroutine(false)
        }
    }

    fun reload() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            loadConversation(true)
        }
    }

}
