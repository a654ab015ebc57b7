/*
 * ViewModel holding LiveData for visits, stats and alerts, plus two jobs that onCleared cancels so
 * their work stops with the ViewModel. parseVisitStats turns a JSON response into a one-element
 * VisitStats list.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.model.OkHolder
import kotlinx.coroutines.Job
import org.json.JSONObject

class VisitStatsViewModel : ViewModel() {
    val visitsData = MutableLiveData<Any?>()
    val statsData = MutableLiveData<Any?>()
    val alertsData = MutableLiveData<Any?>()
    var visitsJob: Job? = null
    var statsJob: Job? = null
    val okHolder = OkHolder.getInstance()

    companion object {
        fun parseVisitStats(response: String): List<VisitStats> {
            // JSONObject throws JSONException on malformed text, and getString or getBoolean throw
            // when a key is missing, so any absent field fails the whole parse.
            val json = JSONObject(response)
            val stats = VisitStats(
                Xtudr.preferenceStore.getUsuarioID2(),
                json.getString("visitasmes"),
                json.getString("diasregistrado"),
                json.getString("tipocuenta"),
                json.getBoolean("safecontent")
            )
            return listOf(stats)
        }
    }

    override fun onCleared() {
        super.onCleared()
        visitsJob?.cancel()
        statsJob?.cancel()
    }
}
