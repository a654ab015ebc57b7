/*
 * Fills a CompartidosActivity with shared users for one of two lists, chosen by a type byte. Types
 * 0 and 1 each show an empty state on Main, load the users on IO, then cancel the activity's job.
 * Any other type reads activity.mode, checks the matching radio button and runs again with type 1
 * for mode 1 or type 0 for mode 2. Any other mode does nothing.
 */
package unnamed

import com.obratia.xtudrandroid.CompartidosActivity
import com.obratia.xtudrandroid.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShareModeCoroutine(val type: Byte, val activity: CompartidosActivity) {
    suspend fun run() {
        when(type) {
            0.toByte() -> {
                withContext(Dispatchers.Main) {
                    // Type 0 pairs empty state code 0 with loader code 0, while type 1 below pairs
                    // code 2 with loader code 1.
                    ShowEmptyTask(activity, 0.toByte())
                        .showEmpty()
                }
                withContext(Dispatchers.IO) {
                    SharedUsersLoader(activity, 0.toByte()).loadSharedUsers()
                }
                // Cancels after loading returns; a null job is skipped.
                activity.job?.cancel()
            }
            1.toByte() -> {
                withContext(Dispatchers.Main) {
                    ShowEmptyTask(activity, 2.toByte())
                        .showEmpty()
                }
                withContext(Dispatchers.IO) {
                    SharedUsersLoader(activity, 1.toByte()).loadSharedUsers()
                }
                activity.job?.cancel()
            }
            else -> {
                when (activity.mode) {
                    1.toByte() -> {
                        activity.binding.radioGroup.check(R.id.compartoButton)
                        // The nested run switches to Main and IO itself, so the Default dispatcher
                        // here only hosts the call.
                        withContext(Dispatchers.Default) { ShareModeCoroutine(1.toByte(), activity).run() }
                    }
                    2.toByte() -> {
                        activity.binding.radioGroup.check(R.id.compartenButton)
                        withContext(Dispatchers.Default) { ShareModeCoroutine(0.toByte(), activity).run() }
                    }
                }
            }
        }
    }
}
