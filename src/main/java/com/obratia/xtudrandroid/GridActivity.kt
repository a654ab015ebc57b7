/*
 * Runs the main profile grid screen. onCreate binds the grid layout and two sliding side panels (a
 * user menu on the left, filters on the right), attaches a three-column RecyclerView to a
 * GridViewModel whose gridUsers LiveData it observes, and registers local broadcast receivers and
 * event-bus handlers that launch grid tasks. Refreshes go through refreshGrid, which either
 * refreshes the location first or picks a path from loadState: 1 leads to fetchAndShowGrid, while
 * 2 and 3 lead to two sync methods; each of these three writes the mode into Xtudr.mode. Filter
 * values live in static Xtudr fields, saveFilter also writes them to SharedPreferences, and
 * updateFilterIndicator tints the filter button whenever any filter differs from its default. Many
 * actions go to task and listener classes that receive this activity and a number, so receivers,
 * lifecycle callbacks and those tasks all share public fields such as loadState, refreshJob and
 * the bindings.
 */
package com.obratia.xtudrandroid

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.viewbinding.ViewBindings
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.classes.GridViewModel
import com.obratia.xtudrandroid.classes.RefreshSession
import com.obratia.xtudrandroid.classes.SaveUserData
import com.obratia.xtudrandroid.databinding.ActivityGridBinding
import com.obratia.xtudrandroid.databinding.FragmentSideFiltersBinding
import com.obratia.xtudrandroid.databinding.FragmentSideUserBinding
import com.obratia.xtudrandroid.model.GsonHolder
import com.obratia.xtudrandroid.model.OkHolder
import com.obratia.xtudrandroid.model.SideOpciones
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityCountTask
import unnamed.BackgroundTask
import unnamed.CheckBoxClickListener
import unnamed.CheckedChangeHandler
import unnamed.ClickHelper
import unnamed.DialogCancelListener
import unnamed.DialogConfirmListener
import unnamed.FilterCallback
import unnamed.GestureGroup
import unnamed.Gestures
import unnamed.GridAction
import unnamed.GridAdapter
import unnamed.GridBackCallback
import unnamed.GridCallback
import unnamed.GridClickListener
import unnamed.GridFilter
import unnamed.GridFinishTask
import unnamed.GridItemListener
import unnamed.GridListener
import unnamed.GridLoadTask
import unnamed.GridLocationCallback
import unnamed.GridPageTask
import unnamed.GridResultTask
import unnamed.GridScrollListener
import unnamed.GridSyncTask
import unnamed.GridTask
import unnamed.NavigationState
import unnamed.ObserverAdapter
import unnamed.OptionClickListener
import unnamed.PanelBinding
import unnamed.PositsLoadTask
import unnamed.RootTransformation
import unnamed.SafeClickListener
import unnamed.SideOptionsAdapter
import unnamed.SlideGravity
import unnamed.SlidingMenu
import unnamed.SlidingMenuBuilder
import unnamed.SnackToast
import unnamed.SocketToastListener
import unnamed.SubscriptionAction
import unnamed.SwipeDirection
import unnamed.SwipeGesture
import unnamed.ToastTapListener
import unnamed.TopSmoothScroller

/**
 * Extends BaseActivity and adds its own layout inside baseBinding().container instead of calling
 * setContentView, so the bottom navigation bar used by selectProfilesTab and the badge methods
 * comes from the base layout.
 */
class GridActivity : BaseActivity() {
    /**
     * These helpers live on the companion, so they take the activity as a parameter instead of
     * using this.
     */
    companion object {
        /**
         * A zero-valued constant; in this class loadState starts at 1 and is only ever assigned 1,
         * 2 or 3.
         */
        const val STATE_IDLE = 0

        /**
         * Does nothing when the box is null. Otherwise it sets the checked state and the tint from
         * tintCheckBox together, so a box restored as checked shows the checked tint before any
         * click. The click listener receives the box, both callbacks and this activity.
         */
        @JvmStatic
        fun setupFilterCheckBox(
            activity: GridActivity,
            box: CheckBox?,
            checked: Boolean,
            onChecked: FilterCallback,
            onUnchecked: FilterCallback
        ) {
            if (box != null) {
                box.isChecked = checked
                activity.tintCheckBox(box, checked)
                box.setOnClickListener(CheckBoxClickListener(box, onChecked, activity, onUnchecked, 1))
            }
        }

        /**
         * Builds a two-button alert with the app's dialog theme. The positive button passes a
         * SubscriptionAction to DialogConfirmListener, and the negative button gets only a cancel
         * listener. The dialog is shown at once and is not kept.
         */
        @JvmStatic
        fun showSubscriptionDialog(activity: GridActivity) {
            val action = SubscriptionAction(16)
            val builder = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
            val title = activity.getString(R.string.txtacsi)
            builder.setTitle(title)
            builder.setMessage(activity.getString(R.string.paraprounl))
            builder.setPositiveButton(activity.getString(R.string.ver_susc), DialogConfirmListener(activity, action, 2))
            builder.setNegativeButton(activity.resources.getString(R.string.text_cancel), DialogCancelListener(18))
            builder.show()
        }

        /**
         * Scrolls smoothly back to position 0. Because of the safe call, it does nothing while the
         * RecyclerView has no layout manager.
         */
        @JvmStatic
        fun scrollToTop(activity: GridActivity, view: RecyclerView) {
            val scroller = TopSmoothScroller(view.context, 2)
            scroller.targetPosition = 0
            view.layoutManager?.startSmoothScroll(scroller)
        }
    }

    /** Grid load mode (1, 2 or 3), mirrored in Xtudr.mode. */
    var loadState: Byte = 1

    /**
     * Assigned in onCreate only after every required grid view has been found. Reading it before
     * that point, or after a missing view made onCreate throw, raises
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityGridBinding
    /**
     * refreshGrid cancels this job on entry, so a pending load it refers to is dropped before a
     * new refresh starts.
     */
    var loadJob: Job? = null
    /**
     * Time of the last fetchAndShowGrid call that got past its 300 ms guard. With 0 here the first
     * call always passes; a second call 120 ms after an accepted one returns at once.
     */
    var lastCheckMillis: Long = 0L
    var lastUpdateMillis = 0L
    /**
     * Set back to false on every onStart.
     */
    var hasLoaded = false
    var pendingRefresh = false
    var shouldRefresh = true

    /**
     * Bound in onCreate from the left panel's views once that panel has been built;
     * submitDescription and the options list read it.
     */
    lateinit var sideUserBinding: FragmentSideUserBinding
    lateinit var sideFiltersBinding: FragmentSideFiltersBinding
    var panelBinding: PanelBinding? = null

    /**
     * Null until onCreate creates the adapter. fetchAndShowGrid reaches it through a safe call, so
     * a list that arrives while it is null is not shown.
     */
    var gridAdapter: GridAdapter? = null
    var gridLayoutManager: GridLayoutManager? = null

    /**
     * Left panel holding the user menu. closeSideNavigation checks this panel before the right
     * one, so if both were open only this one is closed in that call.
     */
    lateinit var slidingNavigation: SlidingMenu
    /**
     * Right panel holding the filters. Closing it through closeSideNavigation also refreshes the
     * filter tint and reloads the grid for the current loadState.
     */
    lateinit var slidingNavigationRight: SlidingMenu

