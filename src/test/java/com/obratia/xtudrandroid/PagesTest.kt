/*
 * Drives account screens against the shared Backend state under Robolectric: the purchase page
 * reached from a Pro-only filter, a password change followed by a log-in, account deletion that
 * succeeds and that the server refuses, an under-age birth date, and a travel zone picked on the
 * map. The start method acts as the demo account with a fixed position as a free, connected user.
 * Tests that need a disposable account create it through newUser, which also switches the session
 * to it, and stop removes that account from Backend.users. Screens are driven by clicks, and the
 * private await polls until their asynchronous results show up.
 */
package com.obratia.xtudrandroid

import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.entities.ConversationEntity
import com.obratia.xtudrandroid.model.OkHolder
import okhttp3.Request
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.Backend
import standin.Row
import standin.StandIn
import java.time.Duration
import java.util.Calendar
import kotlinx.coroutines.runBlocking

/** J5, J25, J27, J28 and the under-age stop of the options: the purchase page, password change, account deletion. */
@RunWith(RobolectricTestRunner::class)
class PagesTest {

    /**
     * The demo row is looked up again on every read, so it follows the current shared users map.
     * The !! fails the test if that account is absent.
     */
    private val me get() = Backend.userBy("user_email", "demo@correo.example")!!
    /**
     * This is the per-test user that stop removes. It stays null in tests that use only the demo
     * account.
     */
    private var other: Row? = null

    @Before
    fun start() {
        StandIn.start()
        NotificationCenter.defaultCenter().removeAll()
        be(me)
        Xtudr.latitude = "40.4168"; Xtudr.longitude = "-3.7038"; Xtudr.located = true
        Xtudr.proUser = false; Xtudr.unlimitedMember = false; Xtudr.connected = true; Xtudr.userSystem = "metrico"
        // Backend state lives in JVM system properties and outlives each test, so the demo
        // account's Pro flag is reset on the shared row itself.
        me["es_pro"] = false
    }

    /**
     * Only the user map entry is removed, by id. The demo account and seeded rows stay for the
     * next test.
     */
    @After
    fun stop() { other?.let { Backend.users.remove(it["user_id"]) } }

    /**
     * The app's session fields are pointed at u's token and id, so later requests act as u.
     */
    private fun be(u: Row) { Xtudr.userToken = u["token"] as String; Xtudr.userId = u["user_id"] as String }

    /** A user of this test alone, taken away afterwards. */
    private fun newUser() = Backend.newUser("Nuevo", "nuevo${System.nanoTime()}@correo.example", "secreto1", "1990-01-01").also { other = it; be(it) }

    /**
     * The helper polls for up to 10 s of wall time. Each pass runs 100 ms of main-looper time,
     * returns the first non-null value of get and otherwise sleeps 20 ms so work off the main
     * thread can finish. A value that appears on the third pass returns after 300 ms of looper
     * time, and none within 10 s throws AssertionError.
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
     * The result lists v first and then every descendant depth-first, so a dialog's whole decor
     * view can be searched by type.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    /**
     * The helper waits until the most recently shown dialog is an AlertDialog.
     */
    private fun dialog() = await { ShadowDialog.getLatestDialog() as? AlertDialog }
    private fun options() = Robolectric.buildActivity(OptionsActivity::class.java).setup().get()
    /**
     * getChildAt counts attached child views, not adapter positions, so row 3 is the fourth row on
     * screen, and await waits until it has been laid out.
     */
    private fun accountRow(screen: OptionsActivity, row: Int) {
        await { screen.binding.recyclerOptions.getChildAt(row) }.performClick()
    }

