/*
 * Loads a match list in the background and shows either the matches or an empty state on the main
 * thread. load switches the views first, runs a BlockingRunner on Dispatchers.IO, and maps kind to
 * the task codes: kind 0 gives 5, 0 and 0, and any other kind gives 6, 3 and 1.
 */
package unnamed

import android.view.View
import com.obratia.xtudrandroid.MatchActivity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public final class MatchListLoader(
    private val activity: MatchActivity,
    private val kind: Byte,
) {
    public suspend fun load() {
        val fragmentBinding =
            activity.f
        // These visibilities are set before the request; the catch below shows the empty state.
        fragmentBinding.h.visibility = View.INVISIBLE
        fragmentBinding.j.visibility = View.VISIBLE
        fragmentBinding.f.visibility = View.GONE

        try {
            val blockingKind =
                if (kind.toInt() == 0) 5 else 6

            // A null or non-String result fails this cast and lands in the generic catch, which
            // shows the empty state.
            val json =
                withContext(
                    Dispatchers.IO,
                    BlockingRunner(2, null, blockingKind.toByte()),
                ) as String

            // An empty body and the literal text null both count as no matches.
            if (json.isEmpty() || json == "null") {
                val errorKind =
                    if (kind.toInt() == 0) 0 else 3

                withContext(
                    Dispatchers.Main,
                    ShowEmptyStateTask(activity, null, errorKind.toByte()),
                )
            } else {
                val matches =
                    MatchActivity.q(json)

                val matchesKind =
                    if (kind.toInt() == 0) 0 else 1

                withContext(
                    Dispatchers.Main,
                    ShowMatchesTask(
                        activity,
                        matches,
                        null,
                        matchesKind.toByte(),
                    ),
                )
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the caller's coroutine stops load instead of showing the
            // empty state.
            throw e
        } catch (e: Exception) {
            // Load failures show the empty state instead of leaving the loading views
            val errorKind =
                if (kind.toInt() == 0) 0 else 3

            withContext(
                Dispatchers.Main,
                ShowEmptyStateTask(activity, null, errorKind.toByte()),
            )
        }
    }
}