    /**
     * Created in onCreate. requestLocationUpdates asks it for a single fix, and onPause removes
     * locationCallback from it.
     */
    lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    /**
     * The same instance is passed when updates are requested and when they are removed; removal
     * only cancels a request made with this exact object.
     */
    lateinit var locationCallback: GridLocationCallback
    /**
     * Holds the most recent PositsLoadTask job; startLoading cancels it before launching the next
     * one.
     */
    var refreshJob: Job? = null
    /**
     * Registered in onCreate, because registering an activity-result launcher after the activity
     * has reached STARTED throws IllegalStateException.
     */
    lateinit var permissionLauncher: ActivityResultLauncher<Intent>
    /**
     * Read and set only by openSlidingMenu.
     */
    var isSliding = false

    /**
     * Replaced on each toastSocket event; the old reference is cleared first and the new toast is
     * stored before it is shown.
     */
    var socketToast: SnackToast? = null
    var mePonesToast: SnackToast? = null

    /**
     * Cleared when closeSideNavigation closes the right panel.
     */
    var rightNavigationEnabled = false

    /**
     * One group holding both edge swipe gestures; both edge views are attached to this same group
     * in onCreate.
     */
    val gestureListeners = GestureGroup(8)

    /**
     * Built when the activity is constructed. It allows up to 10 simultaneous streams, with usage
     * media and content type sonification.
     */
    val soundPool: SoundPool = SoundPool.Builder()
        .setMaxStreams(10)
        .setAudioAttributes(AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()).build()

    /**
     * Loading starts at construction with the application context. SoundPool loads in the
     * background, so the id is valid to keep right away, but the sound may not play until loading
     * has finished.
     */
    val soundId = soundPool.load(Xtudr.applicationContext(), R.raw.pullnuevo, 1)

    val viewModel: RefreshSession by viewModels()
    /**
     * A lazy value built from a GridAction. prefs casts its value, so the first read of prefs runs
     * the initializer, and a result that is not SharedPreferences throws ClassCastException.
     */
    private val preferences = lazy(GridAction(this, 20))
    val userViewModel: SaveUserData by viewModels()
    /**
     * A custom factory is needed because GridViewModel takes constructor arguments.
     * Xtudr.userToken and Xtudr.userId are read once, when the view model is first created for
     * this activity, so later changes to them do not reach an existing instance.
     */
    val gridViewModel: GridViewModel by viewModels {
        viewModelFactory { initializer { GridViewModel(OkHolder.instance, Xtudr.database.gridUserDao(), GsonHolder.instance, Xtudr.userToken, Xtudr.userId) } }
    }
    /**
     * Another name for gridViewModel; both return the same instance.
     */
    val usersViewModel: GridViewModel get() = gridViewModel

    val prefs: SharedPreferences
        get() = preferences.value as SharedPreferences

