/*
 * Drives the conversations, activity and favourites screens under Robolectric against the Backend
 * tables that StandIn.start() makes available, logged in as the demo account. start() fills the
 * global Xtudr session fields. Each test then builds an activity, either directly or from the
 * Intent that the grid's bottom bar starts. It polls with await until the RecyclerView shows rows
 * that were loaded off the main thread. Assertions read the rendered rows and, where the screen
 * persists them, the Room tables behind Xtudr.database. Tests change shared Backend rows, so
 * showConversations() restores conversation visibility after each one.
 */
package com.obratia.xtudrandroid

import android.content.Intent
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obratia.xtudrandroid.model.GridUser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.Backend
import standin.StandIn
import java.time.Duration

/** J9, J19, J20: the conversations, activity and favourites lists of the stand-in's demo account. */
@RunWith(RobolectricTestRunner::class)
class ListsTest {

    @Before
    fun start() {
        StandIn.start()
        // Token and id are copied from the Backend's own user row, so every request the screens
        // make is sent as that account.
        val me = Backend.userBy("user_email", "demo@correo.example")!!
        Xtudr.userToken = me["token"] as String
        Xtudr.userId = me["user_id"] as String
        Xtudr.latitude = "40.4168"; Xtudr.longitude = "-3.7038"; Xtudr.located = true
        // allConversations starts false, so only the hidden-conversations test lists hidden rows;
        // Xtudr is a single shared object, so each test starts from these values.
        Xtudr.connected = true; Xtudr.allConversations = false; Xtudr.userSafe = false
    }

    /**
     * Conversations get hidden by the long-press dialog or by direct writes, and Backend rows
     * outlive a test, so both visibility flags are set back to true afterwards.
     */
    @After
    fun showConversations() = Backend.rows("conversations").forEach { it["visible_a"] = true; it["visible_b"] = true }

    /**
     * Polls get for up to 10 seconds. Each round advances the paused main looper by 100 ms so
     * posted and delayed callbacks run, then returns the first non-null value. Callers turn "not
     * ready yet" into null with takeIf. A timeout throws AssertionError.
     */
    private fun <T> await(get: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            get()?.let { return it }
            // A short real sleep lets background threads move on between looper steps.
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * Reads the text of the given view id from each laid-out child, in child order. Only attached
     * children are seen, and a row lacking that view fails at the !!. Before layout it returns an
     * empty list, which callers reject with takeIf { it.isNotEmpty() }.
     */
    private fun texts(list: RecyclerView, id: Int) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id)!!.text.toString() }

    /** The screen the grid's bottom bar tab opens. */
    private fun tab(id: Int): Intent {
        // Selecting the item runs the grid's navigation listener. Robolectric records the started
        // activity instead of launching it, so nextStartedActivity returns that Intent, or null if
        // nothing was started.
        val from = Robolectric.buildActivity(GridActivity::class.java).setup().get()
        (from.baseBinding().bottomNavView as BottomNavigationView).selectedItemId = id
        return shadowOf(from).nextStartedActivity
    }

    @Test
    fun conversationsTabShowsTheStandInConversationWithItsUnreadCount() {
        val intent = tab(R.id.menu_mensajes)
        // The tab must route to the conversations screen, which is then built from the same Intent
        // so that any extras reach it.
        assertEquals(ConversacionesActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(ConversacionesActivity::class.java, intent).setup().get()
        val list = screen.binding!!.recyclerConv
        // Waits for the first non-empty list; exactly one conversation is expected, and its unread
        // badge must read 2.
        assertEquals(listOf("Carlos"), await { texts(list, R.id.convName).takeIf { it.isNotEmpty() } })
        assertEquals(listOf("2"), texts(list, R.id.convUnread))
        // The screen also publishes the unread total globally; with one conversation it equals
        // that conversation's count.
        assertEquals(2, Xtudr.usuarioNumensajes)
        // DAO reads are suspend functions, hence runBlocking; the stored rows must match what was
        // rendered.
        val stored = runBlocking { Xtudr.database.conversationDao().getAllConversations() }
        assertEquals(listOf("Carlos" to 2), stored.map { it.message_nickname to it.message_unread })
    }

    @Test
    fun avatarOpensTheProfileAndConfirmedLongPressHidesTheConversation() {
        val screen = Robolectric.buildActivity(ConversacionesActivity::class.java).setup().get()
        val list = screen.binding!!.recyclerConv
        // Only the avatar view opens the profile, so the click goes to convImg rather than to the
        // row.
        await { list.getChildAt(0) }.findViewById<View>(R.id.convImg)!!.performClick()
        val profile = await { shadowOf(screen).nextStartedActivity }
        assertEquals("com.obratia.xtudrandroid.ProfilePagerActivity", profile.component?.className)
        // The pager receives a serialized list of GridUser to page through, here holding only the
        // conversation's user.
        assertEquals(listOf("Carlos"), (profile.getSerializableExtra("gridUsers") as List<*>).map { (it as GridUser).user_nickname })
        // A long press asks for confirmation, and pressing the positive button hides the
        // conversation. The list must then empty and the empty-state text become visible.
        list.getChildAt(0).performLongClick()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { list.takeIf { it.childCount == 0 } }
        assertEquals(View.VISIBLE, screen.binding!!.noItemsTextConv.visibility)
    }

    @Test
    fun allConversationsListsTheHiddenOnesToo() {
        // Hides the conversation for both sides at the Backend, so it can only appear because
        // allConversations also asks for hidden ones.
        Backend.rows("conversations").forEach { it["visible_a"] = false; it["visible_b"] = false }
        Xtudr.allConversations = true
        val screen = Robolectric.buildActivity(ConversacionesActivity::class.java).setup().get()
        await { texts(screen.binding!!.recyclerConv, R.id.convName).takeIf { "Carlos" in it } }
    }

    @Test
    fun activityScreenShowsTheTapsThenTheVisits() {
        // The activity screen opens on taps first.
        val intent = tab(R.id.menu_actividad)
        val screen = Robolectric.buildActivity(ActividadActivity::class.java, intent).setup().get()
        val list = screen.binding.recyclerActivity
        assertEquals(listOf("Carlos"), await { texts(list, R.id.actNick).takeIf { it.isNotEmpty() } })
        screen.binding.visitasButton.performClick()
        // The visits button reloads the same list, so the wait requires exactly the new nickname;
        // otherwise the stale taps row would satisfy it.
        assertEquals(listOf("Marcos"), await { texts(list, R.id.actNick).takeIf { it == listOf("Marcos") } })
    }

    @Test
    fun favouritesScreenShowsTheStandInFavourites() {
        val screen = Robolectric.buildActivity(FavoritosActivity::class.java).setup().get()
        // The favourites screen is built directly and waits for its first non-empty list.
        assertEquals(listOf("Javi"), await { texts(screen.binding.recyclerFavoritos, R.id.userNickname).takeIf { it.isNotEmpty() } })
    }
}
