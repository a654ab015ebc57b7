/*
 * Opens Pablo's chat holding one message from Luis, taps its location or GIF cell, and builds the
 * screen that tap starts to check what it shows. tapCell inserts the message with caller-given
 * fields and turns userSafe on. It then waits for the partner picture and the first visible view
 * with the requested id, and returns the started intent. The class runs under Robolectric's native
 * graphics mode.
 */
package com.obratia.xtudrandroid

import android.content.Intent
import android.view.View
import android.widget.ImageView
import coil3.result
import com.obratia.xtudrandroid.classes.NotificationCenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.StandInMapFragment
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.Backend
import standin.Row
import standin.StandIn

/** J12 and J14: a location and a GIF Luis sent, tapped in Pablo's chat. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatLocGifTest {

    private lateinit var luis: Row
    private lateinit var pablo: Row
    private lateinit var room: String

    @Before
    fun start() {
        StandIn.start()
        luis = Backend.userBy("user_nickname", "Luis")!!
        pablo = Backend.userBy("user_nickname", "Pablo")!!
        room = conversation(luis, pablo)
        Xtudr.connected = true
    }

    @After
    fun stop() = NotificationCenter.defaultCenter().removeAll()

    /** Luis's message in Pablo's chat: the visible view [id] of its cell, tapped; the screen it starts. */
    private fun tapCell(id: Int, vararg fields: Pair<String, Any?>): Intent {
        // The extra fields choose the cell kind: latitude and longitude with an empty message, or
        // a GIF address as the message.
        Backend.rows("messages") += Backend.row("conv_id" to room, "id" to "m1", "from" to luis["user_id"], "to" to pablo["user_id"],
            "created" to System.currentTimeMillis(), "read" to true, *fields)
        Xtudr.userSafe = true
        val chat = chatRoom(pablo, luis, room)
        await { chat.binding.chatImg.drawable } // his picture, asked as //images/...
        val list = chat.binding.recyclerView
        // Picks the first laid-out child whose view with this id is visible.
        val cell = await { (0 until list.childCount).map { list.getChildAt(it).findViewById<ImageView>(id)!! }.firstOrNull { it.visibility == View.VISIBLE } }
        if (id == R.id.locimageMessage) await { cell.drawable } // the stand-in's static map
        cell.performClick()
        return await { shadowOf(chat).nextStartedActivity }
    }

    @Test
    fun aLocationCellOpensTheMapAtTheSentPosition() {
        val open = tapCell(R.id.locimageMessage, "message" to "", "latitude" to "40.4200", "longitude" to "-3.7100")
        assertEquals(LocationActivity::class.java.name, open.component?.className)
        val screen = Robolectric.buildActivity(LocationActivity::class.java, open).setup().get()
        // getMapAsync hands the map to a callback; the one-slot array lets the lambda store it for
        // the test.
        val map = arrayOfNulls<MapLibreMap>(1)
        (screen.supportFragmentManager.findFragmentById(R.id.map) as StandInMapFragment).getMapAsync { map[0] = it }
        await { map[0]!!.style?.takeIf { it.isFullyLoaded } }
        val camera = map[0]!!.cameraPosition
        // The camera sits on the sent position at zoom 15: the strings 40.4200 and -3.7100 come
        // back as the doubles 40.42 and -3.71.
        assertEquals(listOf(40.42, -3.71, 15.0), listOf(camera.target!!.latitude, camera.target!!.longitude, camera.zoom))
        assertEquals("Luis", screen.user_nickname)
    }

    @Test
    fun aGiphyMessageCellOpensTheGifScreen() {
        val gif = "https://media.giphy.com/media/xT0xezQGU5xCDJuCPe/giphy.gif"
        val open = tapCell(R.id.gifimageMessage, "message" to gif)
        assertEquals(GifMainActivity::class.java.name, open.component?.className)
        val screen = Robolectric.buildActivity(GifMainActivity::class.java, open).setup().get()
        // Coil's result on the view holds the request, whose data must be the exact GIF address
        // sent.
        assertEquals(gif, await { screen.binding.gifImageView.result }.request.data)
    }
}
