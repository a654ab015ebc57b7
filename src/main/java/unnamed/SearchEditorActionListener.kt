/*
 * Reacts to keyboard actions for two targets chosen by the type byte. Type 0 treats target as a
 * GiphySearchBar and passes its input text to the bar's B callback. Any other type treats target
 * as a LocationPickerActivity and starts a location search. Returning true consumes the action;
 * false lets the default handling proceed.
 */
package unnamed

import android.view.KeyEvent
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.giphy.sdk.ui.views.GiphySearchBar
import com.obratia.xtudrandroid.LocationPickerActivity
import kotlinx.coroutines.launch

class SearchEditorActionListener(val target: KeyEvent.Callback, val type: Byte) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        when (this.type.toInt()) {
            0 -> {
                val searchBar = this.target as GiphySearchBar
                val barIndex = GiphySearchBar.J
                // Action ids 0, 2 and 3 are EditorInfo's IME_ACTION_UNSPECIFIED, IME_ACTION_GO and
                // IME_ACTION_SEARCH.
                return if (actionId == 0 || actionId == 2 || actionId == 3) {
                    searchBar.B.invoke(searchBar.searchInput.text.toString())
                    if (searchBar.F) searchBar.q()
                    true
                } else {
                    false
                }
            }
            else -> {
                val locationPickerActivity = this.target as LocationPickerActivity
                val activityIndex = LocationPickerActivity.index
                return if (actionId == 3) {
                    val query = textView.text.toString().trim()
                    // A trimmed query shorter than two characters starts nothing but still returns
                    // true, so the search key is consumed; for example " a " trims to one
                    // character.
                    if (query.length >= 2) {
                        locationPickerActivity.prepareSearch()
                        // Cancelling the previous job before storing the new one keeps only the
                        // latest search running.
                        locationPickerActivity.searchJob?.cancel()
                        val pickerBinding = locationPickerActivity.binding
                        (pickerBinding.progressBar as ProgressBar).visibility = 0
                        locationPickerActivity.onSearchStarted()
                        // Visibility 0 on the line above is View.VISIBLE, so the progress bar
                        // shows while the new job runs.
                        locationPickerActivity.searchJob = locationPickerActivity.lifecycleScope.launch(block = MigrationCoroutine(locationPickerActivity, query, null, 19))
                    }
                    true
                } else {
                    false
                }
            }
        }
    }
}
