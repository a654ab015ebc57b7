package com.obratia.xtudrandroid

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.obratia.xtudrandroid.classes.NotificationCenter
import standin.Backend
import unnamed.OptionClickListener
import standin.StandIn
import java.time.Duration

/** J24: the "more" screen of the stand-in's demo account; J23: notification settings. */
@RunWith(RobolectricTestRunner::class)
class MoreTest {
    private lateinit var me: MutableMap<String, Any?>

    @Before
    fun start() {
        StandIn.start()
        me = Backend.userBy("user_email", "demo@correo.example")!!
        Xtudr.userToken = me["token"] as String
        Xtudr.userId = me["user_id"] as String
        Xtudr.connected = true; Xtudr.userSafe = false; Xtudr.unlimitedMember = false
        Xtudr.chatNotifications = true; Xtudr.promoNotifications = true; Xtudr.newNotifications = false
    }

    /** The grids built here leave their bus functions behind; later tests post to the bus. */
    @After
    fun reset() {
        me["es_pro"] = false; me["es_unlimited"] = false; me["regalo"] = false; me.remove("safe_content")
        NotificationCenter.defaultCenter().removeAll()
    }

    private fun <T> await(get: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            get()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun screen() = Robolectric.buildActivity(AccionesActivity::class.java).setup().get()

    @Test
    fun proTabShowsTheStandInAccountSummaryAndStoresIt() {
        val grid = Robolectric.buildActivity(GridActivity::class.java).setup().get()
        (grid.baseBinding().bottomNavView as BottomNavigationView).selectedItemId = R.id.menu_pro
        val intent = shadowOf(grid).nextStartedActivity
        assertEquals(AccionesActivity::class.java.name, intent.component?.className)
        val b = Robolectric.buildActivity(AccionesActivity::class.java, intent).setup().get().binding
        assertEquals("Cuenta BASICO", await { b.tipocuentatexto.text.toString().takeIf { it.endsWith("BASICO") } })
        val visits = Backend.rows("visits").count { it["to"] == me["user_id"] }.toString()
        assertEquals(visits to "0", b.visitasnumber.text.toString() to b.registronumber.text.toString())
        val stored = runBlocking { Xtudr.database.actionBackupDao().getAllAcciones() }
        assertEquals(listOf(visits to "BASICO"), stored.map { it.visitasmes to it.tipocuenta })
    }

    @Test
    fun confirmedSafeSwitchReachesTheStandInAndTheLocalFlag() {
        me["es_unlimited"] = true; Xtudr.unlimitedMember = true
        val screen = screen()
        screen.binding.nsfwSwitch.performClick()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.positiveButton)!!.performClick()
        assertEquals("0", await { me["safe_content"] })
        assertEquals(true, Xtudr.userSafe)
        screen.viewModel.compruebaInfos()
        await { runBlocking { Xtudr.database.actionBackupDao().getAllAcciones() }.firstOrNull()?.safecontent?.takeIf { it } }
    }

    @Test
    fun freeUserSwitchSendsNothing() {
        val screen = screen()
        screen.binding.nsfwSwitch.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(null, ShadowDialog.getLatestDialog())
        assertEquals(null, me["safe_content"])
        assertFalse(Xtudr.userSafe)
    }

    @Test
    fun proGiftRedemptionStaysUnpaid() {
        me["es_pro"] = true; me["regalo"] = true
        val b = screen().binding
        await { b.giftView.takeIf { it.visibility == View.VISIBLE && b.tipocuentatexto.text.endsWith("PRO") } }.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Thread.sleep(1500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("Cuenta PRO", b.tipocuentatexto.text.toString())
        assertEquals(false, me["es_unlimited"])
        assertFalse(Xtudr.unlimitedMember || Xtudr.proUser)
    }

    @Test
    fun sideMenuNotificationsSetsTheChatSwitchAndGoesToTheResult() {
        val grid = Robolectric.buildActivity(GridActivity::class.java).setup().get()
        OptionClickListener(grid, arrayListOf(), 0, false).invoke(3)
        val screen = Robolectric.buildActivity(NotificacionesActivity::class.java, shadowOf(grid).nextStartedActivity).setup().get()
        screen.binding.mensaSwitch.performClick()
        await { Xtudr.chatNotifications.takeIf { !it } }
        screen.binding.activaNotif.performClick()
        val next = await { shadowOf(screen).nextStartedActivity?.takeIf { it.component?.className == ResultNotifActivity::class.java.name } }
        assertEquals(listOf(false, true, true), listOf(next.getBooleanExtra("notifchats", true), next.getBooleanExtra("notifpromos", false), Xtudr.newNotifications))
    }
}
