/*
 * Forwards edits in a GiphySearchBar: each change posts a ViewPostTask to the bar's queue, and
 * each completed edit launches SuspendTask2 with the new text on the main thread through
 * GlobalScope, not tied to any lifecycle.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.giphy.sdk.ui.views.GiphySearchBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SearchTextWatcher(val searchBar: GiphySearchBar) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val textChanged = ViewPostTask(searchBar, 26.toByte())
        searchBar.post(textChanged)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // restart the pending search for the new text
        searchBar.D?.cancel()
        searchBar.D = GlobalScope.launch(Dispatchers.Main) { SuspendTask2(searchBar, s) }
    }
}
