/*
 * Holds the small callback objects that GridActivity installs on its views, lists, dialogs and
 * back handling. Each one reads or writes shared state on Xtudr or on the activity, then delegates
 * to it: scrolling to the top, loading grid pages, opening screens or opening side menus.
 * GridScrollListener skips loading while Xtudr.isLoadingGrid is set. GridCallback sets
 * rightNavigationEnabled, which GridClickListener later reads to close the right menu.
 */
package unnamed

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.widget.CheckBox
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.content.Context
import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView
import com.obratia.xtudrandroid.CompraActivity
import com.obratia.xtudrandroid.ActividadActivity
import com.obratia.xtudrandroid.AlbumActivity
import com.obratia.xtudrandroid.CompartidosActivity
import com.obratia.xtudrandroid.BloqueadosActivity
import com.obratia.xtudrandroid.NotificacionesActivity
import com.obratia.xtudrandroid.AyudaActivity
import com.obratia.xtudrandroid.ChatRoomActivity
import com.obratia.xtudrandroid.GridActivity
import com.obratia.xtudrandroid.ProfilePagerActivity
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.model.GridUser
import com.obratia.xtudrandroid.model.SideOpciones
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** A filter row's action for a checked or unchecked box. */
typealias FilterCallback = () -> Any?

/** Tints the box and runs the action for its new state. */
class CheckBoxClickListener(val box: CheckBox, val onChecked: FilterCallback, val activity: GridActivity, val onUnchecked: FilterCallback, val kind: Int) : View.OnClickListener {
    // Tints first, then runs the action. isChecked already holds the state the click just chose,
    // so a tick runs onChecked.
    override fun onClick(v: View?) {
        activity.tintCheckBox(box, box.isChecked)
        if (box.isChecked) onChecked() else onUnchecked()
    }
}

/** Ignores a second click within a second of the last one. */
object ClickHelper {
    fun setOnSafeClick(view: View, action: () -> Any?) {
        // last is local to each setOnSafeClick call, so every view gets its own timer. Example:
        // after a click accepted at 5000 ms, a click at 5600 is dropped and one at 6000 runs.
        // Dropped clicks do not move last.
        var last = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - last >= 1000L) { last = now; action() }
        }
    }
}

/** The logo and the tabs scroll the grid back to its first profile. */
class SafeClickListener(val activity: GridActivity) : View.OnClickListener {
    override fun onClick(v: View?) = GridActivity.scrollToTop(activity, activity.binding.gridRecyclerView)
}

/** Scrolls an item to the top of the list. */
class TopSmoothScroller(context: Context, val kind: Int) : LinearSmoothScroller(context) {
    /**
     * Always aligns the target's top with the list's top. The default would align the bottom edge
     * when scrolling downward.
     */
    override fun getVerticalSnapPreference() = SNAP_TO_START
}

/** Pull to refresh, the explore zone picked on the map and a second tap on the grid tab. */
class GridListener(val activity: GridActivity) : SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<ActivityResult>,
    NavigationBarView.OnItemReselectedListener {
    override fun onRefresh() {
        // refreshGrid runs on the main thread inside lifecycleScope, so it is cancelled when the
        // activity is destroyed.
        activity.lifecycleScope.launch(Dispatchers.Main) { activity.refreshGrid() }
    }

    override fun onActivityResult(result: ActivityResult) {
        val data = result.data ?: return
        // Missing data, or any result other than RESULT_OK, leaves the travel coordinates
        // untouched and loads nothing.
        if (result.resultCode != Activity.RESULT_OK) return
        // Stored as text: a returned 40.5 becomes the string 40.5, and a missing extra gives 0.0.
        Xtudr.travelLatitude = data.getDoubleExtra("xt_lat", 0.0).toString()
        Xtudr.travelLongitude = data.getDoubleExtra("xt_lng", 0.0).toString()
        activity.lifecycleScope.launch(Dispatchers.IO, block = GridLoadTask(activity, null, 2))
    }

    override fun onNavigationItemReselected(item: MenuItem) = GridActivity.scrollToTop(activity, activity.binding.gridRecyclerView)
}

/** Kind 0 shows the stored grid while the list is empty; kind 1 opens a side menu on an edge swipe. */
class GridCallback(val activity: GridActivity, val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        if (kind == 0) {
            // Stored data only fills an empty grid, so once profiles are shown, later values are
            // ignored. With no adapter, itemCount is null rather than 0, so nothing happens.
            if (activity.gridAdapter?.itemCount == 0) activity.gridAdapter?.submitItems(value as List<GridUser>)
            return
        }
        // Any kind other than 0 expects a SwipeGesture, and other tags do nothing. A left swipe
        // also sets rightNavigationEnabled, which GridClickListener reads to close that menu on
        // the next click.
        when ((value as SwipeGesture).tag) {
            "swiperight" -> if (activity.slidingNavigation.isMenuClosed) activity.openSlidingMenu(activity.slidingNavigation)
            "swipeleft" -> if (activity.slidingNavigationRight.isMenuClosed) {
                activity.openSlidingMenu(activity.slidingNavigationRight)
                activity.rightNavigationEnabled = true
            }
        }
    }
}

