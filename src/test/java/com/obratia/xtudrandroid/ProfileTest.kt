package com.obratia.xtudrandroid

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.obratia.xtudrandroid.adapters.AdaptadorNewProfile
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.Backend
import standin.StandIn

/** J6/J7: a grid user's profile in the pager, its visit, and favourite, tap and the explore gate. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    private lateinit var me: String
    private lateinit var carlos: String

    @Before
    fun start() {
        StandIn.start()
        val user = Backend.userBy("user_email", "demo@correo.example")!!
        me = user["user_id"] as String
        carlos = Backend.userBy("user_nickname", "Carlos")!!["user_id"] as String
        Xtudr.userToken = user["token"] as String; Xtudr.userId = me
        Xtudr.latitude = "40.4168"; Xtudr.longitude = "-3.7038"; Xtudr.located = true
        Xtudr.unlimitedMember = false; Xtudr.invisibleMode = false; Xtudr.connected = true; Xtudr.mode = 1; Xtudr.userSafe = false
        Backend.rows("favourites").removeIf { it["from"] == me && it["to"] == carlos }; Backend.rows("taps").removeIf { it["from"] == me && it["to"] == carlos }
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

    /** Carlos's profile, opened from the grid by a tap on his cell. */
    private fun openCarlos(): UserProfileFragment {
        val controller = Robolectric.buildActivity(GridActivity::class.java).setup()
        val grid = controller.get()
        val cell = await { (0 until grid.binding.gridRecyclerView.childCount).map { grid.binding.gridRecyclerView.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.userNickname)?.text == "Carlos" } }
        cell.performClick()
        val intent = shadowOf(grid.application).nextStartedActivity
        controller.pause().stop().destroy() // its bus functions go with it
        assertEquals(ProfilePagerActivity::class.java.name, intent.component?.className)
        val pager = Robolectric.buildActivity(ProfilePagerActivity::class.java, intent).setup().get()
        return await { pager.supportFragmentManager.fragments.filterIsInstance<UserProfileFragment>()
            .firstOrNull { it.profile_id == carlos && it.isResumed } }
    }

    @Test
    fun tappingAGridUserShowsHisProfileAndRecordsTheVisit() {
        val visits = Backend.rows("visits").count { it["from"] == me && it["to"] == carlos }
        val profile = openCarlos()
        val rows = profile.binding.userProfileRecycler.adapter as AdaptadorNewProfile
        assertEquals(listOf("Barbas", "Botas"), await { rows.practices.map { it.practica_nombre }.takeIf { it.isNotEmpty() } })
        val holder = rows.createViewHolder(profile.binding.userProfileRecycler, 0).also { rows.bindViewHolder(it, 4) }
        assertEquals("Hola, soy Carlos", holder.itemView.findViewById<TextView>(R.id.perfilesTitle)!!.text)
        val pictures = listOf(Backend.users[carlos]!!["user_image"], "carlos0", "carlos1")
        assertEquals(pictures, await { profile.imagenes.map { it.user_image }.takeIf { it.size == 3 } })
        assertEquals(2, profile.binding.profileImageViewPager.adapter!!.itemCount)
        await { profile.existeGift.takeIf { it } } // Carlos has no Unlimited one yet
        await { Backend.rows("visits").count { it["from"] == me && it["to"] == carlos }.takeIf { it > visits } }
        assertTrue(Backend.rows("matches").any { it["from"] == me && it["to"] == carlos && it["match"] == 50 })
    }

    @Test
    fun favouriteAndTapReachTheStandIn() {
        val profile = openCarlos()
        // Let the profile's own favourite check answer first, so it cannot overwrite the state the taps set.
        repeat(10) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        profile.binding.profileFav.performClick()
        await { shadowOf(profile.binding.profileFav.drawable).createdFromResId.takeIf { it == R.drawable.ic_favoritos_1 } }
        assertTrue(Backend.rows("favourites").any { it["from"] == me && it["to"] == carlos })
        profile.binding.profileFav.performClick()
        await { Backend.rows("favourites").none { it["from"] == me && it["to"] == carlos }.takeIf { it } }
        profile.binding.profileTap.performClick()
        await { ShadowToast.getTextOfLatestToast()?.takeIf { it == profile.getString(R.string.txthasenvimepo) } }
        profile.binding.profileTap.performClick() // a second tap sends nothing more
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(1, Backend.rows("taps").count { it["from"] == me && it["to"] == carlos })
    }

    @Test
    fun onTheExploreTabAFreeUserMeetsTheUnlimitedGate() {
        Xtudr.userSafe = true
        val profile = openCarlos()
        Xtudr.mode = 3 // the grid's explore tab
        profile.binding.profileFav.performClick()
        val next: Intent = await { shadowOf(profile.requireActivity()).nextStartedActivity }
        assertEquals("com.obratia.xtudrandroid.CompraActivity", next.component?.className)
        assertEquals("unlimited", next.getStringExtra("sectionSelected"))
        assertFalse(Backend.rows("favourites").any { it["from"] == me && it["to"] == carlos })
    }
}
