/*
 * Sets up the chat tests. conversation finds or creates the conversation row for two users in
 * Backend, empties its messages and returns its room. be writes the session globals. chatRoom
 * starts ChatRoomActivity with the extras the conversation list passes. phone connects a second
 * Socket.IO client into a room. await advances the Robolectric main looper between polls, so
 * screen work and socket callbacks posted to it can run. conversation must come first, because
 * chatRoom and phone both take the room it returns.
 */
package com.obratia.xtudrandroid

import android.content.Intent
import android.os.Looper
import io.socket.client.IO
import io.socket.client.Socket
import java.time.Duration
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.Backend
import standin.Relay
import standin.Row

/** The chat tests' stage: two stand-in users in one emptied conversation, each one's chat screen, the other's phone. */

/** The conversation of [a] and [b] on the stand-in, with no messages; its room. */
fun conversation(a: Row, b: Row): String {
    // Reuses the row ChatRoutes finds for the pair. Otherwise it adds a row visible to both, whose
    // id joins the two user ids in argument order: users 7 and 9 give "7-9".
    val conv = standin.ChatRoutes.conversation(a["user_id"] as String, b["user_id"] as String)
        ?: Backend.row("conv_id" to "${a["user_id"]}-${b["user_id"]}", "a" to a["user_id"], "b" to b["user_id"], "visible_a" to true, "visible_b" to true)
            .also { Backend.rows("conversations") += it }
    val room = conv["conv_id"] as String
    // Runs whether the row was found or just created, so every test starts from a chat with no
    // messages.
    Backend.rows("messages").removeIf { it["conv_id"] == room }
    return room
}

/** The app signed in as [user], in Madrid. */
fun be(user: Row) {
    // Writes the globals the app reads for its requests. The coordinates are the ones the location
    // test later expects back in the event.
    Xtudr.userId = user["user_id"] as String; Xtudr.userToken = user["token"] as String
    Xtudr.userNickname = user["user_nickname"] as String
    Xtudr.latitude = "40.4168"; Xtudr.longitude = "-3.7038"
}

/** [user]'s chat with [other] in [room], as the conversation list opens it. */
fun chatRoom(user: Row, other: Row, room: String): ChatRoomActivity {
    be(user)
    val intent = Intent(Xtudr.applicationContext(), ChatRoomActivity::class.java)
        .putExtra("message_nickname", other["user_nickname"] as String).putExtra("message_image_thumb", Backend.picture(other, "mini"))
        .putExtra("message_status", "Online").putExtra("conv_id", room).putExtra("message_dest", other["user_id"] as String)
    // setup() runs create, start, resume and visible, so the returned screen has already begun
    // loading and connecting.
    return Robolectric.buildActivity(ChatRoomActivity::class.java, intent).setup().get()
}

/** [user]'s phone in [room]: a second Socket.IO client that records the [events] it hears in [heard]; back once it is in the room. */
fun phone(user: Row, room: String, heard: MutableList<Pair<String, JSONObject>>, vararg events: String): Socket {
    // Only the websocket transport is allowed, so the client never falls back to HTTP
    // long-polling.
    val socket = IO.socket("https://www.social-app.example:2053", IO.Options().apply { transports = arrayOf("websocket") })
    // Each listener stores the event name with its first argument, which must be a JSONObject.
    // Socket callbacks run on the client's own threads, so callers pass a thread-safe list.
    for (event in events) socket.on(event) { a -> heard += event to (a[0] as JSONObject) }
    // Runs on every connect, reconnects included, so the client joins the room again each time.
    socket.on(Socket.EVENT_CONNECT) { socket.emit("startPrivate", JSONObject().put("room", room).put("fromId", user["user_id"])) }
    socket.connect()
    // Once the stand-in has it in the room: an app socket already connected would otherwise enter first, unheard.
    await { socket.id()?.let { id -> Relay.namespace.adapter.listClients(room).firstOrNull { it.id == id } } }
    return socket
}

/** The first non-null [get], running the main looper meanwhile; fails after 15 s. */
fun <T> await(get: () -> T?): T {
    // The deadline is wall-clock time. Each pass advances the looper by 100 ms of virtual time,
    // then sleeps 20 ms of real time so socket threads can deliver.
    val end = System.currentTimeMillis() + 15_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        get()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}