    /**
     * For a free user, the body filter leads to the purchase page. The page reports a basic
     * account, and neither the server row nor the app's proUser flag changes.
     */
    @Test
    fun freeUserReachesThePurchasePageFromAGatedFilterAndStaysFree() {
        val grid = Robolectric.buildActivity(GridActivity::class.java).setup().get()
        // The filters are opened only after the grid has loaded at least one item.
        await { grid.gridAdapter!!.itemCount.takeIf { it > 0 } }
        grid.binding.filtrosBtn.performClick()
        grid.sideFiltersBinding.checkBoxBody.performClick()
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val intent = await { shadowOf(grid).nextStartedActivity }
        assertEquals(CompraActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(CompraActivity::class.java, intent).setup().get()
        val url = shadowOf(page.binding.compraWebView).lastLoadedUrl
        // The page HTML is fetched with the app's own OkHttp client at the address the web view
        // loaded. With es_pro and es_unlimited both false, the account route names the type
        // "Básica".
        val html = OkHolder.instance.newCall(Request.Builder().url(url).build()).execute().body.string()
        assertTrue(html, html.contains("Tu cuenta: Básica"))
        assertEquals(false, me["es_pro"])
        assertFalse(Xtudr.proUser)
    }

    /**
     * This test changes the password through the options screen and then logs in with the new one.
     */
    @Test
    fun changedPasswordIsTheOneThatLogsIn() {
        val u = newUser()
        val screen = options()
        accountRow(screen, 3)
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(ChangePasswordActivity::class.java.name, intent.component?.className)
        val change = Robolectric.buildActivity(ChangePasswordActivity::class.java, intent).setup().get()
        // The helper clicks the adapter position, expects a dialog with exactly one EditText
        // (single throws otherwise) and confirms it. It then idles the main looper so the value
        // reaches the screen before the next step.
        fun type(row: Int, text: String) {
            await { change.binding.recyclerChange.findViewHolderForAdapterPosition(row)?.itemView }.performClick()
            val d = dialog()
            views(d.window!!.decorView).filterIsInstance<EditText>().single().setText(text)
            d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // "corta" has five characters, one short of the six-character minimum, so saving shows
        // err_pass_short and the password row stays as it was.
        type(0, "corta"); type(1, "corta")
        change.binding.changeSave.performClick()
        assertEquals(change.getString(R.string.err_pass_short), ShadowToast.getTextOfLatestToast())
        type(0, "nueva123"); type(1, "nueva123")
        change.binding.changeSave.performClick()
        // The test waits until the shared user row holds the new password, which the change route
        // stores.
        assertEquals("nueva123", await { u["password"]?.takeIf { it == "nueva123" } })
        await { change.takeIf { it.isFinishing } }
        // Emptying the token makes the final assertion show that the log-in itself set it to u's
        // token.
        Xtudr.userToken = ""
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.editTextTextEmail.setText(u["user_email"] as String)
        login.binding.editTextTextPassword.setText("nueva123")
        login.binding.buttonLogin.performClick()
        // A valid log-in moves on to GridActivity, so the new password is the one that logs in.
        assertEquals(GridActivity::class.java.name, await { shadowOf(login).nextStartedActivity }.component?.className)
        assertEquals(u["token"], Xtudr.userToken)
    }

    @Test
    fun deletedAccountIsGoneAndTheAppBackAtLogin() {
        val u = newUser()
        val screen = options()
        accountRow(screen, 4)
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(DeleteAccountActivity::class.java.name, intent.component?.className)
        val delete = Robolectric.buildActivity(DeleteAccountActivity::class.java, intent).setup().get()
        // A preference key and a local conversation are stored first, so the assertions below can
        // show that deletion cleared them.
        val prefs = delete.getSharedPreferences("XtudrPref", Context.MODE_PRIVATE)
        prefs.edit().putString("tokenFoto", "foto").commit()
        runBlocking { Xtudr.database.conversationDao().insertAll(listOf(ConversationEntity("c9", "Ana", "t", "l", "2026", "1", 0, "p1", "hola", false))) }
        delete.binding.deleteBtn.performClick()
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(LoginActivity::class.java.name, await { shadowOf(delete).nextStartedActivity }.component?.className)
        // The delete route drops every token that maps to the user and then removes the user, and
        // the test waits for the removal.
        await { Backend.users.takeIf { u["user_id"] !in it } }
        assertFalse(Backend.tokens.containsValue(u["user_id"]))
        assertFalse(prefs.contains("tokenFoto"))
        assertEquals("", Xtudr.userToken)
        assertEquals(emptyList<ConversationEntity>(), runBlocking { Xtudr.database.conversationDao().getAllConversations() })
    }

    /**
     * If the server's session has ended before the deletion is confirmed, the app shows cuenta_ko
     * and the account stays on the server.
     */
    @Test
    fun aDeletionTheServerDoesNotConfirmIsToldAndTheAccountStays() {
        val u = newUser()
        val screen = options()
        accountRow(screen, 4)
        val delete = Robolectric.buildActivity(DeleteAccountActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        // Without the token, r.me is null, the delete route returns null and handle sends an empty
        // body. The app answers that with the cuenta_ko toast.
        Backend.tokens.remove(u["token"]) // the session has meanwhile ended on the server, which then answers nothing
        delete.binding.deleteBtn.performClick()
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val told = delete.getString(R.string.cuenta_ko)
        await { ShadowToast.getTextOfLatestToast()?.takeIf { it == told } }
        assertTrue(u["user_id"] in Backend.users)
    }

    @Test
    fun birthDateUnder18InTheOptionsOpensTheUnderAgeStop() {
        val screen = options()
        val list: RecyclerView = screen.binding.recyclerOptionsPerfil
        await { list.getChildAt(3) }.performClick()
        val sheet = await { screen.supportFragmentManager.findFragmentByTag("OptionsBirthdayBottomSheetFragment") as? OptionsBirthdayBottomSheetFragment }
        // Idling lets the bottom sheet create its view before its date picker is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // A date of January 1 fifteen years back gives an age of 15, under 18.
        val year = Calendar.getInstance()[Calendar.YEAR] - 15
        sheet.requireView().findViewById<DatePicker>(R.id.birthdayDatePicker)!!.updateDate(year, 0, 1)
        sheet.requireView().findViewById<View>(R.id.birthdaySaveButton)!!.performClick()
        assertEquals(MenorOptionsActivity::class.java.name, await { shadowOf(screen).nextStartedActivity }.component?.className)
        // The shared row still holds the seeded birth date, so the under-age date was not saved.
        assertEquals("1990-05-10", me["user_birthdate"])
    }

    @Test
    fun zonePickedOnTheMapLeadsTheExploreGrid() {
        // This user is placed at the exact point the map is later moved to, at a distance of 0 km
        // from it.
        other = Backend.newUser("Barcelonés", "bcn${System.nanoTime()}@correo.example", "secreto1", "1991-03-03",
            mapOf("latitude" to 41.3874, "longitude" to 2.1686))
        val grid = Robolectric.buildActivity(GridActivity::class.java).setup().get()
        await { grid.binding.progressBarGrid.takeIf { it.visibility == View.GONE } } // its own first load is in, not only the stored grid
        grid.binding.eligeunazona.performClick()
        // The picker is started for a result, and the same intent is kept to deliver that result
        // back to the grid.
        val intent = shadowOf(grid).nextStartedActivityForResult.intent
        assertEquals(LocationPickerActivity::class.java.name, intent.component?.className)
        val picker = Robolectric.buildActivity(LocationPickerActivity::class.java, intent).setup().get()
        picker.map!!.moveCamera(CameraUpdateFactory.newLatLng(LatLng(41.3874, 2.1686)))
        // The test waits for a toolbar text beginning with "41", so an address shown before the
        // camera move cannot match.
        assertEquals("41.3874, 2.1686", await { picker.binding.customToolbar.tvAddress.text.toString().takeIf { it.startsWith("41") } })
        picker.binding.customToolbar.ivDone.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // The picker's result intent is handed to the grid, as the system would do when the picker
        // finishes.
        shadowOf(grid).receiveResult(intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        assertEquals("41.3874", Xtudr.travelLatitude)
        assertEquals("41.3874, 2.1686", Xtudr.travelZone)
        // The travel grid sorts by distance from the picked point and keeps users whose explorar
        // is "1", which newUser sets by default. At 0 km, the new user must come first.
        await { grid.binding.gridRecyclerView.getChildAt(0)?.findViewById<TextView>(R.id.userNickname)?.text?.takeIf { it == "Barcelonés" } }
    }
}
