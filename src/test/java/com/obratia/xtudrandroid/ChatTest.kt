/*
 * Runs end-to-end chat scenarios on Robolectric against Backend and Relay. start joins the two
 * users' emptied conversation and signs in as the first user. Each test then drives
 * ChatRoomActivity or ConversacionesActivity through their views. It checks what the screens show,
 * what Backend's rows hold and what the peer socket heard. When a test opens a peer client, its
 * room events go into heard. stop disconnects that peer and clears NotificationCenter, because the
 * activities built here are never destroyed.
 */
package com.obratia.xtudrandroid

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.classes.SocketIOClient
import com.obratia.xtudrandroid.model.ImageUser
import io.socket.client.IO
import io.socket.client.Socket
import java.time.Duration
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
import standin.Relay
import standin.Row
import standin.StandIn

/**
 * J10: Luis (the app) and Pablo in one conversation through the stand-in. Pablo's side is the app again (conversation
 * list, chat) or, while Luis's chat is open, a second Socket.IO client standing for Pablo's phone.
 */
@RunWith(RobolectricTestRunner::class)
class ChatTest {

    /**
     * Set in start before every test. The users are looked up by nickname, and the !! fails the
     * setup if either is missing.
     */
    private lateinit var luis: Row
    private lateinit var pablo: Row
    private lateinit var room: String
    /**
     * Set only by tests that open a second client. It stays null otherwise, so stop skips the
     * disconnect.
     */
    private var peer: Socket? = null
    /**
     * Socket threads append to this list while await reads it on the test thread, hence
     * copy-on-write.
     */
    private val heard = CopyOnWriteArrayList<Pair<String, JSONObject>>()

    @Before
    fun start() {
        // Must run before the lookups below, which read the rows it provides.
        StandIn.start()
        luis = Backend.userBy("user_nickname", "Luis")!!
        pablo = Backend.userBy("user_nickname", "Pablo")!!
        room = conversation(luis, pablo)
        // Presets the app globals the chat and list screens read, so values left by earlier tests
        // do not carry over.
        Xtudr.connected = true; Xtudr.connectionState.value = true; Xtudr.allConversations = false; Xtudr.userSafe = true
        be(luis)
    }

    @After
    fun stop() {
        peer?.disconnect()
        // Drops every observer the screens registered. No test destroys its activities, so their
        // callbacks would otherwise survive into the next test.
        NotificationCenter.defaultCenter().removeAll()
    }

    /** Pablo's phone in the room: it hears the room's events; Luis's chat answers its arrival. */
    private fun pabloInTheRoom() {
        // The peer listens for these four room events, so a test can wait for conectado before it
        // sends anything.
        peer = phone(pablo, room, heard, "message", "loc-message", "conectado", "estoyaqui")
    }

    private fun chat(user: Row, other: Row) = chatRoom(user, other, room)

    /**
     * Reads only rows that are laid out and that have the view id visible. For example, in a list
     * where one row shows a reply label, asking for that label's id returns just that one text.
     */
    private fun rows(list: RecyclerView, id: Int) = (0 until list.childCount).mapNotNull {
        list.getChildAt(it).findViewById<TextView>(id)?.takeIf { v -> v.visibility == View.VISIBLE }?.text?.toString() }

    /**
     * Goes through the real send button, so the screen's own click handler reads the field and
     * sends.
     */
    private fun send(screen: ChatRoomActivity, text: String) {
        screen.binding.editText.setText(text)
        screen.binding.send.performClick()
    }

