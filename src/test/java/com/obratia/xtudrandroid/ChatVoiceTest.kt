/*
 * Runs a voice note from one seeded user's chat to another's under Robolectric. The receiver's
 * socket listens for "audio-message" while the sender holds and releases the record button in the
 * voice sheet and then sends. The event's audio name is used to download the upload and compare it
 * with the recorded bytes. The test then waits for the stored message row, opens the receiver's
 * chat and checks that playing the audio cell moves its seek bar. The start method fixes the
 * global Xtudr flags, a MIME type, the media duration and the microphone file, and stop undoes the
 * socket, the file and the observers.
 */
package com.obratia.xtudrandroid

import android.Manifest
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.webkit.MimeTypeMap
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.model.OkHolder
import io.socket.client.Socket
import java.io.File
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import microphone.Microphone
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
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
    /**
     * Holds event name and payload pairs and is handed to phone. A copy-on-write list lets await
     * read it while entries are added.
     */
    private val heard = CopyOnWriteArrayList<Pair<String, JSONObject>>()
    /**
     * These are the exact bytes of the microphone file, and the download at the end must equal
     * them.
     */
    private val voice = "voz de prueba".toByteArray()

    @Before
    fun start() {
        StandIn.start()
        sergio = Backend.userBy("user_nickname", "Sergio")!!
        marcos = Backend.userBy("user_nickname", "Marcos")!!
        room = conversation(sergio, marcos)
        Xtudr.connected = true; Xtudr.connectionState.value = true; Xtudr.allConversations = false; Xtudr.userSafe = true; Xtudr.lastAudio = ""
        // Robolectric's MimeTypeMap has no mappings until a test adds them, so m4a would otherwise
        // have no type.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("m4a", "audio/mp4")
        // Every media source reports 3000 ms of duration and no preparation delay, which gives the
        // seek bar a length to advance along.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        // A player used in a state a device refuses (released, say) fails the test rather than doing nothing.
        ShadowMediaPlayer.setCreateListener { _, player -> player.invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.ASSERT }
        // A fresh temporary file per test holds the voice bytes and is removed when the JVM exits.
        Microphone.file = File.createTempFile("voz", ".m4a").apply { writeBytes(voice); deleteOnExit() }
    }

    @After
    fun stop() {
        peer?.disconnect()
        Microphone.file = null
        NotificationCenter.defaultCenter().removeAll()
    }

    private fun chat(user: Row, other: Row) = chatRoom(user, other, room)

    /**
     * Position and times are zero, so the down and up events differ only by their action.
     */
    private fun touch(view: View, action: Int) = view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0f, 0f, 0))

    @Test
    fun aVoiceNoteArrivesInTheOtherUsersChatInItsAudioCell() {
        val socket = phone(marcos, room, heard, "audio-message")
        peer = socket
        // The receiver must be connected before the note is sent, or its event could be emitted
        // before anyone listens.
        await { socket.connected().takeIf { it } }
        val mine = chat(sergio, marcos)
        shadowOf(mine.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.RECORD_AUDIO)
        mine.binding.btnVoice.performClick()
        val sheet = await { mine.supportFragmentManager.findFragmentByTag("VOICE") as? VoiceBottomSheetFragment }
        val record = await { sheet.view }.findViewById<View>(R.id.btn_record)!!
        touch(record, MotionEvent.ACTION_DOWN)
        // This is 1.5 s of simulated main-looper time between press and release, and it is the
        // length of the hold.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        touch(record, MotionEvent.ACTION_UP)
        sheet.requireView().findViewById<View>(R.id.audio_send)!!.performClick()

        // The "audio" field is the upload's name. The download address is built from it, and the
        // file fetched there must equal voice byte for byte.
        val audio = await { heard.firstOrNull { it.first == "audio-message" }?.second }.getString("audio")
        val url = "https://www.chatserver.example/app/webroot/audio/$audio.m4a"
        assertArrayEquals(voice, OkHolder.instance.newCall(Request.Builder().url(url).build()).execute().body!!.bytes())
        await { Backend.rows("messages").firstOrNull { it["conv_id"] == room && it["audio"] == audio } }
        val his = chat(marcos, sergio)
        val list = his.binding.recyclerView
        val row = await { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<View>(R.id.audioCell)!!.visibility == View.VISIBLE } }
        // The test waits until binding has attached a click listener to the play button.
        val play = await { row.findViewById<View>(R.id.btnPlay)!!.takeIf { it.hasOnClickListeners() } }
        // The row leaves the window and comes back without a new bind, as from the list's cache: it still plays.
        list.layoutManager!!.run { removeView(row); addView(row) }
        play.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        // After 1000 ms of looper time on a 3000 ms source, a progress above zero shows that
        // playback advanced.
        assertTrue(row.findViewById<SeekBar>(R.id.seekBar)!!.progress > 0)
    }
}
