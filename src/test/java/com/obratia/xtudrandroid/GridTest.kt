package com.obratia.xtudrandroid

import android.os.Looper
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.Backend
import standin.StandIn

/** J3: the grid of the stand-in's users, its badges and the banned session. */
@RunWith(RobolectricTestRunner::class)
class GridTest {

    @Before
    fun start() {
        StandIn.start()
        val me = Backend.userBy("user_email", "demo@correo.example")!!
        Xtudr.userToken = me["token"] as String
        Xtudr.userId = me["user_id"] as String
        Xtudr.latitude = "40.4168"; Xtudr.longitude = "-3.7038"; Xtudr.located = true
        Xtudr.filterBody = "Cualquiera"; Xtudr.proUser = false; Xtudr.unlimitedMember = false; Xtudr.connected = true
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

    private fun names(activity: GridActivity) = (0 until activity.binding.gridRecyclerView.childCount).map {
        activity.binding.gridRecyclerView.getChildAt(it).findViewById<TextView>(R.id.userNickname)!!.text.toString() }

    @Test
    fun gridShowsTheStandInUsersInItsOrder() {
        val activity = Robolectric.buildActivity(GridActivity::class.java).setup().get()
        val expected = Backend.grid(Backend.userByToken(Xtudr.userToken), emptyMap(), 40.4168, -3.7038, newest = false, explore = false)!!
            .map { (it as Map<*, *>)["user_nickname"] }
        assertEquals(expected, await { names(activity).takeIf { it.size == expected.size } })
    }

    @Test
    fun badgesShowTheStandInCounts() {
        val activity = Robolectric.buildActivity(GridActivity::class.java).setup().get()
        val nav = activity.baseBinding().bottomNavView as BottomNavigationView
        assertEquals(2, await { nav.getBadge(R.id.menu_mensajes)?.number?.takeIf { it > 0 } })
        assertEquals(1, await { nav.getBadge(R.id.menu_actividad)?.number?.takeIf { it > 0 } })
    }
}
