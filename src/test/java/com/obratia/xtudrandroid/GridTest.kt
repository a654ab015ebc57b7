/*
 * Tests GridActivity against Backend. start signs in as one fixed user at fixed coordinates, turns
 * Pro off and resets the filters. Tests then compare the screen with Backend.grid or Backend's
 * rows for that same user. The class has its own 10 s await and helpers that reset, read and store
 * the thirteen filter globals and walk a view tree. Other tests cover badges, the side menu, the
 * verification sheet, socket pushes and a changed session state.
 */
package com.obratia.xtudrandroid

import android.content.Intent
import android.os.Looper
import com.obratia.xtudrandroid.classes.NotificationCenter
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import kotlinx.coroutines.runBlocking
import java.util.concurrent.atomic.AtomicBoolean
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.obratia.xtudrandroid.classes.SocketIOClient
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import standin.Backend
import standin.Relay
import standin.StandIn

/** J3: the grid of the stand-in's users, its badges and the banned session. */
@RunWith(RobolectricTestRunner::class)
class GridTest {

    @Before
    fun start() {
        StandIn.start()
        // Activities of earlier test classes are never destroyed, so their bus functions would stay.
        NotificationCenter.defaultCenter().removeAll()
        // Looked up by email. The !! fails the setup if that user is missing.
        val me = Backend.userBy("user_email", "demo@correo.example")!!
        Xtudr.userToken = me["token"] as String
        Xtudr.userId = me["user_id"] as String
        // These are the same coordinates the tests pass to Backend.grid, so the expected list and
        // the shown list are computed from one place.
        Xtudr.latitude = "40.4168"; Xtudr.longitude = "-3.7038"; Xtudr.located = true
        Xtudr.proUser = false; Xtudr.unlimitedMember = false; Xtudr.connected = true
        resetFilters()
        // Resets the user's row too, because tests below change es_pro and estado_user on it.
        me["es_pro"] = false; me["estado_user"] = "1"
    }

    private fun resetFilters() {
        // Cualquiera is the value every filter returns to when cleared, as the clearing test
        // asserts.
        Xtudr.filterBody = "Cualquiera"; Xtudr.filterCondition = "Cualquiera"; Xtudr.filterDescription = "Cualquiera"
        Xtudr.filterEthnicity = "Cualquiera"; Xtudr.filterName = "Cualquiera"; Xtudr.filterRole = "Cualquiera"
        Xtudr.filterSafe = "Cualquiera"; Xtudr.filterAgeMin = "Cualquiera"; Xtudr.filterAgeMax = "Cualquiera"
        Xtudr.filterWeightMin = "Cualquiera"; Xtudr.filterWeightMax = "Cualquiera"; Xtudr.filterHeightMin = "Cualquiera"
        Xtudr.filterHeightMax = "Cualquiera"
    }

    /**
     * All thirteen values in a fixed order, so two snapshots compare as one list.
     */
    private fun filters() = listOf(Xtudr.filterBody, Xtudr.filterCondition, Xtudr.filterDescription, Xtudr.filterEthnicity,
        Xtudr.filterName, Xtudr.filterRole, Xtudr.filterSafe, Xtudr.filterAgeMin, Xtudr.filterAgeMax, Xtudr.filterWeightMin,
        Xtudr.filterWeightMax, Xtudr.filterHeightMin, Xtudr.filterHeightMax)

