/*
 * Turns a click into a background like or favorite toggle for one practice, chosen by a mode byte
 * fixed at construction.
 */
package unnamed

import android.view.View

import androidx.lifecycle.lifecycleScope

import com.obratia.xtudrandroid.model.Practicas

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LaunchClickListener(
    val fragment: PracticeOptionsFragment,
    val repository: TagView,
    val practicas: Practicas,
    val callbacks: HttpClient,
    val mode: Byte
) : View.OnClickListener {

    /**
     * The clicked view is ignored. Mode 0 toggles the like and any other value toggles the
     * favorite. Each job runs on the default dispatcher inside the fragment's lifecycle scope, so
     * it is cancelled when that lifecycle is destroyed.
     */
    override fun onClick(clicked: View?) {
        when (mode) {
            0.toByte() -> {
                fragment.lifecycleScope.launch(Dispatchers.Default) {
                    repository.toggleLikeAsync(practicas, callbacks)
                }
            }
            else -> {
                fragment.lifecycleScope.launch(Dispatchers.Default) {
                    repository.toggleFavoriteAsync(practicas, callbacks)
                }
            }
        }
    }
}