    @Test
    fun aTextReachesTheOtherUsersChatAndListAndIsMarkedReadWhenHeEnters() {
        // The peer joins before the chat opens, so it is already in the room when the chat
        // announces its arrival.
        pabloInTheRoom()
        val mine = chat(luis, pablo)
        await { heard.firstOrNull { it.first == "conectado" } } // Luis's chat has entered the room
        send(mine, "Hola Pablo")
        // takeIf keeps waiting while the list is still empty, then the sender's own list must hold
        // the text exactly once.
        assertEquals(listOf("Hola Pablo"), await { rows(mine.binding.recyclerView, R.id.message).takeIf { it.isNotEmpty() } })
        val live = await { heard.firstOrNull { it.first == "message" }?.second }
        // The live event must carry both the text and the sender's id, checked as one pair.
        assertEquals("Hola Pablo" to luis["user_id"], live.getString("message") to live.getString("sender"))
        // Both messageRead checks below run with proUser set. It is switched off again only at the
        // very end of the test.
        Xtudr.proUser = true
        // A fresh chat screen is built, so its read label comes from a new load rather than the
        // first screen's live state.
        assertEquals(listOf("Enviado"), await { rows(chat(luis, pablo).binding.recyclerView, R.id.messageRead).takeIf { it.isNotEmpty() } })

        // Switches the session to the receiver. Only screens built from here on are read.
        be(pablo)
        val list = Robolectric.buildActivity(ConversacionesActivity::class.java).setup().get().binding!!.recyclerConv
        // Matches the row by its name rather than its position, so other conversations in the list
        // do not disturb the lookup.
        val row = await { (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.convName)!!.text == "Luis" } }
        // Preview and unread count are checked as one pair: one message was sent and none has been
        // read yet.
        assertEquals("Hola Pablo" to "1", row.findViewById<TextView>(R.id.convPrev)!!.text.toString() to row.findViewById<TextView>(R.id.convUnread)!!.text.toString())
        val his = chat(pablo, luis)
        assertEquals(listOf("Hola Pablo"), await { rows(his.binding.recyclerView, R.id.message).takeIf { it.isNotEmpty() } })
        await { his.loadJob?.takeIf { it.isCompleted } } // entering has marked it read

