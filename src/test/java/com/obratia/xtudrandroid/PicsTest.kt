/*
 * Checks the full-screen photo pager, UserPicsActivity, both when it is reached from a profile and
 * when it is built directly from a "userImages" extra. start() logs in as the seeded demo user,
 * connected, visible and with userSafe off. reset() clears NotificationCenter observers after each
 * test, as start() does before it. await advances the main looper in 100 ms steps until a
 * condition yields. pics builds the activity through its whole start for a given intent.
 */
package com.obratia.xtudrandroid

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.model.GridUser
import com.obratia.xtudrandroid.model.ImageUser
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.Backend
import standin.StandIn

/** J8: the full-screen photo pager. */
@RunWith(RobolectricTestRunner::class)
class PicsTest {

    @Before
    fun start() {
        StandIn.start()
        val user = Backend.userBy("user_email", "demo@correo.example")!!
        Xtudr.userToken = user["token"] as String; Xtudr.userId = user["user_id"] as String
        // userSafe is set off here because the overlay test switches it on partway through, and
        // the session keeps it.
        Xtudr.connected = true; Xtudr.invisibleMode = false; Xtudr.userSafe = false
        NotificationCenter.defaultCenter().removeAll()
    }

    @After
    fun reset() = NotificationCenter.defaultCenter().removeAll()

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
     * setup() takes the activity through create, start and resume, so its pager and fragments
     * exist on return.
     */
    private fun pics(intent: Intent) = Robolectric.buildActivity(UserPicsActivity::class.java, intent).setup().get()

    @Test
    fun tappingAProfilePictureOpensThePagerAtIt() {
        val carlos = Backend.userBy("user_nickname", "Carlos")!!
        // The cell goes through Backend.json and then Gson, so it has the same shape the app
        // parses from the grid response.
        val cell = Gson().fromJson(Backend.json(Backend.gridUser(carlos, 40.4168, -3.7038)), GridUser::class.java)
        val pager = Robolectric.buildActivity(ProfilePagerActivity::class.java, Intent(ApplicationProvider.getApplicationContext(),
            ProfilePagerActivity::class.java).putExtra("gridUsers", arrayListOf(cell))).setup().get()
        val profile = await { pager.supportFragmentManager.fragments.filterIsInstance<UserProfileFragment>().firstOrNull { it.isResumed } }
        // Waits until the profile has loaded the user's three images.
        await { profile.imagenes.takeIf { it.size == 3 } }
        // Showing page 1 before tapping the first profile row should open the photo pager at that
        // same index.
        profile.binding.profileImageViewPager.currentItem = 1
        await { profile.binding.userProfileRecycler.getChildAt(0) }.performClick()

        val intent = shadowOf(pager).nextStartedActivity
        val screen = pics(intent)
        // The pager and its dots must agree: three pages, with position 1 current.
        assertEquals(3, screen.binding.usPicsImageViewPager.adapter!!.itemCount)
        assertEquals(1, screen.binding.usPicsImageViewPager.currentItem)
        assertEquals(3, screen.binding.dotsindicatorPics.options.pageSize)
        assertEquals(1, screen.binding.dotsindicatorPics.options.currentPosition)
        // The current page's fragment must also reach the resumed state.
        await { screen.supportFragmentManager.fragments.filterIsInstance<UserPicsFragment>().firstOrNull { it.isResumed } }
    }

    @Test
    fun anIncidentalPictureIsBlurredWhileSafeContentIsOn() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), UserPicsActivity::class.java)
            .putExtra("userImages", arrayListOf(ImageUser("carlos0", true, false, true)))
        val screen = pics(intent)
        val page = await { screen.supportFragmentManager.fragments.filterIsInstance<UserPicsFragment>().firstOrNull { it.isResumed } }
        val nsfw = page.requireView().findViewById<View>(R.id.nsfwprofim)!!
        // With userSafe off, the nsfwprofim overlay covers the picture.
        assertEquals(View.VISIBLE, nsfw.visibility)
        nsfw.performClick()
        // Tapping the overlay opens AccionesActivity.
        assertEquals(AccionesActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)

        Xtudr.userSafe = true
        // A second activity is built from the same intent, so only the userSafe change differs
        // between the two checks.
        val shown = pics(intent)
        val plain = await { shown.supportFragmentManager.fragments.filterIsInstance<UserPicsFragment>().firstOrNull { it.isResumed } }
        // With userSafe on, the same picture shows without the overlay.
        assertEquals(View.GONE, plain.requireView().findViewById<View>(R.id.nsfwprofim)!!.visibility)
    }
}
