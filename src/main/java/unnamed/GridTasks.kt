/*
 * Runs the grid screen's server calls as suspend lambdas that a coroutine launcher invokes. Each
 * call reads filter and account values from the shared app object and hands its results to the
 * activity on the main dispatcher. GridSyncTask fetches a list or a count in the calling
 * coroutine's context, then switches to Dispatchers.Main to fill the adapter, the badges or the
 * views. List loads end in GridResultTask, which sets the empty text and stops the spinners.
 * Counts and account flags are written to the shared object before they are drawn or broadcast, so
 * readers see the new values by the time the UI changes.
 */
package unnamed

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import coil3.load
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obratia.xtudrandroid.GridActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.model.GridUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine bodies of GridActivity's server work, chosen by kind: 0 explore, 1 new users,
 * 3 log out, 5 unread messages, 6 account type and first load, 7 both badges.
 */
class GridSyncTask(val activity: GridActivity, val arg: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    /**
     * Dispatches on kind; any kind not matched below, including 7, takes the last branch.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = activity.gridViewModel
        when (kind) {
            0 -> {
                // The nineteen arguments go in the order loadExplora declares them. The connected,
                // picture, recent and verified flags travel as strings through toString, so a true
                // flag arrives as "true". Explore sends the travel coordinates and no pro flag,
                // unlike kind 1.
                val users = vm.loadExplora(Xtudr.filterConnected.toString(), Xtudr.filterPicture.toString(), Xtudr.filterRecent.toString(),
                    Xtudr.filterCondition, Xtudr.filterAgeMin, Xtudr.filterAgeMax, Xtudr.filterHeightMin, Xtudr.filterHeightMax,
                    Xtudr.filterWeightMin, Xtudr.filterWeightMax, Xtudr.filterBody, Xtudr.filterEthnicity, Xtudr.filterRole,
                    Xtudr.filterSafe, Xtudr.travelLatitude, Xtudr.travelLongitude, Xtudr.filterVerified.toString(),
                    Xtudr.filterName, Xtudr.filterDescription)
                // The adapter gets the list before GridResultTask runs, so the empty text is
                // judged on the list that was just shown.
                withContext(Dispatchers.Main) { activity.gridAdapter?.submitItems(users) }
                // withContext given a suspend lambda as its block runs GridResultTask on the main
                // thread and waits for it to finish.
                withContext(Dispatchers.Main, GridResultTask(activity, users, null, 0))
            }
            1 -> {
                // Same filters as explore, but without travel coordinates and with the pro flag
                // appended last as a string.
                val users = vm.loadNuevos(Xtudr.filterConnected.toString(), Xtudr.filterPicture.toString(), Xtudr.filterRecent.toString(),
                    Xtudr.filterCondition, Xtudr.filterAgeMin, Xtudr.filterAgeMax, Xtudr.filterHeightMin, Xtudr.filterHeightMax,
                    Xtudr.filterWeightMin, Xtudr.filterWeightMax, Xtudr.filterBody, Xtudr.filterEthnicity, Xtudr.filterRole,
                    Xtudr.filterSafe, Xtudr.filterVerified.toString(), Xtudr.filterName, Xtudr.filterDescription, Xtudr.proUser.toString())
                withContext(Dispatchers.Main) { activity.gridAdapter?.submitItems(users) }
                withContext(Dispatchers.Main, GridResultTask(activity, users, null, 0))
            }
            3 -> withContext(Dispatchers.Main) { runGridActivityTask(2, activity) }
            5 -> {
                // The count is stored on the shared object as well as shown, so other code can
                // read it without a new call.
                val count = vm.getNewConversationsNumber()
                Xtudr.usuarioNumensajes = count
                withContext(Dispatchers.Main) { showBadge(activity, R.id.menu_mensajes, count) }
            }
            6 -> {
                // The account type sets the local flags; the broadcasts tell the grid to lift or keep its limits.
                val broadcasts = LocalBroadcastManager.getInstance(activity)
                // An answer that matches none of these strings changes no flag and sends no
                // broadcast; "basico" is the only case that clears proUser.
                when (vm.esPro()) {
                    "unlimited", "vitalicio" -> { Xtudr.unlimitedMember = true; broadcasts.sendBroadcast(Intent("com.obratia.xtudrandroid.GRID_ACTI_UNL")) }
                    "pro" -> { Xtudr.unlimitedMember = false; broadcasts.sendBroadcast(Intent("com.obratia.xtudrandroid.GRID_ACTI_PRO")) }
                    "basico" -> { Xtudr.proUser = false; Xtudr.unlimitedMember = false; broadcasts.sendBroadcast(Intent("com.obratia.xtudrandroid.GRID_DEACTI_UNL")) }
                }
                // Runs after the when above, so a "basico" answer in this same call has already
                // cleared proUser and the pro text is not hidden.
                withContext(Dispatchers.Main) {
                    if (Xtudr.proUser) activity.binding.textViewPro.visibility = View.GONE
                    runGridActivityTask(11, activity)
                }
                // hasLoaded lives on the activity, so only the first kind 6 run per activity calls
                // refreshGrid; later runs only update the flags and the UI.
                if (!activity.hasLoaded) {
                    activity.hasLoaded = true
                    withContext(Dispatchers.Main) { activity.refreshGrid() }
                }
            }
            else -> withContext(Dispatchers.Main) { runGridActivityTask(11, activity) }
        }
    }
}

/** Reads the new "me pones" count and shows it on the activity tab. */
class ActivityCountTask(val activity: GridActivity, val arg: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Same pattern as the message count: the value is stored on the shared object, then drawn
        // on the main thread.
        val count = activity.gridViewModel.getNewMePonesNumber()
        Xtudr.usarioNumepones = count
        withContext(Dispatchers.Main) { showBadge(activity, R.id.menu_actividad, count) }
    }
}