        val again = chat(luis, pablo)
        // Waits for exactly Leído, so an earlier label shown before the reload does not end the
        // wait.
        assertEquals(listOf("Leído"), await { rows(again.binding.recyclerView, R.id.messageRead).takeIf { it == listOf("Leído") } })
        Xtudr.proUser = false
    }

    @Test
    fun theOpenConversationListShowsANewConversationAtItsTop() {
        SocketIOClient.desconecta() // no socket of an earlier session
        // Sets the session to the receiver and clears conversando, which may hold a value left by
        // an earlier test.
        be(pablo); Xtudr.conversando = ""
        listOf("Carlos", "Javi", "Sergio").forEach { conversation(Backend.userBy("user_nickname", it)!!, pablo) } // rows that fill the list
        // Robolectric creates no manifest provider by itself: androidx.startup's attaches the process lifecycle, so the
        // screen's start brings the app to the foreground (its socket opens) and the screen's stop sends it back.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.obratia.xtudrandroid.androidx-startup")
        val screen = Robolectric.buildActivity(ConversacionesActivity::class.java).setup()
        val list = screen.get().binding!!.recyclerConv
        // Reads a row's text by its position. It returns null while that row is not laid out,
        // which keeps await polling.
        fun text(row: Int, id: Int) = list.getChildAt(row)?.findViewById<TextView>(id)?.text?.toString()
        // try/finally makes the screen go through pause and stop even when an assertion fails.
        try {
            await { text(0, R.id.convName) }
            // Waits until the app socket has an id and Relay lists it in user:<id>, so the app is
            // ready before the push is emitted.
            val socket = await { SocketIOClient.getInstance(Xtudr.instance)?.id() }
            await { Relay.namespace.adapter.listClients("user:${pablo["user_id"]}").firstOrNull { it.id == socket } }
            val marcos = Backend.userBy("user_nickname", "Marcos")!! // a conversation that was not in the list
            val theirs = conversation(marcos, pablo)
            // The message is stored in Backend before the push is emitted, so it is already there
            // whenever the list reacts.
            Backend.rows("messages") += Backend.row("conv_id" to theirs, "id" to "c1", "from" to marcos["user_id"], "to" to pablo["user_id"],
                "message" to "Hola", "created" to System.currentTimeMillis(), "read" to false)
            // This client records no events. It only needs to be connected and in the other room
            // so that it can emit.
            peer = phone(marcos, theirs, heard)
            peer!!.emit("mkPush", JSONObject().put("room", theirs).put("toId", pablo["user_id"]).put("fromId", marcos["user_id"]))
            // Row 0 must be the new conversation showing its text. takeIf keeps waiting while
            // another conversation is still on top.
            assertEquals("Hola", await { text(0, R.id.convPrev)?.takeIf { text(0, R.id.convName) == "Marcos" } })
        } finally {
            // The screen is paused and stopped but not destroyed.
            screen.pause().stop()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the process stops 700 ms after its last screen
        }
        // CREATED here shows that the app has left the foreground after its last screen stopped.
        assertEquals(Lifecycle.State.CREATED, ProcessLifecycleOwner.get().lifecycle.currentState)
    }

    @Test
    fun typingShowsAReplyQuotesItsTextAndADeletedMessageGoesForBoth() {
        pabloInTheRoom()
        val mine = chat(luis, pablo)
        await { heard.firstOrNull { it.first == "conectado" } }
        // Waits for the chat's first load, so the incoming message arrives after the initial list
        // is in place.
        await { mine.loadJob?.takeIf { it.isCompleted } }
        // The row is added before any socket event, so any reload the chat runs on those events
        // includes it.
        Backend.rows("messages") += Backend.row("conv_id" to room, "id" to "q1", "from" to pablo["user_id"], "to" to luis["user_id"],
            "message" to "¿Quedamos?", "created" to System.currentTimeMillis(), "read" to false)
        // typing makes the header show Escribiendo… in place of the name. The waits below check
        // that stoptyping and the message bring the name back.
        peer!!.emit("typing", JSONObject().put("room", room).put("user", pablo["user_id"]))
        await { mine.binding.partnerName.text.takeIf { it == "Escribiendo…" } }
        peer!!.emit("stoptyping", JSONObject().put("room", room).put("user", pablo["user_id"]))
        peer!!.emit("send", JSONObject().put("room", room).put("message", "¿Quedamos?").put("name", "Pablo")
            .put("toId", luis["user_id"]).put("fromId", pablo["user_id"]))
        await { mine.binding.partnerName.text.takeIf { it == "Pablo" } }
        assertEquals(listOf("¿Quedamos?"), await { rows(mine.binding.recyclerView, R.id.message).takeIf { it.isNotEmpty() } })

        // single() fails unless the received message is the only one held, then marks it as the
        // message to reply to.
        mine.replyTo(mine.messages.single())
        assertEquals(View.VISIBLE, mine.binding.textViewResponder.visibility)
        send(mine, "Sí")
        // The sent row shows the quoted text behind its prefix.
        assertEquals(listOf("En respuesta a: ¿Quedamos?"), await { rows(mine.binding.recyclerView, R.id.messageRep).takeIf { it.isNotEmpty() } })
        // The socket event carries the quoted text in its reply field.
        assertEquals("¿Quedamos?", await { heard.firstOrNull { it.first == "message" }?.second }.getString("reply"))
        // The reply bar hides again once the message has gone out.
        await { mine.binding.textViewResponder.takeIf { it.visibility == View.GONE } }
        // Waits until Backend has stored the reply, so the delete that follows has a row to
        // remove.
        await { Backend.rows("messages").firstOrNull { it["conv_id"] == room && it["message"] == "Sí" } }

        val list = mine.binding.recyclerView
        // Finds the sender's own cell by its text. A long click on it opens the delete
        // confirmation.
        val own = await { (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.message)!! }.firstOrNull { it.text == "Sí" } }
        own.performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After confirming, only the received message is left on this screen.
        await { rows(list, R.id.message).takeIf { it == listOf("¿Quedamos?") } }
        // Backend no longer holds Sí either, so the delete went further than the local list.
        assertTrue(standin.ChatRoutes.between(pablo["user_id"] as String, luis["user_id"] as String).none { it["message"] == "Sí" })
    }

    @Test
    fun aLocationArrivesInTheOtherUsersChatInItsMapCell() {
        pabloInTheRoom()
        val mine = chat(luis, pablo)
        await { heard.firstOrNull { it.first == "conectado" } }
        // Opens the send-location sheet. The sheet is found by its tag once its fragment
        // transaction has run.
        mine.binding.btnLocation.performClick()
        val sheet = await { mine.supportFragmentManager.findFragmentByTag("SendLocationBottomSheetFragment") as? SendLocationBottomSheetFragment }
        // Waits for the sheet's view to exist before clicking send.
        await { sheet.view }.findViewById<View>(R.id.locSendButton)!!.performClick()
        val live = await { heard.firstOrNull { it.first == "loc-message" }?.second }
        // The coordinates sent are the session's own, set by be.
        assertEquals("40.4168" to "-3.7038", live.getString("latitude") to live.getString("longitude"))
        await { Backend.rows("messages").firstOrNull { it["conv_id"] == room && it["latitude"] != null } } // the hook call stores it after the socket event

        // The receiver's screen loads from Backend. The map cell is the one whose locimageMessage
        // is visible.
        val his = chat(pablo, luis)
        val map = await { (0 until his.binding.recyclerView.childCount).map { his.binding.recyclerView.getChildAt(it).findViewById<View>(R.id.locimageMessage)!! }
            .firstOrNull { it.visibility == View.VISIBLE } }
        map.performClick()
        // Takes the intent the click started, without actually launching the screen.
        val open = shadowOf(his).nextStartedActivity
        assertEquals(LocationActivity::class.java.name, open.component?.className)
        // The location screen gets the stored coordinates and the sender's nickname.
        assertEquals(listOf("40.4168", "-3.7038", "Luis"), listOf("latitud", "longitud", "user_nickname").map { open.getStringExtra(it) })
    }

    @Test
    fun theDocumentsSheetListsThePicturesExchanged() {
        // Adds two picture messages, one in each direction. Their created times are 1 ms apart, so
        // their order is fixed, and each hash doubles as the row id.
        listOf(luis to "fotoA", pablo to "fotoB").forEachIndexed { i, (from, hash) -> Backend.rows("messages") += Backend.row("conv_id" to room,
            "id" to hash, "from" to from["user_id"], "to" to (if (from === luis) pablo else luis)["user_id"], "message" to "<img>",
            "imagehash" to hash, "created" to System.currentTimeMillis() + i, "read" to true) }
        val mine = chat(luis, pablo)
        // More options opens a dialog, and its pictures button shows the documents sheet.
        mine.binding.profileMoreOptions.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.imageneschatButton)!!.performClick()
        val sheet = await { mine.supportFragmentManager.findFragmentByTag("DocumentosBottomSheetFragment") as? DocumentosBottomSheetFragment }
        // Waits until the sheet's grid holds both pictures.
        val grid = await { sheet.view?.findViewById<RecyclerView>(R.id.documentsRecycler)?.takeIf { it.adapter?.itemCount == 2 } }
        val adapter = grid.adapter!!
        // Builds and binds the holder for position 1 directly instead of waiting for layout, then
        // clicks it.
        adapter.createViewHolder(grid, 0).also { adapter.bindViewHolder(it, 1) }.itemView.performClick()
        val open = await { shadowOf(mine).nextStartedActivity }
        assertEquals(UserPicsActivity::class.java.name, open.component?.className)
        // The default of -1 makes a missing extra fail the check.
        assertEquals(1, open.getIntExtra("imagePosition", -1))
    }

    @Test
    fun aReceivedPictureShowsInItsCellAndOpensInTheViewer() {
        pabloInTheRoom()
        val mine = chat(luis, pablo)
        await { heard.firstOrNull { it.first == "conectado" } }
        // Same wait as in the earlier test: the first load finishes before the picture arrives.
        await { mine.loadJob?.takeIf { it.isCompleted } }
        Backend.rows("messages") += Backend.row("conv_id" to room, "id" to "fotoP", "from" to pablo["user_id"], "to" to luis["user_id"],
            "message" to "<img>", "imagehash" to "fotoP", "created" to System.currentTimeMillis(), "read" to false)
        // send-img carries the hash of the row stored just above.
        peer!!.emit("send-img", JSONObject().put("room", room).put("message", "<img>").put("name", "Pablo")
            .put("toId", luis["user_id"]).put("fromId", pablo["user_id"]).put("imagehash", "fotoP"))
        val list = mine.binding.recyclerView
        val cell = await { (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(R.id.imageMessage)!! }.firstOrNull { it.visibility == View.VISIBLE } }
        cell.performClick()
        val open = await { shadowOf(mine).nextStartedActivity }
        assertEquals(UserPicsActivity::class.java.name, open.component?.className)
        // The viewer must get a list holding only this picture, identified by its hash.
        assertEquals(listOf("fotoP"), (open.getSerializableExtra("userImages") as List<*>).map { (it as ImageUser).user_image })
    }
}
