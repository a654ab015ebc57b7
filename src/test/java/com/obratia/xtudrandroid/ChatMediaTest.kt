/*
 * Drives Luis's chat through its two bottom sheets while a socket acting as Pablo listens. One
 * test uploads a private picture through the picker and sends it as an img-message; the other adds
 * a saved phrase, sends it and deletes it. pabloInTheRoom connects Pablo's socket, which records
 * message, img-message and conectado events into heard. Each test waits for conectado after
 * opening Luis's chat, so sending starts only once both ends are in the room. Teardown disconnects
 * that socket and clears observers.
 */
package com.obratia.xtudrandroid

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.dhaval2404.imagepicker.ImagePicker
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import com.obratia.xtudrandroid.classes.NotificationCenter
import io.socket.client.Socket
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.Backend
import standin.Row
import standin.StandIn

/** J11/J14: Luis sends Pablo one of his private pictures and a saved phrase from the chat's two sheets. */
@RunWith(RobolectricTestRunner::class)
class ChatMediaTest {

    private lateinit var luis: Row
    private lateinit var pablo: Row
    private lateinit var room: String
    private var peer: Socket? = null
    /**
     * Event name and payload pairs heard by Pablo's socket; copy-on-write because socket callbacks
     * append from another thread while the test reads.
     */
    private val heard = CopyOnWriteArrayList<Pair<String, JSONObject>>()

    @Before
    fun start() {
        StandIn.start()
        luis = Backend.userBy("user_nickname", "Luis")!!
        pablo = Backend.userBy("user_nickname", "Pablo")!!
        room = conversation(luis, pablo)
        Xtudr.connected = true; Xtudr.connectionState.value = true; Xtudr.allConversations = false; Xtudr.userSafe = true
        NotificationCenter.defaultCenter().removeAll()
    }

    @After
    fun stop() {
        peer?.disconnect()
        NotificationCenter.defaultCenter().removeAll()
    }

    /** Pablo's phone in the room: it hears what Luis's chat sends. */
    private fun pabloInTheRoom() {
        val socket = phone(pablo, room, heard, "message", "img-message", "conectado")
        peer = socket
        await { socket.takeIf { it.connected() } }
    }

    private fun chat(user: Row, other: Row) = chatRoom(user, other, room)

    /**
     * Builds and binds a holder for position at instead of relying on laid-out children.
     */
    private fun row(list: RecyclerView, at: Int) = list.adapter!!.createViewHolder(list, 0).also { list.adapter!!.bindViewHolder(it, at) }.itemView

    @Test
    fun aPictureUploadedAndSentFromThePrivatesSheetArrivesInTheOtherUsersImageCell() {
        // With no private pictures left for Luis, the upload becomes his single row, so its hash
        // is unambiguous below.
        Backend.rows("private_images").removeIf { it["user_id"] == luis["user_id"] }
        ImagePicker.file = File.createTempFile("foto", ".jpg").apply { writeBytes(Backend.pictures["carlos0"]!!) }
        pabloInTheRoom()
        val mine = chat(luis, pablo)
        await { heard.firstOrNull { it.first == "conectado" } }
        mine.binding.btnPrivates.performClick()
        val sheet = await { mine.supportFragmentManager.findFragmentByTag("SendPrivateImageBottomSheetFragment") as? SendPrivateImageBottomSheetFragment }
        await { sheet.view }.findViewById<View>(R.id.btnaddprv)!!.performClick()
        // Completes the picker round-trip: builds the picker from the started intent and returns
        // its result to the chat.
        val started = shadowOf(mine).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, started.intent).setup().get()
        shadowOf(mine).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        val list = await { sheet.view?.findViewById<RecyclerView>(R.id.privateRecycler)?.takeIf { it.adapter?.itemCount == 1 } }
        val hash = Backend.rows("private_images").single { it["user_id"] == luis["user_id"] }["hash"] as String
        row(list, 0).performClick()
        sheet.requireView().findViewById<View>(R.id.privSendButton)!!.performClick()
        // The socket payload's imagehash is the uploaded picture's hash.
        assertEquals(hash, await { heard.firstOrNull { it.first == "img-message" }?.second }.getString("imagehash"))
        // Also waits until ChatRoutes holds the message between the two users, before Pablo's chat
        // is opened to load it.
        await { standin.ChatRoutes.between(luis["user_id"] as String, pablo["user_id"] as String).firstOrNull { it["imagehash"] == hash } }

        val his = chat(pablo, luis).binding.recyclerView
        // On Pablo's side the message shows as a visible image cell, and no cell shows a text
        // message.
        await { (0 until his.childCount).map { his.getChildAt(it).findViewById<View>(R.id.imageMessage)!! }.firstOrNull { it.visibility == View.VISIBLE } }
        assertTrue((0 until his.childCount).none { his.getChildAt(it).findViewById<TextView>(R.id.message)!!.visibility == View.VISIBLE })
    }

    @Test
    fun aSavedPhraseIsAddedSentAndDeleted() {
        // Clears Luis's phrases so the added one is the only item.
        Backend.rows("phrases").removeIf { it["user_id"] == luis["user_id"] }
        pabloInTheRoom()
        val mine = chat(luis, pablo)
        await { heard.firstOrNull { it.first == "conectado" } }
        mine.binding.btnFavori.performClick()
        var sheet = await { mine.supportFragmentManager.findFragmentByTag("SendTextBottomSheetFragment") as? SendTextBottomSheetFragment }
        await { sheet.view }.findViewById<View>(R.id.btnaddtxt)!!.performClick()
        val add = ShadowDialog.getLatestDialog() as AlertDialog
        (shadowOf(add).view as EditText).setText("¿Cenamos?")
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var list = await { sheet.view?.findViewById<RecyclerView>(R.id.txtRecycler)?.takeIf { it.adapter?.itemCount == 1 } }
        row(list, 0).performClick()
        sheet.requireView().findViewById<View>(R.id.txtSendButton)!!.performClick()
        assertEquals("¿Cenamos?", await { heard.firstOrNull { it.first == "message" }?.second }.getString("message"))
        // Luis's own list holds the phrase as message type 0.
        await { mine.messages.firstOrNull { it.message == "¿Cenamos?" && it.messageType == 0 } }

        // Sending closes the sheet; reopening waits for it to detach, and the !== check keeps the
        // old fragment from being picked up again.
        await { sheet.takeIf { !it.isAdded } }
        mine.binding.btnFavori.performClick()
        sheet = await { (mine.supportFragmentManager.findFragmentByTag("SendTextBottomSheetFragment") as? SendTextBottomSheetFragment)?.takeIf { it !== sheet } }
        list = await { sheet.view?.findViewById<RecyclerView>(R.id.txtRecycler)?.takeIf { it.adapter?.itemCount == 1 } }
        // A long press asks to delete the phrase through a FlexibleAlertDialog child of the sheet.
        row(list, 0).performLongClick()
        val confirm = await { sheet.childFragmentManager.fragments.filterIsInstance<FlexibleAlertDialog>().firstOrNull { it.view != null } }
        confirm.requireView().findViewById<View>(R.id.ok_button)!!.performClick()
        await { list.adapter?.itemCount?.takeIf { it == 0 } }
        // The phrase is also gone from Backend's rows.
        assertTrue(Backend.rows("phrases").none { it["user_id"] == luis["user_id"] })
    }
}
