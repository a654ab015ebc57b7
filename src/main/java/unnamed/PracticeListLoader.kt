/*
 * Builds a list on the IO dispatcher with ActividadListTask and passes it to the activity's
 * adapter through a coroutine on that adapter's scope. It then hides the progress bar and shows
 * the recycler view. If adapterActi or binding is not set, the call throws
 * UninitializedPropertyAccessException.
 */
package unnamed

import com.obratia.xtudrandroid.ActividadActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PracticeListLoader (private val variant: Byte, private val activity: ActividadActivity, private val list: List<Any?> ) {

    suspend fun load() {
        val arr = withContext(
            Dispatchers.IO,
            ActividadListTask(variant, null, activity, list) as suspend CoroutineScope.() -> List<Any?>
        )
        val adapt = activity.adapterActi ?: throw UninitializedPropertyAccessException("adapterActi")
        adapt.scope.launch(block = AppTaskLambda(adapt, arr, null, 2.toByte()) as suspend CoroutineScope.() -> Unit)
        activity.hide(activity.binding?.progressBar ?: throw UninitializedPropertyAccessException("binding"))
        activity.show(activity.binding?.recyclerView ?: throw UninitializedPropertyAccessException("binding"))
        // Only variant zero also hides the text view.
        if (variant == 0.toByte()) {
            activity.hide(activity.binding?.textView ?: throw UninitializedPropertyAccessException("binding"))
        }
    }
}
