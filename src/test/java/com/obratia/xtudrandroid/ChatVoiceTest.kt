package com.obratia.xtudrandroid

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.webkit.MimeTypeMap
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.model.OkHolder
import io.socket.client.IO
import io.socket.client.Socket
import java.io.File
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import microphone.Microphone
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import standin.Backend
import standin.Row
import standin.StandIn

/**
 * J13: Sergio records a voice note in his chat with Marcos (the microphone stand-in "hears" a short file); Marcos's
 * phone in the room hears it, and Marcos's chat shows it in its audio cell, whose address serves the uploaded bytes.
 */
@RunWith(RobolectricTestRunner::class)
class ChatVoiceTest {

    private lateinit var sergio: Row
    private lateinit var marcos: Row
    private lateinit var room: String
    private var peer: Socket? = null
    private val heard = CopyOnWriteArrayList<Pair<String, JSONObject>>()
    private val voice = "voz de prueba".toByteArray()

    @Before
    fun start() {
        StandIn.start()
        sergio = Backend.userBy("user_nickname", "Sergio")!!
        marcos = Backend.userBy("user_nickname", "Marcos")!!
        val conv = standin.ChatRoutes.conversation(sergio["user_id"] as String, marcos["user_id"] as String)
            ?: Backend.row("conv_id" to "sergio-marcos", "a" to sergio["user_id"], "b" to marcos["user_id"], "visible_a" to true, "visible_b" to true)
                .also { Backend.rows("conversations") += it }
        room = conv["conv_id"] as String
        Backend.rows("messages").removeIf { it["conv_id"] == room }
        Xtudr.connected = true; Xtudr.connectionState.value = true; Xtudr.allConversations = false; Xtudr.userSafe = true; Xtudr.lastAudio = ""
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("m4a", "audio/mp4")
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        Microphone.file = File.createTempFile("voz", ".m4a").apply { writeBytes(voice); deleteOnExit() }
    }

    @After
    fun stop() {
        peer?.disconnect()
        Microphone.file = null
        NotificationCenter.defaultCenter().removeAll()
    }

    private fun <T> await(get: () -> T?): T {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            get()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun chat(user: Row, other: Row): ChatRoomActivity {
        Xtudr.userId = user["user_id"] as String; Xtudr.userToken = user["token"] as String
        Xtudr.userNickname = user["user_nickname"] as String
        val intent = Intent(Xtudr.applicationContext(), ChatRoomActivity::class.java)
            .putExtra("message_nickname", other["user_nickname"] as String).putExtra("message_image_thumb", "")
            .putExtra("message_status", "Online").putExtra("conv_id", room).putExtra("message_dest", other["user_id"] as String)
        return Robolectric.buildActivity(ChatRoomActivity::class.java, intent).setup().get()
    }

    private fun touch(view: View, action: Int) = view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0f, 0f, 0))

    @Test
    fun aVoiceNoteArrivesInTheOtherUsersChatInItsAudioCell() {
        val socket = IO.socket("https://www.social-app.example:2053", IO.Options().apply { transports = arrayOf("websocket") })
        socket.on("audio-message") { a -> heard += "audio-message" to (a[0] as JSONObject) }
        socket.on(Socket.EVENT_CONNECT) { socket.emit("startPrivate", JSONObject().put("room", room).put("fromId", marcos["user_id"])) }
        peer = socket.connect()
        await { socket.connected().takeIf { it } }
        val mine = chat(sergio, marcos)
        shadowOf(mine.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.RECORD_AUDIO)
        mine.binding.btnVoice.performClick()
        val sheet = await { mine.supportFragmentManager.findFragmentByTag("VOICE") as? VoiceBottomSheetFragment }
        val record = await { sheet.view }.findViewById<View>(R.id.btn_record)!!
        touch(record, MotionEvent.ACTION_DOWN)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        touch(record, MotionEvent.ACTION_UP)
        sheet.requireView().findViewById<View>(R.id.audio_send)!!.performClick()

        val audio = await { heard.firstOrNull { it.first == "audio-message" }?.second }.getString("audio")
        val url = "https://www.chatserver.example/app/webroot/audio/$audio.m4a"
        assertArrayEquals(voice, OkHolder.instance.newCall(Request.Builder().url(url).build()).execute().body!!.bytes())
        await { Backend.rows("messages").firstOrNull { it["conv_id"] == room && it["audio"] == audio } }
        val his = chat(marcos, sergio)
        await { (0 until his.binding.recyclerView.childCount).map { his.binding.recyclerView.getChildAt(it).findViewById<View>(R.id.audioCell)!! }
            .firstOrNull { it.visibility == View.VISIBLE } }
    }
}