    /**
     * Launches two separate IO coroutines, and neither waits for the other, so their order is not
     * fixed.
     */
    val refrescaReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            lifecycleScope.launch(Dispatchers.IO, block = GridTask(this@GridActivity, null, 13))
            lifecycleScope.launch(Dispatchers.IO, block = GridSyncTask(this@GridActivity, null, 7))
        }
    }
    val loadGridReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            lifecycleScope.launch(Dispatchers.IO, block = GridLoadTask(this@GridActivity, null, 7))
        }
    }
    /**
     * Runs its task on Main, while the load receiver above uses IO.
     */
    val resetGridReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            lifecycleScope.launch(Dispatchers.Main, block = GridTask(this@GridActivity, null, 14))
        }
    }
    /**
     * Builds a new toast on each event from whatever Xtudr.titleSocket and Xtudr.messageSocket
     * hold at that moment. The toast is attached to the window's decor view, offset 20 px on both
     * axes, and shown at once for 4000 ms.
     */
    val toastSocketReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            socketToast = null
            val toast = SnackToast(this@GridActivity)
            toast.useCustomParent = true
            toast.parent = window?.decorView!! as ViewGroup
            toast.setTitle(Xtudr.titleSocket)
            toast.setMessage(Xtudr.messageSocket)
            toast.duration = 4000
            toast.width = ViewGroup.LayoutParams.WRAP_CONTENT
            toast.typeface = resources.getFont(R.font.roboto_regular)
            toast.listener = SocketToastListener(this@GridActivity, 0)
            toast.offsetX = 20
            toast.offsetY = 20
            socketToast = toast
            toast.show()
        }
    }
    /**
     * Set up like the socket toast, but it is not shown here: the toast is stored in mePonesToast
     * and a main-thread GridTask is launched instead.
     */
    val toastMePonesReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            mePonesToast = null
            val toast = SnackToast(this@GridActivity)
            toast.useCustomParent = true
            toast.parent = window?.decorView!! as ViewGroup
            toast.icon = "\ud83d\udd25"
            toast.setMessage(getString(R.string.numepde))
            toast.duration = 4000
            toast.width = ViewGroup.LayoutParams.WRAP_CONTENT
            toast.typeface = resources.getFont(R.font.roboto_regular)
            toast.listener = ToastTapListener(this@GridActivity, 1)
            toast.offsetX = 20
            toast.offsetY = 20
            mePonesToast = toast
            lifecycleScope.launch(Dispatchers.Main, block = GridTask(this@GridActivity, null, 20))
        }
    }
    val gridMessageReceiver = object : BroadcastReceiver() { override fun onReceive(context: Context, intent: Intent) { updateMessagesBadge() } }
    val gridNewMeponesReceiver = object : BroadcastReceiver() { override fun onReceive(context: Context, intent: Intent) { updateActivityBadge() } }
    /**
     * Reached only through the event bus entry in busEvents; no local broadcast action is
     * registered for it.
     */
    val filterHeightReceiver = object : BroadcastReceiver() { override fun onReceive(context: Context, intent: Intent) { actualizafilterheight() } }
    /**
     * A getter, so each read builds a new map around the same receiver instances; onDestroy only
     * needs its keys. Five of these receivers (all but filterHeightReceiver) are also registered
     * for local broadcasts, so they can run from either path.
     */
    private val busEvents get() = mapOf("loadGrid" to loadGridReceiver, "toastSocket" to toastSocketReceiver,
        "toastMePones" to toastMePonesReceiver, "gridmessage" to gridMessageReceiver, "gridNewMePones" to gridNewMeponesReceiver,
        "actualizafilterheight" to filterHeightReceiver)
    /**
     * Runs its task on Main.
     */
    val gridResetMeponesReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            lifecycleScope.launch(Dispatchers.Main, block = GridTask(this@GridActivity, null, 15))
        }
    }
    /**
     * Marks the user as pro but clears both unlimited flags, sets the profile and day limits as
     * strings, and hides the pro label if it is visible.
     */
    val activateProReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Xtudr.proUser = true; Xtudr.unlimitedMember = false; Xtudr.unlimitedPurchased = false
            Xtudr.maxProfiles = "297"; Xtudr.maxDaysConnected = "3"
            if (binding.textViewPro.visibility == View.VISIBLE) binding.textViewPro.gone()
        }
    }
    /**
     * Sets the same limits as the pro receiver, but sets both unlimited flags to true.
     */
    val activateUnlimitedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Xtudr.proUser = true; Xtudr.unlimitedMember = true; Xtudr.unlimitedPurchased = true
            Xtudr.maxProfiles = "297"; Xtudr.maxDaysConnected = "3"
            if (binding.textViewPro.visibility == View.VISIBLE) binding.textViewPro.gone()
        }
    }
    /**
     * Clears only the two unlimited flags. proUser and both limits keep their values, and the pro
     * label is not shown again.
     */
    val deactivateUnlimitedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Xtudr.unlimitedMember = false
            Xtudr.unlimitedPurchased = false
        }
    }

    val chatIntent = Intent("com.obratia.xtudrandroid.CHAT_SALIMOS")
    /**
     * Set true in onStart and false in onPause. refreshGrid's fallback path fetches only while it
     * is true.
     */
    var isActivityVisible = true
    /**
     * One listener shared by both edge swipe gestures; the gestures differ only by direction and
     * tag.
     */
    val swipeListener = GridCallback(this, 1)

    /**
     * Looks up every required view one by one before binding. missingId always holds the id being
     * checked, so the final throw can name the first view that was not found. Three nested run
     * blocks cover the grid layout, the left panel and the right panel. Each success path ends
     * with return, so reaching a throw means a lookup in that block failed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen has to be installed before super.onCreate inflates the base layout.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        // Inflated without a parent, then added to the base layout's container instead of being
        // set as the content view.
        val view = layoutInflater.inflate(R.layout.activity_grid, null, false)
        val root = view as ConstraintLayout
        var missingId = R.id.cercanosButton
        run bind@{
            // A null result leaves the block through return@bind and reaches the throw at the end.
            // A view of another type would fail the cast with ClassCastException instead.
            val cercanosButton = ViewBindings.findChildViewById<View>(view, missingId) as RadioButton? ?: return@bind
            missingId = R.id.eligeunazona
            val eligeunazona = ViewBindings.findChildViewById<View>(view, missingId) as Button? ?: return@bind
            missingId = R.id.explorarButton
            val explorarButton = ViewBindings.findChildViewById<View>(view, missingId) as RadioButton? ?: return@bind
            missingId = R.id.filtrosBtn
            val filtrosBtn = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@bind
            missingId = R.id.gridRecyclerView
            val gridRecyclerView = ViewBindings.findChildViewById<View>(view, missingId) as RecyclerView? ?: return@bind
            missingId = R.id.mainLogo
            val mainLogo = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@bind
            missingId = R.id.matchButton
            val matchButton = ViewBindings.findChildViewById<View>(view, missingId) as RadioButton? ?: return@bind
            missingId = R.id.noItemsTextGrid
            val noItemsTextGrid = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@bind
            missingId = R.id.nuevosButton
            val nuevosButton = ViewBindings.findChildViewById<View>(view, missingId) as RadioButton? ?: return@bind
            missingId = R.id.opcionesBtn
            val opcionesBtn = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@bind
            missingId = R.id.progressBarGrid
            val progressBarGrid = ViewBindings.findChildViewById<View>(view, missingId) as ProgressBar? ?: return@bind
            missingId = R.id.radioGroupGrid
            val radioGroupGrid = ViewBindings.findChildViewById<View>(view, missingId) as RadioGroup? ?: return@bind
            missingId = R.id.swipeRefreshLayout
            val swipeRefreshLayout = ViewBindings.findChildViewById<View>(view, missingId) as SwipeRefreshLayout? ?: return@bind
            missingId = R.id.textViewPro
            val textViewPro = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@bind
            missingId = R.id.toolbar
            // Only the toolbar's presence is checked here.
            ViewBindings.findChildViewById<View>(view, missingId) as Toolbar? ?: return@bind
            missingId = R.id.viewDisableLayout
            val viewDisableLayout = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
            missingId = R.id.viewDisableLayoutTop
            val viewDisableLayoutTop = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
            missingId = R.id.viewEdgeLeft
            val viewEdgeLeft = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
            missingId = R.id.viewEdgeRight
            val viewEdgeRight = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind

            // Binding happens only after every check has passed, so every view the grid binding
            // needs has been found.
            binding = ActivityGridBinding.bind(root)
            (baseBinding().container as FrameLayout).addView(binding.root)


            // Without a token the user is sent to log in. Every fragment is removed, LoginActivity
            // starts with CLEAR_TOP and CLEAR_TASK, and finishAffinity finishes this task. The
            // return skips all setup below, so lateinit fields such as slidingNavigation and
            // fusedLocationProviderClient stay unset.
            if (Xtudr.userToken.isEmpty()) {
                // Each fragment is removed in its own transaction, committed at once and allowing
                // state loss, so removal neither waits nor fails because state has already been
                // saved.
                for (fragment in supportFragmentManager.fragments) {
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.remove(fragment)
                    transaction.commitNowAllowingStateLoss()
                }
                val intent = Intent(this, LoginActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finishAffinity()
                return
            }

            // Keeps the soft keyboard hidden when the screen opens.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            lifecycleScope.launch(Dispatchers.IO, block = GridTask(this, null, 21))

            // A new pool, given only to the grid RecyclerView below.
            val sharedPool = RecyclerView.RecycledViewPool()

            // Three columns. The nested prefetch count of 18 equals six full rows of three items.
            gridLayoutManager = GridLayoutManager(this, 3).apply {
                isItemPrefetchEnabled = true
                initialPrefetchItemCount = 18
            }

            binding.gridRecyclerView.layoutManager = gridLayoutManager
            // Fixed size means adapter changes do not change the RecyclerView's own size, so it
            // can skip a full relayout on item updates. The view cache of 30 holds up to ten rows
            // of three scrolled-off items, ready without rebinding.
            binding.gridRecyclerView.setHasFixedSize(true)
            binding.gridRecyclerView.setRecycledViewPool(sharedPool)
            binding.gridRecyclerView.setItemViewCacheSize(30)

            binding.gridRecyclerView.layoutManager = gridLayoutManager

            // Item events go to a GridItemListener that holds this activity.
            gridAdapter = GridAdapter(GridItemListener(this, 1))
            binding.gridRecyclerView.adapter = gridAdapter

            // Observed with this activity as owner, so updates arrive only while it is at least
            // started, and observation ends when it is destroyed.
            usersViewModel.gridUsers.observe(this, ObserverAdapter(GridCallback(this, 0), 5))

            fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)

            // Registros de Broadcast de la actividad
            val actions = listOf(
                "com.obratia.xtudrandroid.REFRESCA_SESSION", "com.obratia.xtudrandroid.LOAD_GRID",
                "com.obratia.xtudrandroid.RESET_GRID", "com.obratia.xtudrandroid.TOAST_SOCKET_GRID",
                "com.obratia.xtudrandroid.TOAST_MEPONES_GRID", "com.obratia.xtudrandroid.NUEVAS_CONV_GRID",
                "com.obratia.xtudrandroid.NEW_MEPONES_GRID", "com.obratia.xtudrandroid.RESET_MEPONES_GRID",
                "com.obratia.xtudrandroid.GRID_ACTI_PRO", "com.obratia.xtudrandroid.GRID_ACTI_UNL",
                "com.obratia.xtudrandroid.GRID_DEACTI_UNL"
            )
            // Paired with actions by index: the i-th action registers the i-th receiver, so both
            // lists must keep the same length and order. For example, index 5, NUEVAS_CONV_GRID,
            // goes to gridMessageReceiver. onDestroy unregisters these same eleven receivers.
            val receivers = listOf(
                refrescaReceiver, loadGridReceiver, resetGridReceiver, toastSocketReceiver,
                toastMePonesReceiver, gridMessageReceiver, gridNewMeponesReceiver, gridResetMeponesReceiver,
                activateProReceiver, activateUnlimitedReceiver, deactivateUnlimitedReceiver
            )
            // If actions were longer than receivers, receivers[i] would throw
            // IndexOutOfBoundsException; if it were shorter, the extra receivers would never be
            // registered.
            actions.forEachIndexed { i, action -> LocalBroadcastManager.getInstance(this).registerReceiver(receivers[i], IntentFilter(action)) }
            // The socket client, the verified sheet and the height sheet post these names on the app's event bus
            // instead of broadcasting; each runs the matching receiver on the main thread.
            busEvents.forEach { (name, receiver) ->
                NotificationCenter.defaultCenter().addFunctionForNotification(name) { runOnUiThread { receiver.onReceive(this, Intent(name)) } }
            }
            // After a log-in the signed-in user's socket opens here; LifecycleStateListener reopens
            // it each time the app returns to the foreground.
            if (Xtudr.userToken.isNotEmpty()) (application as Xtudr).socketViewModel.socket

            // Setup Botones de interfaz
            val isDefault = Xtudr.filterConnected == false && Xtudr.filterPicture == false && Xtudr.filterRecent == false &&
                    Xtudr.filterCondition == "Cualquiera" && Xtudr.filterAgeMin == "Cualquiera" &&
                    Xtudr.filterAgeMax == "Cualquiera" && Xtudr.filterHeightMin == "Cualquiera" &&
                    Xtudr.filterHeightMax == "Cualquiera" && Xtudr.filterWeightMin == "Cualquiera" &&
                    Xtudr.filterWeightMax == "Cualquiera" && Xtudr.filterBody == "Cualquiera" &&
                    Xtudr.filterEthnicity == "Cualquiera" && Xtudr.filterRole == "Cualquiera" &&
                    Xtudr.filterSafe == "Cualquiera" && Xtudr.filterVerified == false &&
                    Xtudr.filterName == "Cualquiera" && Xtudr.filterDescription == "Cualquiera"

            // Uses the same default test as updateFilterIndicator: every boolean filter must be
            // false and every text filter must equal "Cualquiera". A single other value, such as
            // filterAgeMin "25", gives the button colorFilterAct.
            binding.filtrosBtn.setColorFilter(if (isDefault) getColor(R.color.colorTextThird) else getColor(R.color.colorFilterAct))

            (binding.radioGroupGrid as RadioGroup).check(R.id.cercanosButton)
            (binding.swipeRefreshLayout as SwipeRefreshLayout).setOnRefreshListener(GridListener(this))

            // One SafeClickListener instance handles the logo and the cercanos, nuevos and
            // explorar buttons.
            val gridClick = SafeClickListener(this)
            binding.mainLogo.setOnClickListener(gridClick); (binding.cercanosButton as RadioButton).setOnClickListener(gridClick)
            (binding.nuevosButton as RadioButton).setOnClickListener(gridClick); (binding.explorarButton as RadioButton).setOnClickListener(gridClick)
            // The pro label gets its own click listener, number 6.
            binding.textViewPro.setOnClickListener(GridClickListener(this, 6))

            // Left panel: it slides from the left with a drag distance of 260 dp converted to
            // pixels, closes on an outside touch, and uses fragment_side_user as its menu layout.
            slidingNavigation = SlidingMenuBuilder(this).apply {
                closeOnTouchOutside = true; gestureOnTouchOutside = true; gravity = SlideGravity.LEFT; dragDistance = dpToPx(260)
                transformations.add(RootTransformation(1.0f, 1)); prepareMenu(); prepareRoot(); menuLayout = R.layout.fragment_side_user
            }.build()

            // Looked up after the menu has been built; !! throws NullPointerException if
            // viewSideUser is not in the activity's view tree.
            val sideUserView: View = findViewById<View>(R.id.viewSideUser)!!
            // Follows the same pattern as missingId: it tracks the side view being checked, so the
            // throw below can name it.
            var sideMissingId = R.id.invisiView
            run sideBind@{
                val invisiView = ViewBindings.findChildViewById<View>(sideUserView, sideMissingId) ?: return@sideBind
                sideMissingId = R.id.invisibleSwitch
                val invisibleSwitch = ViewBindings.findChildViewById<View>(sideUserView, sideMissingId) as SwitchMaterial? ?: return@sideBind
                sideMissingId = R.id.sideEditButton
                val sideEditButton = ViewBindings.findChildViewById<View>(sideUserView, sideMissingId) as AppCompatButton? ?: return@sideBind
                sideMissingId = R.id.sideEditDesc
                val sideEditDesc = ViewBindings.findChildViewById<View>(sideUserView, sideMissingId) as AppCompatEditText? ?: return@sideBind
                sideMissingId = R.id.sideUserImage
                val sideUserImage = ViewBindings.findChildViewById<View>(sideUserView, sideMissingId) as ImageView? ?: return@sideBind
                sideMissingId = R.id.sideUserRecycler
                val sideUserRecycler = ViewBindings.findChildViewById<View>(sideUserView, sideMissingId) as RecyclerView? ?: return@sideBind
                sideMissingId = R.id.sideUsername
                val sideUsername = ViewBindings.findChildViewById<View>(sideUserView, sideMissingId) as TextView? ?: return@sideBind
                sideMissingId = R.id.sideUserstatus
                ViewBindings.findChildViewById<View>(sideUserView, sideMissingId) as ImageView? ?: return@sideBind
                // The panel root is cast to ConstraintLayout before binding; any other root type
                // throws ClassCastException.
                val sideUserRoot = sideUserView as ConstraintLayout
                sideUserBinding = FragmentSideUserBinding.bind(sideUserRoot)

                // Right panel: it mirrors the left one with RIGHT gravity and
                // fragment_side_filters as its menu layout.
                slidingNavigationRight = SlidingMenuBuilder(this).apply {
                    closeOnTouchOutside = true; gestureOnTouchOutside = true; gravity = SlideGravity.RIGHT; dragDistance = dpToPx(260)
                    transformations.add(RootTransformation(1.0f, 1)); prepareMenu(); prepareRoot(); menuLayout = R.layout.fragment_side_filters
                }.build()

                // Looked up after the right menu has been built; !! throws if sidefilView is
                // missing.
                val sideFiltersView: View = findViewById<View>(R.id.sidefilView)!!
                var filterMissingId = R.id.checkBoxAlturaSide
                run filtersBind@{
                    val checkBoxAlturaSide = ViewBindings.findChildViewById<View>(sideFiltersView, filterMissingId) as CheckBox? ?: return@filtersBind
                    filterMissingId = R.id.checkBoxBody
                    val checkBoxBody = ViewBindings.findChildViewById<View>(sideFiltersView, filterMissingId) as CheckBox? ?: return@filtersBind
                    filterMissingId = R.id.checkBoxCondition
                    val checkBoxCondition = ViewBindings.findChildViewById<View>(sideFiltersView, filterMissingId) as CheckBox? ?: return@filtersBind
                    filterMissingId = R.id.checkBoxDescription
                    val checkBoxDescription = ViewBindings.findChildViewById<View>(sideFiltersView, filterMissingId) as CheckBox? ?: return@filtersBind
                    filterMissingId = R.id.checkBoxEdadSide
                    val checkBoxEdadSide = ViewBindings.findChildViewById<View>(sideFiltersView, filterMissingId) as CheckBox? ?: return@filtersBind
                    filterMissingId = R.id.checkBoxEthnicy
                    val checkBoxEthnicy = ViewBindings.findChildViewById<View>(sideFiltersView, filterMissingId) as CheckBox? ?: return@filtersBind
                    filterMissingId = R.id.checkBoxFotoSide
                    val checkBoxFotoSide = ViewBindings.findChildViewById<View>(sideFiltersView, filterMissingId) as CheckBox? ?: return@filtersBind
                    filterMissingId = R.id.checkBoxName
                    val checkBoxName = ViewBindings.findChildViewById<View>(sideFiltersView, filterMissingId) as CheckBox? ?: return@filtersBind
                    filterMissingId = R.id.checkBoxOnlineSide
                    val checkBoxOnlineSide = ViewBindings.findChildViewById<View>(sideFiltersView, filterMissingId) as CheckBox? ?: return@filtersBind
                    filterMissingId = R.id.checkBoxPesoSide
                    val checkBoxPesoSide = ViewBindings.findChildViewById<View>(sideFiltersView, filterMissingId) as CheckBox? ?: return@filtersBind
                    filterMissingId = R.id.checkBoxRecientesSide
                    val checkBoxRecientesSide = ViewBindings.findChildViewById<View>(sideFiltersView, filterMissingId) as CheckBox? ?: return@filtersBind
                    filterMissingId = R.id.checkBoxRole
                    val checkBoxRole = ViewBindings.findChildViewById<View>(sideFiltersView, filterMissingId) as CheckBox? ?: return@filtersBind
                    filterMissingId = R.id.checkBoxSafe
                    val checkBoxSafe = ViewBindings.findChildViewById<View>(sideFiltersView, filterMissingId) as CheckBox? ?: return@filtersBind
                    filterMissingId = R.id.checkBoxVerificados
                    val checkBoxVerificados = ViewBindings.findChildViewById<View>(sideFiltersView, filterMissingId) as CheckBox? ?: return@filtersBind
                    // This cast stands alone as a statement. Afterwards a smart cast lets bind
                    // take the view as a ScrollView, and a root of any other type throws
                    // ClassCastException here.
                    sideFiltersView as ScrollView
                    sideFiltersBinding = FragmentSideFiltersBinding.bind(sideFiltersView)

                    ClickHelper.setOnSafeClick(binding.opcionesBtn, GridAction(this, 18))
                    ClickHelper.setOnSafeClick(binding.filtrosBtn, GridAction(this, 19))
                    // The two overlays that openSlidingMenu shows while a panel is open get their
                    // own click listeners, numbers 8 and 9.
                    binding.viewDisableLayout.setOnClickListener(GridClickListener(this, 8))
                    binding.viewDisableLayoutTop.setOnClickListener(GridClickListener(this, 9))

                    (binding.radioGroupGrid as RadioGroup).setOnCheckedChangeListener(CheckedChangeHandler(this, 2))

                    // Launched without a dispatcher, so it starts on lifecycleScope's default, the
                    // main thread.
                    lifecycleScope.launch(block = GridLoadTask(this, null, 8))

                    // Five entries in a fixed order. OptionClickListener receives the same list,
                    // so reordering it changes which entry each row position refers to.
                    val opciones = ArrayList<SideOpciones>().apply {
                        add(SideOpciones(getString(R.string.txtqalb))); add(SideOpciones(getString(R.string.txtqcom)))
                        add(SideOpciones(getString(R.string.opt_bloqueados))); add(SideOpciones(getString(R.string.txtqnot)))
                        add(SideOpciones(getString(R.string.sidehelp)))
                    }

                    (sideUserBinding.sideUserRecycler as RecyclerView).setHasFixedSize(false)
                    // Vertical and not reversed. Because setHasFixedSize is false just above, the
                    // list's size can follow its content.
                    val optionsLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                    (sideUserBinding.sideUserRecycler as RecyclerView).layoutManager = optionsLayoutManager
                    val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
                    // If the divider drawable resolves to null, the decoration keeps its default
                    // divider.
                    getDrawable(R.drawable.divider)?.let { divider.setDrawable(it) }
                    (sideUserBinding.sideUserRecycler as RecyclerView).addItemDecoration(divider)
                    val optionsAdapter = SideOptionsAdapter(opciones, OptionClickListener(this, opciones, 16, false), 3)
                    (sideUserBinding.sideUserRecycler as RecyclerView).adapter = optionsAdapter

                    // Created here, after the panels are bound and before anything can call
                    // requestLocationUpdates.
                    locationCallback = GridLocationCallback(this)
                    binding.gridRecyclerView.addOnScrollListener(GridScrollListener(this, 4))
                    // Registered during onCreate, because registering after the activity has
                    // started throws IllegalStateException. Results go to a GridListener.
                    permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), GridListener(this))

                    (binding.eligeunazona as Button).setOnClickListener(GridClickListener(this, 2))

                    // Two one-finger swipes, left and right, share swipeListener. Apart from
                    // direction, only their tags tell them apart.
                    val swipeLeft = SwipeGesture(this)
                    swipeLeft.direction = SwipeDirection.LEFT
                    swipeLeft.listener = swipeListener
                    swipeLeft.pointerCount = 1
                    swipeLeft.tag = "swipeleft"
                    val swipeRight = SwipeGesture(this)
                    swipeRight.direction = SwipeDirection.RIGHT
                    swipeRight.listener = swipeListener
                    swipeRight.pointerCount = 1
                    swipeRight.tag = "swiperight"

                    // Each gesture has its group set before it joins the group's list. Both edge
                    // views are then attached to that one group.
                    val gestures = gestureListeners.listeners
                    swipeLeft.group = gestureListeners
                    gestures.add(swipeLeft)
                    swipeRight.group = gestureListeners
                    gestures.add(swipeRight)
                    Gestures.attach(binding.viewEdgeLeft, gestureListeners)
                    Gestures.attach(binding.viewEdgeRight, gestureListeners)

                    // Registered with this activity as lifecycle owner, so the callback is removed
                    // automatically when the activity is destroyed.
                    onBackPressedDispatcher.addCallback(this, GridBackCallback(true))

                    // Applies the keep-screen-on setting each time the activity is created,
                    // clearing the flag when the setting is off.
                    if (Xtudr.keepScreenOn) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) else window.clearFlags(
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

                    // The own profile is loaded into the prefs; the left menu waits for it before it fills.
                    userViewModel.saveUserData()
                    // The verified prompt shows until the user has answered it once.
                    if (!Xtudr.verificationShown) lifecycleScope.launch(block = GridTask(this, null, 10))

                    // Asks only when fine location is not yet granted; the answer arrives in
                    // onRequestPermissionsResult under request code 1000. When the permission is
                    // already granted, nothing is requested here.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1000)
                    }
                    return
                }
                // Reached only when a right-panel lookup failed. getResourceName turns
                // filterMissingId into the resource name shown in the message.
                throw NullPointerException("Missing required view with ID: " + sideFiltersView.resources.getResourceName(filterMissingId))
                return
            }
            // Reached only when a left-panel lookup failed; the message names sideMissingId.
            throw NullPointerException("Missing required view with ID: " + sideUserView.resources.getResourceName(sideMissingId))
            return
        }
        // Reached only when a grid-layout lookup failed; the message names missingId.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Calls super first, then unregisters the eleven local receivers registered in onCreate and
     * removes the event-bus handlers by name.
     */
    override fun onDestroy() {
        super.onDestroy()
        listOf(refrescaReceiver, loadGridReceiver, resetGridReceiver, toastSocketReceiver, toastMePonesReceiver,
            gridMessageReceiver, gridNewMeponesReceiver, gridResetMeponesReceiver, activateProReceiver,
            activateUnlimitedReceiver, deactivateUnlimitedReceiver).forEach { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
        // busEvents builds a new map, but only its keys are used here, and they match the names
        // registered in onCreate.
        busEvents.keys.forEach { NotificationCenter.defaultCenter().removeFunctionForNotification(it) }
    }

    override fun onStart() {
        super.onStart(); NavigationState.select(R.id.menu_perfiles); isActivityVisible = true
        if (Xtudr.connected) {
            lifecycleScope.launch(Dispatchers.IO, block = GridLoadTask(this, null, 3))
        }
        updateFilterIndicator()

        lifecycleScope.launch(Dispatchers.IO, block = BackgroundTask(this, null, 13))

        // Runs only when the token is empty, on Dispatchers.Default.
        if (Xtudr.userToken.isEmpty()) { lifecycleScope.launch(Dispatchers.Default, block = GridSyncTask(this, null, 3)) }

        // Counts every start of this screen, including returns from other activities.
        Xtudr.launchCount = Xtudr.launchCount + 1
        hasLoaded = false

        if (Xtudr.travelLatitude.toDouble() == 0.0) Xtudr.travelLatitude = Xtudr.latitude
        if (Xtudr.travelLongitude.toDouble() == 0.0) Xtudr.travelLongitude = Xtudr.longitude

        // Launched last, on lifecycleScope's default main dispatcher.
        lifecycleScope.launch(block = GridTask(this, null, 1))
    }

    override fun onStop() { super.onStop(); lifecycleScope.launch(Dispatchers.Main, block = GridTask(this, null, 12)) }
    /**
     * Clears any refresh spinner left running, then launches a sync on IO.
     */
    override fun onResume() { super.onResume(); (binding.swipeRefreshLayout as SwipeRefreshLayout).isRefreshing = false; lifecycleScope.launch(Dispatchers.IO, block = GridSyncTask(this, null, 6)) }
    /**
     * Location updates are removed on each pause; they start again only when
     * requestLocationUpdates is called.
     */
    override fun onPause() { super.onPause(); isActivityVisible = false; fusedLocationProviderClient.removeLocationUpdates(locationCallback) }

    /**
     * For request code 1000, an empty result array, as returned when the request is interrupted,
     * counts as denied: it sets noLocationPermission and launches load 10. Any other request code
     * launches load 11.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1000) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) requestLocationUpdates()
            else { Xtudr.noLocationPermission = true; lifecycleScope.launch(Dispatchers.IO, block = GridLoadTask(this, null, 10)) }
        } else { lifecycleScope.launch(Dispatchers.IO, block = GridLoadTask(this, null, 11)) }
    }

    /**
     * Suspends until GridPageTask finishes on IO with the given page size.
     */
    suspend fun loadGridPage(pageSize: Int) {
        withContext(Dispatchers.IO, GridPageTask(this, pageSize, null))
    }

    /**
     * Cancels loadJob and returns at once when offline. If no load is marked in progress and the
     * activity is not finishing, it either refreshes the location first or waits 600 ms and picks
     * a path from loadState, then runs GridFinishTask; that path leaves Xtudr.isLoadingGrid
     * unchanged. Otherwise it waits 600 ms, fetches only while visible, and clears isLoadingGrid.
     */
    suspend fun refreshGrid() {
        loadJob?.cancel()
        if (!Xtudr.connected) return
        if (!Xtudr.isLoadingGrid && !isFinishing) {
            // random() on an IntRange includes both ends, so roll is one of 9 values and roll == 2
            // has a 1 in 9 chance. Both halves of the condition also need Xtudr.located to
            // be false, so a fixed location always takes the load-mode branch.
            val roll = (1..9).random()
            // About one refresh in nine, or whenever no position is known, the location is refreshed first
            if (!Xtudr.located && roll == 2 || !Xtudr.located && Xtudr.longitude == "0.0") {
                // When longitude is exactly the string "0.0", an extra main-thread task runs
                // before the 300 ms wait. A longitude stored as "0" does not match this string
                // test.
                if (Xtudr.longitude == "0.0") {
                    withContext(Dispatchers.Main, GridTask(this, null, 17))
                }
                // In the location path, the loadState dispatch below is skipped for this call.
                delay(300L)
                withContext(Dispatchers.Main, GridTask(this, null, 18))
            } else {
                delay(600L)
                // A loadState outside 1 to 3 matches no branch, so only GridFinishTask runs.
                when (loadState) {
                    1.toByte() -> fetchAndShowGrid()
                    2.toByte() -> refreshForStateTwo()
                    3.toByte() -> refreshForStateThree()
                }
            }
            // Runs after either branch, and refreshGrid suspends until it finishes.
            withContext(Dispatchers.IO, GridFinishTask(this, null))
            return
        }
        // Fallback path, taken when a load is already marked in progress or the activity is
        // finishing. After 600 ms it fetches only while visible, then clears isLoadingGrid either
        // way.
        delay(600L)
        if (isActivityVisible) {
            fetchAndShowGrid()
        }
        Xtudr.isLoadingGrid = false
    }

    /**
     * Ignores calls that come within 300 ms of the last accepted one. It then sets mode 1 and,
     * when online, loads with every filter passed as a string; the resulting list goes to the
     * adapter and then to GridResultTask. Example: with calls at t=1000 ms and t=1250 ms, the
     * second sees 250 < 300 and returns without touching loadState.
     */
    suspend fun fetchAndShowGrid() {
        val now = System.currentTimeMillis()

        // Guard: ignore calls within 300 ms of the last one
        if (now - lastCheckMillis < 300L) return
        // Updated before the online check, so an offline call still starts a new 300 ms window.
        lastCheckMillis = now

        // The mode is switched to 1 before the online check, so an offline call still leaves
        // loadState and Xtudr.mode at 1.
        loadState = 1
        Xtudr.mode = 1
        if (!Xtudr.connected) return
        // The filters are passed by position, in this order, so the list must match loadGrid's
        // parameters. The boolean filters and userId become text such as "true", "false" or the
        // id's digits.
        val users = usersViewModel.loadGrid(
            Xtudr.filterConnected.toString(),
            Xtudr.filterPicture.toString(),
            Xtudr.filterRecent.toString(),
            Xtudr.filterCondition,
            Xtudr.filterAgeMin,
            Xtudr.filterAgeMax,
            Xtudr.filterHeightMin,
            Xtudr.filterHeightMax,
            Xtudr.filterWeightMin,
            Xtudr.filterWeightMax,
            Xtudr.filterBody,
            Xtudr.filterEthnicity,
            Xtudr.filterRole,
            Xtudr.filterSafe,
            Xtudr.filterVerified.toString(),
            Xtudr.filterName,
            Xtudr.filterDescription,
            Xtudr.userId.toString()
        )
        // The adapter gets the list on Main before GridResultTask runs there with the same list.
        withContext(Dispatchers.Main) { gridAdapter?.submitItems(users) }
        withContext(Dispatchers.Main, GridResultTask(this, users, null, 0))
    }

    /**
     * Coroutine cancellation is cooperative: the previous PositsLoadTask stops only at its next
     * suspension point, so it can briefly run alongside the new one.
     */
    fun startLoading(posit: Int, filter: GridFilter) {
        // Cancel any previous in-flight loading
        refreshJob?.cancel()
        refreshJob = lifecycleScope.launch(Dispatchers.IO, block = PositsLoadTask(this, posit, filter, null))
    }

    /**
     * Returns at once when eligeunazona is visible; otherwise it runs a main-thread task and waits
     * 300 ms.
     */
    suspend fun delayIfNotVisible() {
        if ((binding.eligeunazona as Button).visibility == View.VISIBLE) return
        withContext(Dispatchers.Main, GridTask(this, null, 19))
        delay(300L)
    }

    /**
     * The mirror of delayIfNotVisible: it returns at once unless eligeunazona is visible, then
     * runs a different task and waits 300 ms.
     */
    suspend fun delayIfVisible() {
        if ((binding.eligeunazona as Button).visibility != View.VISIBLE) return
        withContext(Dispatchers.Main, GridLoadTask(this, null, 6))
        delay(300L)
    }

    /**
     * loadState and Xtudr.mode are updated even when offline; only the sync is skipped.
     */
    suspend fun refreshForStateTwo() {
        loadState = 2
        Xtudr.mode = 2
        if (Xtudr.connected) {
            withContext(Dispatchers.IO, GridSyncTask(this, null, 1))
        }
    }

    /**
     * Works like refreshForStateTwo, but with mode 3 and sync number 0.
     */
    suspend fun refreshForStateThree() {
        loadState = 3
        Xtudr.mode = 3
        if (Xtudr.connected) {
            withContext(Dispatchers.IO, GridSyncTask(this, null, 0))
        }
    }

    /**
     * Each call sets the reselect listener again, replacing the previous one. If the menu item is
     * not found, only the check step is skipped.
     */
    fun selectProfilesTab() {
        // Comprueba si el elemento no está seleccionado
        val item = (baseBinding().bottomNavView as BottomNavigationView).menu.findItem(R.id.menu_perfiles)
        if (item != null && !item.isChecked) {
            (baseBinding().bottomNavView as BottomNavigationView).menu.findItem(R.id.menu_perfiles)?.isChecked =
                true  // Solo marca el elemento como seleccionado sin volver a seleccionarlo
        }

        // Establecer el listener para el caso en que el usuario intente reseleccionar el mismo tab
        (baseBinding().bottomNavView as BottomNavigationView).setOnItemReselectedListener(GridListener(this))
    }

    /**
     * Hides the keyboard and removes every fragment, then closes at most one panel, the left one
     * first. Both branches make the four tabs clickable again and hide the two overlays, undoing
     * openSlidingMenu. Only closing the right panel also refreshes the filter tint and starts a
     * reload whose number follows loadState; for example, loadState 2 launches GridLoadTask number
     * 1. With both panels closed, only the keyboard and fragment steps run.
     */
    fun closeSideNavigation() {
        hideKeyboard(this)
        for (fragment in supportFragmentManager.fragments) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(fragment)
            transaction.commitNowAllowingStateLoss()
        }

        when {
            !slidingNavigation.isMenuClosed -> {
                slidingNavigation.close()
                (binding.cercanosButton as RadioButton).isClickable = true
                (binding.explorarButton as RadioButton).isClickable = true
                (binding.nuevosButton as RadioButton).isClickable = true
                (binding.matchButton as RadioButton).isClickable = true
                binding.viewDisableLayout.gone()
                binding.viewDisableLayoutTop.gone()
            }

            !slidingNavigationRight.isMenuClosed -> {
                slidingNavigationRight.close()
                rightNavigationEnabled = false
                (binding.cercanosButton as RadioButton).isClickable = true
                (binding.explorarButton as RadioButton).isClickable = true
                (binding.nuevosButton as RadioButton).isClickable = true
                (binding.matchButton as RadioButton).isClickable = true
                binding.viewDisableLayout.gone()
                binding.viewDisableLayoutTop.gone()
                updateFilterIndicator()
                // A loadState outside 1 to 3 starts no reload.
                when (loadState) {
                    1.toByte() -> lifecycleScope.launch(Dispatchers.IO, block = GridLoadTask(this, null, 0))
                    2.toByte() -> lifecycleScope.launch(Dispatchers.IO, block = GridLoadTask(this, null, 1))
                    3.toByte() -> lifecycleScope.launch(Dispatchers.IO, block = GridLoadTask(this, null, 2))
                }
            }
        }
    }

    /**
     * A zero count leaves any existing badge as it is. A nonzero count, such as 3, gets a red
     * badge showing 3 and made visible. The sync launches whenever the device is online, whatever
     * the count.
     */
    fun updateMessagesBadge() {
        if (Xtudr.usuarioNumensajes != 0) {
            val navBar = baseBinding().bottomNavView as BottomNavigationView
            navBar.getOrCreateBadge(R.id.menu_mensajes).apply {
                backgroundColor = Color.RED; clearNumber(); setNumber(Xtudr.usuarioNumensajes); setVisible(true)
            }
        }

        if (Xtudr.connected) {
            lifecycleScope.launch(Dispatchers.IO, block = GridSyncTask(this, null, 5))
        }
    }

    /**
     * Works like updateMessagesBadge for the activity tab, but when online it launches
     * ActivityCountTask.
     */
    fun updateActivityBadge() {
        if (Xtudr.usarioNumepones != 0) {
            val navBar = baseBinding().bottomNavView as BottomNavigationView
            navBar.getOrCreateBadge(R.id.menu_actividad).apply {
                backgroundColor = Color.RED; clearNumber(); setNumber(Xtudr.usarioNumepones); setVisible(true)
            }
        }

        if (Xtudr.connected) lifecycleScope.launch(Dispatchers.IO, block = ActivityCountTask(this, null))
    }

    /**
     * Hides the keyboard using the focused view's window token when a view has focus, otherwise
     * the grid root's token; the fallback needs binding to be set.
     */
    fun hideKeyboard(activity: Activity) {
        val inputMethodManager = activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val currentFocus = activity.currentFocus
        if (currentFocus != null) {
            inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
            return
        }
        inputMethodManager.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    /**
     * On each call it also makes the no-items text INVISIBLE, which keeps its space in the layout.
     */
    fun updateFilterIndicator() {
        binding.noItemsTextGrid.hide()

        val isDefault = Xtudr.filterConnected == false && Xtudr.filterPicture == false && Xtudr.filterRecent == false &&
                Xtudr.filterCondition == "Cualquiera" && Xtudr.filterAgeMin == "Cualquiera" &&
                Xtudr.filterAgeMax == "Cualquiera" && Xtudr.filterHeightMin == "Cualquiera" &&
                Xtudr.filterHeightMax == "Cualquiera" && Xtudr.filterWeightMin == "Cualquiera" &&
                Xtudr.filterWeightMax == "Cualquiera" && Xtudr.filterBody == "Cualquiera" &&
                Xtudr.filterEthnicity == "Cualquiera" && Xtudr.filterRole == "Cualquiera" &&
                Xtudr.filterSafe == "Cualquiera" && Xtudr.filterVerified == false &&
                Xtudr.filterName == "Cualquiera" && Xtudr.filterDescription == "Cualquiera"

        // With default filters it tints with SRC_IN, which replaces the icon's colour while
        // keeping its alpha. Active filters use the one-argument overload.
        if (isDefault) {
            binding.filtrosBtn.setColorFilter(
                getColor(R.color.colorTextThird), PorterDuff.Mode.SRC_IN
            )
        } else {
            binding.filtrosBtn.setColorFilter(getColor(R.color.colorFilterAct))
        }
    }

    /**
     * colorOrange when checked, colorTextSecond otherwise.
     */
    fun tintCheckBox(checkBox: CheckBox, isChecked: Boolean) {
        checkBox.buttonTintList = if (isChecked) {
            ContextCompat.getColorStateList(applicationContext, R.color.colorOrange)
        } else {
            ContextCompat.getColorStateList(applicationContext, R.color.colorTextSecond)
        }
    }

    /**
     * MULTIPLY blends the colour into the thumb's existing colours instead of replacing them. The
     * unchecked colour here is colorTextThird, not the colorTextSecond that tintCheckBox uses.
     */
    fun tintSwitch(material: SwitchMaterial, checked: Boolean) {
        val color = if (checked) R.color.colorOrange else R.color.colorTextThird
        material.thumbDrawable.setColorFilter(getColor(color), PorterDuff.Mode.MULTIPLY)
    }

    /**
     * Synchronized on this activity, so concurrent calls update the static field and start their
     * edits one at a time. Each known key sets its Xtudr field and writes the preference with
     * apply(), which returns before the write reaches disk; an unknown key does nothing. Most
     * stored keys are the input key with a "usuario" prefix.
     */
    @Synchronized
    fun saveFilter(key: String, value: String) {
        when (key) {
            "filter_peso_min_imperial" -> {
                Xtudr.filterWeightMinImperial = value
                val editor = prefs.edit()
                editor.putString("usuariofilter_peso_min_imperial", value)
                editor.apply()
            }
            "filter_conectados" -> {
                // Kotlin's toBoolean is true only for "true", ignoring case: "TRUE" stores true,
                // while "1" or "yes" store false.
                Xtudr.filterConnected = value.toBoolean()
                val editor = prefs.edit()
                editor.putBoolean("usuariofilter_conectados", value.toBoolean())
                editor.apply()
            }
            "filter_body" -> {
                Xtudr.filterBody = value
                val editor = prefs.edit()
                editor.putString("usuariofilter_body", value)
                editor.apply()
            }
            "filter_name" -> {
                Xtudr.filterName = value
                val editor = prefs.edit()
                editor.putString("usuariofilter_name", value)
                editor.apply()
            }
            "filter_role" -> {
                Xtudr.filterRole = value
                val editor = prefs.edit()
                editor.putString("usuariofilter_role", value)
                editor.apply()
            }
            "filter_safe" -> {
                Xtudr.filterSafe = value
                val editor = prefs.edit()
                editor.putString("usuariofilter_safe", value)
                editor.apply()
            }
            "filter_altura_max" -> {
                Xtudr.filterHeightMax = value
                val editor = prefs.edit()
                editor.putString("usuariofilter_altura_max", value)
                editor.apply()
            }
            "filter_altura_min" -> {
                Xtudr.filterHeightMin = value
                val editor = prefs.edit()
                editor.putString("usuariofilter_altura_min", value)
                editor.apply()
            }
            "filter_condition" -> {
                Xtudr.filterCondition = value
                val editor = prefs.edit()
                editor.putString("usuariofilter_condition", value)
                editor.apply()
            }
            "filter_verificados" -> {
                Xtudr.filterVerified = value.toBoolean()
                val editor = prefs.edit()
                editor.putBoolean("usuariofilter_verificados", value.toBoolean())
                editor.apply()
            }
            "filter_description" -> {
                Xtudr.filterDescription = value
                val editor = prefs.edit()
                // The stored key uses a different spelling from the input key: filter_description
                // is saved as usuariofilter_descripcion.
                editor.putString("usuariofilter_descripcion", value)
                editor.apply()
            }
            "filter_ethnicy" -> {
                Xtudr.filterEthnicity = value
                val editor = prefs.edit()
                editor.putString("usuariofilter_ethnicy", value)
                editor.apply()
            }
            "filter_peso_max" -> {
                Xtudr.filterWeightMax = value
                val editor = prefs.edit()
                editor.putString("usuariofilter_peso_max", value)
                editor.apply()
            }
            "filter_peso_min" -> {
                Xtudr.filterWeightMin = value
                val editor = prefs.edit()
                editor.putString("usuariofilter_peso_min", value)
                editor.apply()
            }
            "filter_altura_max_imperial" -> {
                Xtudr.filterHeightMaxImperial = value
                val editor = prefs.edit()
                editor.putString("usuariofilter_altura_max_imperial", value)
                editor.apply()
            }
            "filter_recientes" -> {
                Xtudr.filterRecent = value.toBoolean()
                val editor = prefs.edit()
                editor.putBoolean("usuariofilter_recientes", value.toBoolean())
                editor.apply()
            }
            "filter_picture" -> {
                Xtudr.filterPicture = value.toBoolean()
                val editor = prefs.edit()
                editor.putBoolean("usuariofilter_picture", value.toBoolean())
                editor.apply()
            }
            "filter_altura_min_imperial" -> {
                Xtudr.filterHeightMinImperial = value
                val editor = prefs.edit()
                editor.putString("filter_altura_min_imperial", value)
                editor.apply()
            }
            "filter_edad_max" -> {
                Xtudr.filterAgeMax = value
                val editor = prefs.edit()
                editor.putString("usuariofilter_edad_max", value)
                editor.apply()
            }
            "filter_edad_min" -> {
                Xtudr.filterAgeMin = value
                val editor = prefs.edit()
                editor.putString("usuariofilter_edad_min", value)
                editor.apply()
            }
            "filter_peso_max_imperial" -> {
                Xtudr.filterWeightMaxImperial = value
                val editor = prefs.edit()
                editor.putString("usuariofilter_peso_max_imperial", value)
                editor.apply()
            }
        }
    }

    /**
     * SuppressLint only turns off the lint check. Callers must have fine location granted, as
     * onRequestPermissionsResult checks first; otherwise the fused client throws
     * SecurityException.
     */
    @SuppressLint("MissingPermission")
    fun requestLocationUpdates() {
        // High accuracy, a 500 ms interval, and a wait for an accurate fix. setMaxUpdates(1) ends
        // the request after one result, so each call gives locationCallback at most one location
        // on the main looper.
        val locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 500L)
            .setWaitForAccurateLocation(true)
            .setMinUpdateIntervalMillis(500L)
            .setMaxUpdateDelayMillis(500L)
            .setMaxUpdates(1)
            .build()

        fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
    }

    /**
     * Opens the given panel with animation, makes the four tabs unclickable and shows the two
     * overlays, which closeSideNavigation hides again.
     */
    fun openSlidingMenu(menu: SlidingMenu) {
        if (!isSliding) {
            isSliding = true
            menu.open(true)
            (binding.cercanosButton as RadioButton).isClickable = false
            (binding.nuevosButton as RadioButton).isClickable = false
            (binding.explorarButton as RadioButton).isClickable = false
            (binding.matchButton as RadioButton).isClickable = false
            binding.viewDisableLayout.show()
            binding.viewDisableLayoutTop.show()
            isSliding = false
        }
    }

    /**
     * Reads the description from the left panel and sends it only when online; offline the call
     * does nothing.
     */
    fun submitDescription() {
        if (Xtudr.connected) {
            val description = (sideUserBinding.sideEditDesc as AppCompatEditText).text.toString()
            lifecycleScope.launch(Dispatchers.IO, block = BackgroundTask(this, description, null, 11))
        }
    }

    // Los filtros cambiados en una hoja se muestran en el panel derecho y en el botón de filtros
    fun actualizafilterage() = actualizafilter()
    fun actualizafilterbody() = actualizafilter()
    fun actualizafiltercondition() = actualizafilter()
    fun actualizafilterdescription() = actualizafilter()
    fun actualizafilterethnicy() = actualizafilter()
    fun actualizafiltername() = actualizafilter()
    fun actualizafilterrole() = actualizafilter()
    fun actualizafiltersafe() = actualizafilter()
    fun actualizafilterweight() = actualizafilter()
    /**
     * Besides being called directly, actualizafilterheight also runs through filterHeightReceiver
     * when the actualizafilterheight bus event arrives.
     */
    fun actualizafilterheight() = actualizafilter()

    /**
     * Tints the filter button at once, then queues reload number 3 on Main; every variant above
     * does exactly this.
     */
    private fun actualizafilter() {
        updateFilterIndicator()
        lifecycleScope.launch(Dispatchers.Main, block = GridLoadTask(this, null, 3))
    }

    /**
     * GONE removes the view from layout entirely. These extensions are members of the activity, so
     * they can only be used inside it.
     */
    fun View.gone() {
        visibility = View.GONE
    }

    /**
     * INVISIBLE hides the view but keeps its space, unlike gone().
     */
    fun View.hide() {
        visibility = View.INVISIBLE
    }

    fun View.show() {
        visibility = View.VISIBLE
    }
}
