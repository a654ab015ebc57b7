/*
 * Loads a user's pictures off the main thread and opens a picture viewer positioned at a given
 * photo. Two private helpers sit beside it. One runs a block in a rebuilt coroutine context and
 * resumes a continuation with the result. The other posts a request and, on a non-empty reply,
 * resets the fragment's chat list on the main thread.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.obratia.xtudrandroid.SendPrivateImageBottomSheetFragment
import com.obratia.xtudrandroid.UserPicsActivity
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.util.ArrayList

suspend fun openUserPics(
    handler: UserHandler,
    activity: Context,
    profileId: String,
    photoUrl: String
) {
    val currentUser = handler.currentUser
    val roomName = handler.roomName
    val listener = handler.listener
    // Only the loader call runs on the IO dispatcher; the intent is built back on the caller's
    // context.
    val imageList = withContext(Dispatchers.IO) {
        listener.loadUserPics(currentUser, roomName)
    }

    // An empty list opens nothing.
    if (imageList.isNotEmpty()) {
        val intent = Intent(activity, UserPicsActivity::class.java)
        intent.putExtra("userImages", ArrayList(imageList))
        var indexFound = 0
        // Zero is kept only if the lookup throws.
        try {
            indexFound = imageList.indexOfFirst { it.user_image == photoUrl }
        } catch (e: Exception) {
            // The position stays at the first image when the lookup fails
        }
        intent.putExtra("imagePosition", indexFound)
        intent.putExtra("profile_id", profileId)
        activity.startActivity(intent)
    }
}

private suspend fun CoroutineScope.resumeInContext(
    threadLocalRef: CoroutineScopeRef,
    cont: CancellableContinuation<String?>,
    block: suspend CoroutineScope.() -> String?
) {
    val context = this.coroutineContext
    // The !! throws when the context holds no element under this key.
    val job = context[CoroutineDispatcherKey]!! as CoroutineDispatcherElement
    val newContext = job.plus(DispatcherWrapper(job))
    // The thread-local takes the new context as its value while block runs.
    val combinedContext = newContext.plus(threadLocalRef.contextThreadLocal.asContextElement(newContext))
    val result = withContext(combinedContext, block)
    cont.resumeWith(Result.success(result))
}

private suspend fun openPrivateImage(
    fragment: SendPrivateImageBottomSheetFragment,
    request: Request,
    dialog: FlexibleAlertDialog
) {
    val httpClient = fragment.httpClient
    // Exceptions are only printed and an empty reply does nothing, so the caller gets no signal
    // either way.
    try {
        FirebasePerfOkHttpClient.execute(
            httpClient.newCall(request)
        ).body.use { body ->
        if (body.string().isNotEmpty()) {
            withContext(Dispatchers.Main) {
                fragment.resetChatListToMainThread(dialog)
            }
        }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