/** Passes each value to the callback. */
class ObserverAdapter<T>(val callback: (Any?) -> Unit, val kind: Int) : Observer<T> {
    override fun onChanged(value: T) = callback(value)
}

/** Back on the grid keeps the user on the grid. */
class GridBackCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
    /**
     * While this callback is enabled, Back is consumed and nothing happens, so the activity does
     * not finish.
     */
    override fun handleOnBackPressed() {}
}

/** Runs the dialog's action with the activity. */
class DialogConfirmListener(val activity: Activity, val action: (Activity) -> Unit, val kind: Int) : DialogInterface.OnClickListener {
    /**
     * The dialog and button arguments are ignored. AlertDialog dismisses itself after a button's
     * listener runs.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) = action(activity)
}

/** Closes the dialog. */
class DialogCancelListener(val kind: Int) : DialogInterface.OnClickListener {
    /**
     * cancel() also notifies any OnCancelListener set on the dialog, which dismiss() would not.
     */
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.cancel()
}

/** Opens the purchase screen. */
class SubscriptionAction(val kind: Int) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        val intent = Intent(activity, CompraActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        activity.startActivity(intent)
    }
}

/** A tap on the socket toast opens the chat it announces. */
class SocketToastListener(val activity: GridActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The Xtudr socket fields are read at tap time, so the chat that opens is whichever one
        // the latest values describe.
        val intent = Intent(activity, ChatRoomActivity::class.java)
        intent.putExtra("message_nickname", Xtudr.titleSocket)
        intent.putExtra("message_image_thumb", Xtudr.imageSocket)
        intent.putExtra("message_status", Xtudr.statusSocket)
        intent.putExtra("conv_id", Xtudr.conversationSocket)
        intent.putExtra("message_dest", Xtudr.profileSocket)
        activity.startActivity(intent)
    }
}

/** A tap on the "me pones" toast opens the activity screen. */
class ToastTapListener(val activity: GridActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(Intent(activity, ActividadActivity::class.java))
    }
}

/** A tap on a profile opens the profile pager at that profile. */
class GridItemListener(val activity: GridActivity, val kind: Int) : (List<GridUser>, Int) -> Unit {
    override fun invoke(users: List<GridUser>, position: Int) {
        val intent = Intent(activity, ProfilePagerActivity::class.java)
        // Copied into a new ArrayList, so the extra holds the list as it is now, and the position
        // indexes into that copy.
        intent.putExtra("gridUsers", ArrayList(users))
        intent.putExtra("gridPosition", position)
        // Passes Xtudr.userSafe, which can differ from the usuarioSafe value the adapter used for
        // blurring.
        intent.putExtra("contenidoseguro", Xtudr.userSafe)
        activity.startActivity(intent)
    }
}

/** Near the end of the list the next page of the current mode loads. */
class GridScrollListener(val activity: GridActivity, val kind: Int) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Loads only when scrolling down (dy > 0), with no load flagged and no more content below.
        // Example: dy 12 at the bottom with the flag clear starts one load.
        if (dy <= 0 || Xtudr.isLoadingGrid || recyclerView.canScrollVertically(1)) return
        // Set before launching, so scroll events that arrive while the load runs return early.
        Xtudr.isLoadingGrid = true
        // No dispatcher is given, so the task starts on lifecycleScope's main dispatcher.
        activity.lifecycleScope.launch(block = GridLoadTask(activity, null, 11))
    }
}

/** The left menu's links: albums, shares, blocked users, notifications and help. */
class OptionClickListener(val activity: GridActivity, val options: ArrayList<SideOpciones>, val kind: Int, val flag: Boolean) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // Positions 0 to 4 map to these screens. Any other position, including NO_POSITION (-1),
        // returns without starting anything.
        val intent = when (position) {
            0 -> Intent(activity, AlbumActivity::class.java)
            1 -> Intent(activity, CompartidosActivity::class.java)
            2 -> Intent(activity, BloqueadosActivity::class.java)
            3 -> Intent(activity, NotificacionesActivity::class.java)
            4 -> Intent(activity, AyudaActivity::class.java)
            else -> return
        }
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        activity.startActivity(intent)
    }
}

/** The tab shown as selected. */
object NavigationState {
    var selected = 0
    /**
     * Only records the id. Nothing here updates the tab view itself.
     */
    fun select(id: Int) { selected = id }
}

/** A view binding kept for a panel. */
typealias PanelBinding = androidx.viewbinding.ViewBinding