/** A zero count removes the badge; any other count is shown in red. */
fun showBadge(activity: GridActivity, itemId: Int, count: Int) {
    // The cast needs the base layout's bottom view to be a BottomNavigationView; any other type
    // throws ClassCastException.
    val navBar = activity.baseBinding().bottomNavView as BottomNavigationView
    if (count == 0) { navBar.removeBadge(itemId); return }
    // A count of 0 has already returned above. For example, a count of 5 shows a red badge reading
    // 5, and a later count of 0 removes the badge instead of showing zero.
    navBar.getOrCreateBadge(itemId).apply { backgroundColor = Color.RED; clearNumber(); setNumber(count); setVisible(true) }
}

/** Kind 11 sends the side menu's description; any other kind loads the own main photo into the side menu. */
class BackgroundTask(val activity: GridActivity, val arg: Any?, val extra: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    /**
     * Leaves arg null, so with kind 11 actualizaDescrip receives null.
     */
    constructor(activity: GridActivity, extra: Any?, kind: Int) : this(activity, null, extra, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 11) {
            // arg must be a String or null here; any other type throws ClassCastException.
            activity.gridViewModel.actualizaDescrip(arg as String?)
            return
        }
        // The hash is kept on the shared object and is used twice in the image path: once as a
        // path segment and once as the file name.
        val hash = activity.gridViewModel.imagenPrincipal()
        Xtudr.userImage = hash
        withContext(Dispatchers.Main) {
            activity.sideUserBinding.sideUserImage.load("https://www.service.example/images/getToken/$hash/mini/C/$hash.jpg")
        }
    }
}

/** Loads the page of the grid mode given (1 nearby, 2 new, 3 explore). */
class GridPageTask(val activity: GridActivity, val mode: Int, val arg: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Modes are 1-based here and runGridTask takes them 0-based, so mode 3 (explore) calls
        // runGridTask(2).
        activity.runGridTask(mode - 1)
        // The loading flag is cleared only after runGridTask returns.
        Xtudr.isLoadingGrid = false
    }
}

/** After a load: the empty text shows for an empty list, the progress and refresh spinners stop. */
class GridResultTask(val activity: GridActivity, val users: List<GridUser>, val arg: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    /**
     * Touches views directly, so it must run on the main thread, as GridSyncTask does by passing
     * it to withContext(Dispatchers.Main).
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // INVISIBLE, not GONE, keeps the empty text's space in the layout.
        activity.binding.noItemsTextGrid.visibility = if (users.isEmpty()) View.VISIBLE else View.INVISIBLE
        activity.binding.progressBarGrid.visibility = View.GONE
        activity.binding.swipeRefreshLayout.isRefreshing = false
    }
}

/** Ends a grid refresh. */
class GridFinishTask(val activity: GridActivity, val arg: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is cleared in the caller's context first; only the spinner change needs the
        // main thread.
        Xtudr.isLoadingGrid = false
        withContext(Dispatchers.Main) { activity.binding.swipeRefreshLayout.isRefreshing = false }
    }
}

/** Kind of list a load is for. */
enum class GridFilter { CERCANOS, NUEVOS, EXPLORAR }

/** Loads the grid mode at [posit] for the filter given. */
class PositsLoadTask(val activity: GridActivity, val posit: Int, val filter: GridFilter, val arg: Any?) : suspend (CoroutineScope) -> Unit {
    /**
     * Passes posit through unchanged, with an empty completion block.
     */
    override suspend fun invoke(scope: CoroutineScope) = activity.runGridLoad(posit) {}
}