    /**
     * A private member, so inside this class it takes precedence over the top-level await and uses
     * a 10 s limit instead of 15 s.
     */
    private fun <T> await(get: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            get()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * Reads only laid-out cells, so the list equals Backend's only once the whole result is on
     * screen.
     */
    private fun names(activity: GridActivity) = (0 until activity.binding.gridRecyclerView.childCount).map {
        activity.binding.gridRecyclerView.getChildAt(it).findViewById<TextView>(R.id.userNickname)!!.text.toString() }

    @Test
    fun gridShowsTheStandInUsersInItsOrder() {
        val activity = Robolectric.buildActivity(GridActivity::class.java).setup().get()
        // The expected order comes from the same Backend query with no filters, and newest and
        // explore off.
        val expected = Backend.grid(Backend.userByToken(Xtudr.userToken), emptyMap(), 40.4168, -3.7038, newest = false, explore = false)!!
            .map { (it as Map<*, *>)["user_nickname"] }
        // takeIf keeps polling until the lists match, so a mismatch shows up as a timeout.
        assertEquals(expected, await { names(activity).takeIf { it == expected } })
    }

    @Test
    fun badgesShowTheStandInCounts() {
        val activity = Robolectric.buildActivity(GridActivity::class.java).setup().get()
        val nav = activity.baseBinding().bottomNavView as BottomNavigationView
        // Waits for a positive number first, since the badge may exist with 0 before the counts
        // arrive.
        assertEquals(2, await { nav.getBadge(R.id.menu_mensajes)?.number?.takeIf { it > 0 } })
        assertEquals(1, await { nav.getBadge(R.id.menu_actividad)?.number?.takeIf { it > 0 } })
    }

    @Test
    fun tabsAndPagingUpdateTheGridOnTheMainThread() {
        val activity = Robolectric.buildActivity(GridActivity::class.java).setup().get()
        fun nicks(newest: Boolean) = Backend.grid(Backend.userByToken(Xtudr.userToken), emptyMap(), 40.4168, -3.7038, newest, false)!!
            .map { (it as Map<*, *>)["user_nickname"] }
        // Reads the adapter's data rather than laid-out cells, so the whole result is compared.
        fun shown() = activity.gridAdapter!!.users.map { it.user_nickname }
        await { shown().takeIf { it == nicks(false) } }
        // Set if any data change reaches the adapter off the main looper. The final assertFalse
        // fails the test if that happened.
        val offMain = AtomicBoolean()
        activity.gridAdapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { if (Looper.myLooper() != Looper.getMainLooper()) offMain.set(true) } })
        activity.binding.nuevosButton.performClick()
        await { shown().takeIf { it == nicks(true) } }
        activity.binding.cercanosButton.performClick()
        await { shown().takeIf { it == nicks(false) } }
        // Real time longer than the 300 ms in which the grid drops a repeated load.
        Thread.sleep(400)
        Xtudr.isLoadingGrid = true // the next page, as GridScrollListener starts it at the end of the list
        // Launches the paging task directly on the activity's scope. The wait below expects it to
        // clear isLoadingGrid when done.
        activity.lifecycleScope.launch(block = unnamed.GridLoadTask(activity, null, 11))
        await { Xtudr.isLoadingGrid.takeIf { !it } }
        assertFalse(offMain.get())
    }

    @Test
    fun sideMenuShowsTheOwnProfileLoadedAfterLogIn() {
        val me = Backend.userByToken(Xtudr.userToken)!!
        // Set on Backend's row before the screen opens. The local nickname and description are
        // emptied, so the side menu can only show what it loads.
        me["user_description"] = "Cuenta de prueba"
        Xtudr.userNickname = ""; Xtudr.userDescription = ""
        val activity = Robolectric.buildActivity(GridActivity::class.java).setup().get()
        // The name is shown with an @ prefix.
        await { activity.sideUserBinding.sideUsername.text.toString().takeIf { it == "@" + me["user_nickname"] } }
        assertEquals("Cuenta de prueba", activity.sideUserBinding.sideEditDesc.text.toString())
    }

    @Test
    fun verifiedPromptShowsOnceAndSendsTheChoiceWithTheToken() {
        val me = Backend.userByToken(Xtudr.userToken)!!
        // Both flags start false, so this run may show the sheet.
        me["subvalidado"] = false
        Xtudr.verificationShown = false
        val activity = Robolectric.buildActivity(GridActivity::class.java).setup().get()
        // Waits for the sheet's view; the sheet is found by its tag.
        val sheet = await { activity.supportFragmentManager.findFragmentByTag("VerifiedBottomSheetFragment")?.view }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the button takes one click a second
        sheet.requireViewById<View>(R.id.filteractivate).performClick()
        // The click's request must reach Backend and set subvalidado on this user's row.
        await { me["subvalidado"].takeIf { it == true } }
        // The app also records that the prompt was shown.
        assertTrue(Xtudr.verificationShown)
    }

    @Test
    fun standInIgnoresAFreeUsersProFilters() {
        Xtudr.filterName = "Carlos" // set past the app's gate: the stand-in decides Pro from its own state
        runBlocking { Xtudr.database.gridUserDao().deleteAll() } // no earlier grid shown from Room first
        val activity = Robolectric.buildActivity(GridActivity::class.java).setup().get()
        // The expected count is Backend's unfiltered result, because the user is not Pro in
        // Backend's row.
        val all = Backend.grid(Backend.userByToken(Xtudr.userToken), emptyMap(), 40.4168, -3.7038, newest = false, explore = false)!!.size
        await { activity.gridAdapter!!.itemCount.takeIf { it == all } }
    }

    /**
     * Returns the view and all its descendants depth-first, the view itself first.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun eachFilterSheetNarrowsTheNextLoad() {
        // Pro in Backend's row, so the filters take effect on the server side.
        Backend.userByToken(Xtudr.userToken)!!["es_pro"] = true
        // Selects the metric branch on the sheets that check the unit system.
        Xtudr.userSystemInternal = "metrico"
        val activity = Robolectric.buildActivity(GridActivity::class.java).setup().get()
        // The unfiltered count. Each sheet's load must come back below it.
        val all = await { activity.gridAdapter!!.itemCount.takeIf { it > 0 } }
        listOf(FilterAgeBottomSheetFragment(), FilterBodyBottomSheetFragment(), FilterConditionBottomSheetFragment(),
            FilterDescriptionBottomSheetFragment(), FilterEthnicyBottomSheetFragment(), FilterNameBottomSheetFragment(),
            FilterRoleBottomSheetFragment(), FilterSafeBottomSheetFragment(), FilterWeightBottomSheetFragment(),
            unnamed.HeightFilterFragment()).forEach { sheet ->
            resetFilters()
            // Filters were reset just before this, so only the current sheet can narrow the load.
            activity.binding.filtrosBtn.performClick()
            sheet.show(activity.supportFragmentManager, "sheet")
            // Waits until the view exists and every picker has its range. A picker with max 0
            // could not take value 1.
            val picked = await { sheet.view?.let { views(it) }?.takeIf { v -> v.filterIsInstance<NumberPicker>().all { it.maxValue > 0 } } }
            // Index 0 is the "any" entry, so 1 is the first real choice. Text fields get a value
            // expected to match no user.
            picked.filterIsInstance<NumberPicker>().forEach { it.value = 1 }
            picked.filterIsInstance<EditText>().forEach { it.setText("zzz") }
            sheet.dismiss()
            // This tap is what the test uses to start the next load.
            activity.binding.viewDisableLayout.performClick()
            // Waits for a smaller count; the assertTrue only restates it.
            assertTrue(await { activity.gridAdapter!!.itemCount.takeIf { it < all } } < all)
        }
        Xtudr.userSystemInternal = "imperial" // the height sheet's other branch: feet and inches, saved with their cm
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the button takes one click a second
        activity.binding.filtrosBtn.performClick()
        val sheet = unnamed.HeightFilterFragment().also { it.show(activity.supportFragmentManager, "sheet") }
        val view = await { sheet.view?.takeIf { it.requireViewById<NumberPicker>(R.id.filterHeightMax).maxValue > 0 } }
        // Sets index 1 on the minimum picker and index 23 on the maximum, in the imperial pickers.
        view.requireViewById<NumberPicker>(R.id.filterheightMin).value = 1; view.requireViewById<NumberPicker>(R.id.filterHeightMax).value = 23
        sheet.dismiss()
        // The side filter's label ends with the chosen maximum once the sheet has saved it.
        await { activity.sideFiltersBinding.checkBoxAlturaSide.text.toString().takeIf { it.endsWith("5'10\"") } }
        Thread.sleep(300) // the grid drops a load within 300 ms of the last one
        activity.binding.viewDisableLayout.performClick()
        await { activity.gridAdapter!!.itemCount.takeIf { it == 2 } } // 4'0" .. 5'10" is 121 .. 177 cm: Javi (172), Luis (176)
    }

    private fun storeFilters() {
        // Gives eleven filters non-default values. The height pair stays Cualquiera from start or
        // from the previous clearing pass.
        Xtudr.filterBody = "atlético"; Xtudr.filterCondition = "Amo"; Xtudr.filterDescription = "zzz"; Xtudr.filterEthnicity = "Árabe"
        Xtudr.filterName = "zzz"; Xtudr.filterRole = "activo"; Xtudr.filterSafe = "Nunca"; Xtudr.filterAgeMin = "20"
        Xtudr.filterAgeMax = "30"; Xtudr.filterWeightMin = "50"; Xtudr.filterWeightMax = "90"
    }

    /** Opens and closes each sheet; with [any] its "any" entry is picked and its field emptied first. */
    private fun closeEach(host: FragmentActivity, sheets: List<DialogFragment>, any: Boolean) = sheets.forEach { sheet ->
        sheet.show(host.supportFragmentManager, "sheet")
        val shown = await { sheet.view?.let { views(it) }?.takeIf { v -> v.filterIsInstance<NumberPicker>().all { it.maxValue > 0 } } }
        if (any) shown.filterIsInstance<NumberPicker>().forEach { it.value = 0 }
        if (any) shown.filterIsInstance<EditText>().forEach { it.setText("") }
        sheet.dismiss()
        // Runs what dismiss posted, so this sheet has saved its values before the next one opens.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun eachFilterSheetKeepsTheStoredChoiceAndAnyClearsIt() {
        Backend.userByToken(Xtudr.userToken)!!["es_pro"] = true
        Xtudr.userSystemInternal = "metrico"
        val grid = Robolectric.buildActivity(GridActivity::class.java).setup().get()
        await { grid.gridAdapter!!.itemCount.takeIf { it > 0 } }
        // The results screen is the second host for the same set of sheets.
        val intent = Intent().putExtra("practica", "10").putExtra("practicaName", "Botas")
        val results = Robolectric.buildActivity(ResultPracticaActivity::class.java, intent).setup().get()
        // Each call builds new sheet instances, so no dismissed DialogFragment is shown again.
        fun gridSheets() = listOf(FilterAgeBottomSheetFragment(), FilterBodyBottomSheetFragment(), FilterConditionBottomSheetFragment(),
            FilterDescriptionBottomSheetFragment(), FilterEthnicyBottomSheetFragment(), FilterNameBottomSheetFragment(),
            FilterRoleBottomSheetFragment(), FilterSafeBottomSheetFragment(), FilterWeightBottomSheetFragment())
        fun resultsSheets() = listOf(FilterAgeBottomSheetFragmentResults(), FilterBodyBottomSheetFragmentResults(),
            FilterConditionBottomSheetFragmentResults(), FilterDescriptionBottomSheetFragmentResults(), FilterEthnicyBottomSheetFragmentResults(),
            FilterNameBottomSheetFragmentResults(), FilterRoleBottomSheetFragmentResults(), FilterSafeBottomSheetFragmentResults(),
            FilterWeightBottomSheetFragmentResults())
        listOf(grid to ::gridSheets, results to ::resultsSheets).forEach { (host, sheets) ->
            storeFilters()
            val stored = filters()
            // A plain open and close must leave every stored value as it was.
            closeEach(host, sheets(), any = false)
            assertEquals(stored, filters())
            closeEach(host, sheets(), any = true)
            // Picking index 0 and emptying the fields sets all thirteen values back to Cualquiera.
            assertEquals(List(13) { "Cualquiera" }, filters())
        }
    }

    @Test
    fun freeUserMeetsTheProGateOnAGatedFilter() {
        val activity = Robolectric.buildActivity(GridActivity::class.java).setup().get()
        await { activity.gridAdapter!!.itemCount.takeIf { it > 0 } }
        activity.binding.filtrosBtn.performClick()
        // For a free user, this checkbox shows an AlertDialog instead of opening its sheet.
        activity.sideFiltersBinding.checkBoxBody.performClick()
        val dialog = await { ShadowDialog.getLatestDialog() as? AlertDialog }
        assertTrue(dialog.isShowing)
        assertEquals("Cualquiera", Xtudr.filterBody)
        // The checkbox ends up disabled, no body sheet is added, and filterBody is unchanged.
        assertFalse(activity.sideFiltersBinding.checkBoxBody.isEnabled)
        assertTrue(activity.supportFragmentManager.fragments.none { it is FilterBodyBottomSheetFragment })
    }

    @Test
    fun anotherUsersMessageRaisesTheMessagesBadgeAndShowsHisToast() {
        val me = Backend.userByToken(Xtudr.userToken)!!; val carlos = Backend.userBy("user_nickname", "Carlos")!!
        // Sums the unread counts over Backend's conversations for this user; the badge is compared
        // with this value.
        val unread = { Backend.conversations(me).sumOf { (it as Map<*, *>)["message_unread"] as Int } }
        SocketIOClient.desconecta() // signed in anew: no socket of an earlier session
        Xtudr.conversando = ""
        // Counts the sockets Relay lists in this user's personal room.
        val mine = { Relay.namespace.adapter.listClients("user:${me["user_id"]}").size }
        // Waits until the disconnect has reached Relay, so the count starts from zero.
        await { mine().takeIf { it == 0 } }
        val activity = Robolectric.buildActivity(GridActivity::class.java).setup().get()
        val nav = activity.baseBinding().bottomNavView as BottomNavigationView
        val before = unread()
        await { nav.getBadge(R.id.menu_mensajes)?.number?.takeIf { it == before } }
        await { mine().takeIf { it > 0 } } // the grid has opened my socket
        // The row and the push both use "1" as their room.
        val message = Backend.row("conv_id" to "1", "from" to carlos["user_id"], "to" to me["user_id"], "message" to "¿Quedamos?",
            "created" to System.currentTimeMillis(), "read" to false)
        Backend.rows("messages") += message
        // A peer with no events. It only needs to be in that room to emit.
        val peer = phone(carlos, "1", CopyOnWriteArrayList())
        try {
            peer.emit("mkPush", JSONObject().put("room", "1").put("toId", me["user_id"]).put("fromId", carlos["user_id"]))
            assertEquals(before + 1, await { nav.getBadge(R.id.menu_mensajes)?.number?.takeIf { it > before } })
            // socketToast is set when the push is shown. Its text is the sender's nickname and the
            // message joined by a space.
            val toast = await { activity.socketToast }.getView().findViewById<TextView>(R.id.color_toast_description)!!
            assertEquals("Carlos ¿Quedamos?", toast.text.toString())
        } finally {
            // The finally block removes the message row even when an assertion fails.
            peer.disconnect()
            Backend.rows("messages").remove(message)
        }
    }

    @Test
    fun bannedSessionGoesBackToLoginWithLocalDataCleared() {
        val activity = Robolectric.buildActivity(GridActivity::class.java).setup().get()
        // Changes estado_user in Backend's row. The broadcast below makes the screen check the
        // session again.
        Backend.userByToken(Xtudr.userToken)!!["estado_user"] = "3"
        val prefs = activity.getSharedPreferences("XtudrPref", android.content.Context.MODE_PRIVATE)
        // A stored value the reset must remove.
        prefs.edit().putString("tokenFoto", "foto").commit()
        Xtudr.canSwipeDown = false // the reset's last setting: the next test starts after the whole reset
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Xtudr.refreshSessionIntent)
        // Skips any other started activity until the login screen appears.
        val next = await { shadowOf(activity.application).nextStartedActivity?.takeIf { it.component?.className?.endsWith("LoginActivity") == true } }
        assertEquals("com.obratia.xtudrandroid.LoginActivity", next.component!!.className)
        // Each cleared value is awaited separately, since the reset takes several looper passes.
        assertEquals("", await { Xtudr.userToken.takeIf { it.isEmpty() } })
        await { prefs.takeIf { !it.contains("tokenFoto") } }
        await { Xtudr.canSwipeDown.takeIf { it } }
    }
}
