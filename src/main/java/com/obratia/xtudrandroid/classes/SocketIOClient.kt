/*
 * Keeps one shared Socket.IO connection for the signed-in user and turns its server events into
 * sounds, vibration and NotificationCenter posts. getInstance builds the socket on first use, and
 * each connect logs in with Xtudr.userId and re-registers the handlers. A pushmsg for a
 * conversation the user does not have open starts an HTTP fetch on an IO coroutine. That fetch
 * copies the newest conversation's fields into Xtudr globals and then posts toastSocket on the
 * main thread. desconecta closes the socket and clears mSocket, so the next getInstance builds a
 * fresh one.
 */
package com.obratia.xtudrandroid.classes

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.Xtudr
import com.obratia.xtudrandroid.model.ConversationUser
import com.obratia.xtudrandroid.model.GsonHolder
import com.obratia.xtudrandroid.model.OkHolder

import io.socket.client.IO
import io.socket.client.Socket

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request

import org.json.JSONObject

object SocketIOClient {

    /**
     * Null until getInstance runs initSocket, and null again after desconecta; getInstance uses
     * that null check to decide whether to build a socket.
     */
    private var mSocket: Socket? = null
    private val gson = GsonHolder.instance
    private val client = OkHolder.instance
    private val notiCenter = NotificationCenter.defaultCenter()
    /**
     * Holds the latest player so the next playSound can release it before creating a new one.
     */
    internal var mediaPlayer: MediaPlayer? = null

    private fun initSocket(context: Context) {
        val options = IO.Options().apply {
            reconnection = true
            secure = true
            reconnectionAttempts = 10
            reconnectionDelay = 5
            // Only the websocket transport is listed, so the client has no polling fallback.
            transports = arrayOf("websocket")
        }

        mSocket = IO.socket("https://www.social-app.example:2053", options)
        // Runs on every connect, automatic reconnects included, so the offs come first; without
        // them each reconnect would add another handler and one event would fire several times.
        mSocket!!.on(Socket.EVENT_CONNECT) {
            mSocket?.off("pushmsg")
            mSocket?.off("lepongo")
            mSocket?.off("bloq_user")

            // Sent on every connect, so the server gets the current user id again after each
            // reconnect.
            mSocket?.emit("login", JSONObject().apply {
                put("userID", Xtudr.userId)
            })
            mSocket?.on("pushmsg") { args -> handlePushMsg(context, args) }
            // bloq_user is removed above with the others, so each reconnect keeps one listener.
            mSocket?.on("bloq_user") { args -> handleBloqUser(args) }
            mSocket?.on("lepongo") { handleLepongo(context) }
        }

        mSocket!!.connect()
    }

    private fun handlePushMsg(context: Context, args: Array<out Any?>) {
        // Expects the first argument to be a JSONObject with a from key; anything else throws
        // inside the listener.
        val json = args[0] as JSONObject
        val from = json.getString("from")

        // Sound, vibration and the fetch happen only when the sender's conversation is not the one
        // open; postNotifications below runs either way.
        if (Xtudr.conversando != from) {
            notiCenter.postNotification("scrollConv")
            if (Xtudr.soundEnabled) playSound(context, R.raw.message)
            if (Xtudr.vibrationEnabled) vibrate(context)
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val url = "https://www.social-app.example/conversaciones/app_push/$from".toHttpUrlOrNull()?.newBuilder()
                        ?.addQueryParameter("int_1", Xtudr.userId)?.build()
                    if (url != null) {
                        val request = Request.Builder().url(url).build()
                        val response = client.newCall(request).execute()
                        val responseData = response.body.string()
                        if (responseData.isNotEmpty()) {
                            // Only the first element is used. A body of [] parses to an empty
                            // list, so cuUser[0] throws, and the catch prints it.
                            val cuUser = gson.fromJson(responseData, Array<ConversationUser>::class.java).toList()
                            Xtudr.titleSocket = cuUser[0].message_nickname
                            Xtudr.messageSocket = cuUser[0].ultimo_texto
                            Xtudr.imageSocket = cuUser[0].message_image_thumb
                            Xtudr.conversationSocket = cuUser[0].conv_id
                            Xtudr.statusSocket = cuUser[0].message_status
                            Xtudr.profileSocket = cuUser[0].message_dest

                            // Posted after all six fields are set, so observers of toastSocket
                            // read the new values.
                            withContext(Dispatchers.Main) { notiCenter.postNotification("toastSocket") }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        postNotifications()
    }

    private fun handleBloqUser(args: Array<out Any?>) {
        val json = args[0] as JSONObject
        val from = json.getString("emisor")

        // A block from someone whose chat is not open refreshes the lists; a block from the open
        // chat posts bloqueado instead.
        if (Xtudr.conversando != from) {
            notiCenter.postNotification("loadConversaciones")
            notiCenter.postNotification("loadGrid")
        } else {
            notiCenter.postNotification("bloqueado")
        }
    }

    private fun handleLepongo(context: Context) {
        if (Xtudr.soundEnabled) playSound(context, R.raw.message)
        if (Xtudr.vibrationEnabled) vibrate(context)
        postNotificationsPon()
        notiCenter.postNotification("toastMePones")
    }

    private fun playSound(context: Context, soundResource: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            mediaPlayer?.release()
            // The listeners are set after prepareAsync; start runs once preparation finishes, and
            // release runs when playback completes.
            mediaPlayer = MediaPlayer().apply {
                setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
                // Builds the resource URI from the package name and the raw resource id.
                setDataSource(context, Uri.parse("android.resource://com.obratia.xtudrandroid/$soundResource"))
                prepareAsync()
                setOnPreparedListener { start() }
                setOnCompletionListener { release() }
            }
        }
    }

    private fun vibrate(context: Context) {
        // Returns without vibrating if the service is not a Vibrator.
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        // From Q onward it uses a 200 ms one-shot at default amplitude; older versions use the
        // plain duration overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            vibrator.vibrate(VibrationEffect.createOneShot(200L, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(200L)
        }
    }

    private fun postNotifications() {
        notiCenter.postNotification("actmessage")
        notiCenter.postNotification("matchmessage")
        notiCenter.postNotification("favmessage")
        notiCenter.postNotification("gridmessage")
        notiCenter.postNotification("accmessage")
    }
    private fun postNotificationsPon() {
        notiCenter.postNotification("favNewMePones")
        notiCenter.postNotification("acctap")
        notiCenter.postNotification("gridNewMePones")
        notiCenter.postNotification("convNewMePones")
        notiCenter.postNotification("matchNewMePones")
    }

    /**
     * Nulling mSocket lets the next getInstance call build and connect a new socket.
     */
    fun desconecta() {
        mSocket?.off("pushmsg")
        mSocket?.off("lepongo")
        mSocket?.disconnect()
        mSocket?.close()
        mSocket = null
    }

    fun getInstance(context: Context): Socket? {
        // Returns the new socket right after connect() is called; the connection itself completes
        // later.
        return mSocket ?: run {
            initSocket(context)
            mSocket
        }
    }
}
