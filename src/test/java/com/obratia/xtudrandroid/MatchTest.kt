/*
 * Opens the match screen from the grid for a user who is not Pro. It checks that compatible users
 * appear with names hidden and the nsfw overlay shown, and that tapping one leads to the purchase
 * screen. It then checks that the visitors tab lists visits. start() sets the global session and
 * clears NotificationCenter observers left by earlier grids, and clear() clears them again
 * afterwards.
 */
package com.obratia.xtudrandroid

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.squareup.picasso.Picasso
import com.obratia.xtudrandroid.classes.NotificationCenter
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.Backend
import standin.StandIn
import java.time.Duration

/** J21: the match screen from the grid's match tab, for a user who is not Pro. */
@RunWith(RobolectricTestRunner::class)
class MatchTest {

    @Before
    fun start() {
        StandIn.start()
        // Grids built by earlier tests stay registered on the shared bus; removing every observer
        // keeps their callbacks from running during this test.
        NotificationCenter.defaultCenter().removeAll()
        val me = Backend.userBy("user_email", "demo@correo.example")!!
        Xtudr.userToken = me["token"] as String
        Xtudr.userId = me["user_id"] as String
        Xtudr.latitude = "40.4168"; Xtudr.longitude = "-3.7038"; Xtudr.located = true
        // proUser false selects the locked presentation that the first test expects.
        Xtudr.proUser = false; Xtudr.connected = true; Xtudr.userSafe = false
        // Robolectric creates the manifest's providers only on first use, so PicassoProvider never hands Picasso its context.
        runCatching { Picasso.setSingletonInstance(Picasso.Builder(ApplicationProvider.getApplicationContext()).build()) }
    }

    @After
    fun clear() = NotificationCenter.defaultCenter().removeAll()

    private fun <T> await(get: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // Each round advances the main looper by 100 ms so delayed loads fire, then waits 20
            // ms of real time; it gives up after 10 seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            get()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun freeUserSeesBlurredCompatiblesAndATapLeadsToThePurchasePage() {
        val grid = Robolectric.buildActivity(GridActivity::class.java).setup().get()
        // The match button starts MatchActivity, which is then built from that Intent.
        grid.binding.matchButton.performClick()
        val intent = await { shadowOf(grid).nextStartedActivity }
        assertEquals(MatchActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(MatchActivity::class.java, intent).setup().get()
        val list: RecyclerView = screen.binding.recyclerMatch
        val row = await { list.getChildAt(0) }
        // For a free user each row hides the nickname (GONE) and shows the nsfw overlay (VISIBLE).
        assertEquals(View.GONE, row.findViewById<View>(R.id.actNick)!!.visibility)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.nsfw)!!.visibility)
        // The row click starts the purchase screen synchronously, so the started activity is read
        // without waiting.
        row.performClick()
        assertEquals("com.obratia.xtudrandroid.CompraActivity", shadowOf(screen).nextStartedActivity.component?.className)
    }

    @Test
    fun visitorsTabListsWhoVisitedMe() {
        val screen = Robolectric.buildActivity(MatchActivity::class.java).setup().get()
        // Switches to the visitors list. await keeps polling until a reloaded row's label starts
        // with the localized visited text, which the earlier match rows do not satisfy.
        screen.binding.tevisitanButton.performClick()
        val visited = screen.getString(R.string.tehavisitado)
        await { screen.binding.recyclerMatch.getChildAt(0)?.findViewById<TextView>(R.id.actName)?.text?.takeIf { it.startsWith(visited) } }
    }
}
