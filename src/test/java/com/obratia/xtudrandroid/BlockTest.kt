/*
 * Covers blocking and reporting against Backend's rows. Blocking Luis from BloqueadoActivity must
 * start the grid without him, and unblocking from the blocked list must clear the backend record.
 * The chat menu must open block and report for the partner, and a sent report must be stored.
 * Setup logs in the demo account with a fixed location, and teardown deletes my blocks so Luis is
 * unblocked for later tests.
 */
package com.obratia.xtudrandroid

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obratia.xtudrandroid.classes.NotificationCenter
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
import standin.Backend
import standin.StandIn
import java.time.Duration

/** J22: blocking from the profile's dialog screens, the blocked list and a report. */
@RunWith(RobolectricTestRunner::class)
class BlockTest {

    private lateinit var me: MutableMap<String, Any?>

    @Before
    fun start() {
        StandIn.start()
        NotificationCenter.defaultCenter().removeAll()
        me = Backend.userBy("user_email", "demo@correo.example")!!
        Xtudr.userToken = me["token"] as String
        Xtudr.userId = me["user_id"] as String
        Xtudr.latitude = "40.4168"; Xtudr.longitude = "-3.7038"; Xtudr.located = true; Xtudr.connected = true
    }

    @After
    fun clear() {
        Backend.rows("blocks").removeIf { it["from"] == me["user_id"] }
        NotificationCenter.defaultCenter().removeAll()
    }

    /**
     * Advances Robolectric's main looper by 100 ms per round so posted and delayed work runs, then
     * polls the block; the short sleep leaves time for background threads. Throws after 10 s of
     * wall time.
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
     * Reads only children the RecyclerView has laid out, with the view id expected in every child.
     */
    private fun texts(list: RecyclerView, id: Int) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id)!!.text.toString() }

    @Test
    fun blockedUserLeavesTheGridAndStaysInTheBlockedListUntilUnblocked() {
        val luis = Backend.userBy("user_nickname", "Luis")!!["user_id"] as String
        val block = Robolectric.buildActivity(BloqueadoActivity::class.java, Intent().putExtra("report_user", luis)).setup().get()
        // Before anything is sent, the screen's text asks whether to block.
        assertTrue(block.binding.textViewBloqueado.text.startsWith("¿Bloquear"))
        block.binding.bloqueadoSend.performClick()
        // Sending the block starts GridActivity, and that intent builds the grid.
        val next = await { shadowOf(block).nextStartedActivity }
        assertEquals(GridActivity::class.java.name, next.component?.className)
        val grid = Robolectric.buildActivity(GridActivity::class.java, next).setup().get()
        // Waits for a non-empty grid so Luis's absence cannot come from a list not loaded yet.
        val names = await { texts(grid.binding.gridRecyclerView, R.id.userNickname).takeIf { it.isNotEmpty() } }
        assertFalse(names.contains("Luis"))

        val blocked = Robolectric.buildActivity(BloqueadosActivity::class.java).setup().get()
        val list = blocked.binding.recyclerBlock
        assertEquals(listOf("Luis"), await { texts(list, R.id.bloqName).takeIf { it.isNotEmpty() } })
        list.getChildAt(0).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { list.takeIf { it.childCount == 0 } }
        assertFalse(Backend.blocked(me["user_id"], luis))
    }

    @Test
    fun theChatMenuOpensBlockAndReportForThePartner() {
        val (luis, pablo) = listOf("Luis", "Pablo").map { Backend.userBy("user_nickname", it)!! }
        val chat = chatRoom(luis, pablo, conversation(luis, pablo))
        // The same flow runs for both menu entries: each must start its screen with Pablo, the
        // partner, as report_user.
        for ((button, screen) in listOf(R.id.chatblockButton to BloqueadoActivity::class.java, R.id.chatreportButton to ReportActivity::class.java)) {
            chat.binding.profileMoreOptions.performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(button)!!.performClick()
            val next = shadowOf(chat).nextStartedActivity
            assertEquals(screen.name to pablo["user_id"], next.component?.className to next.getStringExtra("report_user"))
        }
    }

    @Test
    fun reportIsStored() {
        val pablo = Backend.userBy("user_nickname", "Pablo")!!["user_id"] as String
        val report = Robolectric.buildActivity(ReportActivity::class.java, Intent().putExtra("report_user", pablo)).setup().get()
        report.binding.editTextTextMultiLine.setText("Perfil falso")
        report.binding.reportSend.performClick()
        // The screen finishes after sending, and only then is the backend row checked.
        await { report.takeIf { it.isFinishing } }
        assertEquals(listOf("Perfil falso"), Backend.rows("reports").filter { it["from"] == me["user_id"] && it["to"] == pablo }.map { it["text"] })
    }
}
