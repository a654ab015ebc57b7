/*
 * Binds a list of chat messages to RecyclerView rows. Each message's viewType picks one of three
 * layouts, and for own and partner rows its messageType picks the content: text or GIF (0), photo
 * (1), static map (2), or voice note (any other value). onBindViewHolder does the work. It sets
 * the visibility of six content views on every bind because holders are reused, and it wires taps
 * that open other activities or post NotificationCenter names. Long presses on own messages ask
 * for confirmation and then call delete functions on an IO coroutine. Each voice-note bind creates
 * a MediaPlayer kept in the holder and a main-looper Handler that calls updateSeekBarAndTime every
 * 100 ms while it plays; onViewRecycled and a detach listener release or pause it. The
 * contenidoseguro flag decides whether partner photos load blurred and whether photo and album
 * taps go ahead or only post "toastnsfw".
 */
package com.obratia.xtudrandroid.adapters

import android.app.AlertDialog
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import coil3.ImageLoader
import coil3.gif.AnimatedImageDecoder
import coil3.gif.GifDecoder
import coil3.load
import coil3.request.ImageRequest
import coil3.request.placeholder
import coil3.request.target

import com.google.android.gms.maps.model.LatLng
import com.obratia.xtudrandroid.AlbumActivity
import com.obratia.xtudrandroid.GifMainActivity
import com.obratia.xtudrandroid.LocationActivity
import com.obratia.xtudrandroid.Message
import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.RoundedImageView
import com.obratia.xtudrandroid.UserPicsActivity
import com.obratia.xtudrandroid.classes.ChatViewModel
import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.model.ImageUser

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * chatList is read directly by every method, so a change to it must reach the adapter through the
 * matching notify call before the next bind. mi_id is compared with each message's sender to tell
 * own photos and GIFs from others. es_pro gates the read label, and viewModel supplies the scope
 * in which photo reveals run.
 */
class ChatRoomAdapter(
    val chatList: ArrayList<Message>,
    val es_pro: Boolean,
    val mi_id: String,
    val message_dest: String,
    private val contenidoseguro: Boolean,
    val viewModel: ChatViewModel) :
    RecyclerView.Adapter<ChatRoomAdapter.ViewHolder>() {

    /**
     * These match the viewType field of Message: 0 own, 1 partner, 2 join, 3 leave.
     * onCreateViewHolder sends 2, 3 and any other value to the same notification layout, so only
     * the text set in onBindViewHolder tells them apart.
     */
    private val USER_JOIN = 2
    private val USER_LEAVE = 3
    private val CHAT_PARTNER = 1
    private var CHAT_MINE = 0

    /**
     * Holds the coordinates of the location message bound most recently, whichever row that was.
     * Each own or partner map bind overwrites it.
     */
    private var positionmap: LatLng? = null




    /** Each row layout holds only some of these views, so each is looked up on first use. */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * findViewById returns null for an id the row layout lacks, so the !! throws on the first
         * read of that property, not when the holder is built.
         */
        val userName: TextView by lazy { view.findViewById<TextView>(R.id.username)!! }
        val message: TextView by lazy { view.findViewById<TextView>(R.id.message)!! }
        val messageRespuesta: TextView by lazy { view.findViewById<TextView>(R.id.messageRep)!! }
        val text: TextView by lazy { view.findViewById<TextView>(R.id.text)!! }
        val image: RoundedImageView by lazy { view.findViewById<RoundedImageView>(R.id.imageMessage)!! }
        val gifimage: ImageView by lazy { view.findViewById<ImageView>(R.id.gifimageMessage)!! }
        val map: RoundedImageView by lazy { view.findViewById<RoundedImageView>(R.id.locimageMessage)!! }
        val time: TextView by lazy { view.findViewById<TextView>(R.id.messageTime)!! }
        val read: TextView by lazy { view.findViewById<TextView>(R.id.messageRead)!! }
        val audiocell: ConstraintLayout by lazy { view.findViewById<ConstraintLayout>(R.id.audioCell)!! }
        val btnplay: ImageButton by lazy { view.findViewById<ImageButton>(R.id.btnPlay)!! }
        val seekbar: SeekBar by lazy { view.findViewById<SeekBar>(R.id.seekBar)!! }
        val startime: TextView by lazy { view.findViewById<TextView>(R.id.txtStartTime)!! }
        /** The player of the voice note bound last; it is released when the row is recycled. */
        var mediaPlayer: MediaPlayer? = null
    }

    /**
     * Runs when the row goes to the recycled pool. Rows that never bound a voice note hold null
     * here, so nothing is released. Clearing the field leaves the holder without a player until a
     * later voice-note bind sets a new one.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        holder.mediaPlayer?.release()
        holder.mediaPlayer = null
    }

    /**
     * The layout depends only on viewType, so RecyclerView reuses a holder only for messages of
     * the same type. An own-message holder never receives a partner message.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflator = LayoutInflater.from(parent.context)
        val view: View
        view = when (viewType) {
            CHAT_MINE -> {
                inflator.inflate(R.layout.row_chat_user, parent, false)

            }
            CHAT_PARTNER -> {
                inflator.inflate(R.layout.row_chat_partner, parent, false)

            }
            else -> inflator.inflate(R.layout.chat_into_notification, parent, false)

        }
        return ViewHolder(view)
    }

    /**
     * Every message gets a row, including join and leave notices.
     */
    override fun getItemCount(): Int {
        return chatList.size
    }

    /**
     * RecyclerView passes this value to onCreateViewHolder and uses it to pick which pooled
     * holders can be reused for this position.
     */
    override fun getItemViewType(position: Int): Int {
        return chatList[position].viewType
    }

    /**
     * Reads straight from chatList, so a position outside 0 until chatList.size throws
     * IndexOutOfBoundsException.
     */
    fun getMessageAt(position: Int): Message {
        return chatList[position]
    }

    /**
     * Copies the message's fields into locals first. The click and long-press lambdas below
     * capture these values and position, so a later tap acts on the message as it was at bind
     * time. The own-photo tap is the exception: it rereads chatList at the holder's current
     * position.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val context = holder.itemView.context
        val item = chatList[position]

        val senderId = item.sender
        val receiverId = item.receiver
        val messageId = item.unique_id
        val timeSend = item.send_at
        val messageRead = item.user_read
        val messageText = item.message
        val nickname = item.nickname
        val viewType = item.viewType
        val imageHash = item.imagehash
        val messageType = item.messageType
        val latitud = item.latitude
        val longitud = item.longitude
        val audiourl = item.audiourl
        val enrespuesta = item.enrespuesta

        if (!enrespuesta.isNullOrEmpty()) {
            val textolargo = context.getString(R.string.textrsp)
        }



        // This listener is set on every bind, whatever the messageType, so a tap on the photo view
        // always goes through these three cases: own photo, reveal allowed, or the toastnsfw
        // notice.
        holder.image.setOnClickListener {

            // Posted on every photo tap, before the branch that decides what the tap does.
            NotificationCenter.defaultCenter().postNotification("ecosistema")

            /* ------------------------------------------------------------
               PASO 1: Construir UNA única imagen
               ------------------------------------------------------------ */

            if(senderId == mi_id ){
                // bindingAdapterPosition is read when the tap happens. The hash therefore comes
                // from the message now at this row, which can differ from the captured imageHash
                // if items moved after the bind.
                val imageClick = ImageUser(
                    chatList[holder.bindingAdapterPosition].imagehash,
                    true,
                    false,
                    false
                )

                /* ------------------------------------------------------------
                   PASO 2: Abrir el visor SOLO con esta imagen
                   ------------------------------------------------------------ */
                val intent = Intent(context, UserPicsActivity::class.java)
                intent.putExtra("userImages", arrayListOf(imageClick)) // SOLO UNA
                intent.putExtra("imagePosition", 0)                    // SIEMPRE LA 0
                intent.putExtra("profile_id", senderId)
                intent.putExtra("es_mi_perfil", true)

                context.startActivity(intent)
            }
            else if (contenidoseguro) {
            // The reveal runs in the view model's scope, so it is cancelled when the view model is
            // cleared, not when the row is recycled.
            viewModel.viewModelScope.launch {


                    // A new reveal starts only when there is no earlier job or the earlier one is
                    // no longer active, so repeated taps during a reveal do nothing.
                    if (secureRevealJob == null || secureRevealJob?.isActive == false) {
                        startReveal(this@ChatRoomAdapter, context, senderId, imageHash)
                    }


                }
            } else {

                // Without contenidoseguro, a tap on another user's photo only posts this notice
                // and opens nothing.
                NotificationCenter.defaultCenter().postNotification("toastnsfw")
            }
        }


        // The GIF tap passes the message text itself as the URL. es_mi_perfil is added only when
        // the sender is the current user.
        holder.gifimage.setOnClickListener {

            NotificationCenter.defaultCenter().postNotification("ecosistema")

            val intent = Intent(context, GifMainActivity::class.java)
            intent.putExtra("gifUrl", messageText)
            intent.putExtra("profile_id", senderId)
            if (senderId == mi_id) {
                intent.putExtra("es_mi_perfil", true)
            }
            context.startActivity(intent)
        }

        // These two flags guard the neighbour lookups at the end of the bind, so chatList is never
        // read past either end.
        val ultimoMensaje = position == chatList.size - 1
        val primerMensaje = position == 0


        if (viewType == CHAT_MINE) {

            // Mostrar si ya se leyó o no
            if (es_pro && messageRead) {
                // The read label needs es_pro. With it, every own message but the last shows as
                // read, and the last one only when user_read is set. Example: es_pro true and a
                // last message with user_read false shows txt_enviado. Without es_pro every row
                // shows txt_enviado.
                holder.read.setText(R.string.txt_leido)
            } else if (es_pro && !ultimoMensaje){
                holder.read.setText(R.string.txt_leido)
            }else{
                holder.read.setText(R.string.txt_enviado)
            }

            // Mensaje de texto o imagen

            when (messageType) {
                // Type 0 is plain text unless the text contains giphy.com anywhere. In that case
                // the whole text is treated as a GIF URL and loaded into gifimage.
                0 -> {
                    if (!messageText.contains("giphy.com")) {
                        /**
                         * If the messages was sent by us
                         */

                        holder.message.setText(messageText)

                        // A non-empty enrespuesta shows the quoted reply in its own view. Both
                        // branches set all six content views because a reused holder keeps the
                        // visibility its previous message left.
                        if(!enrespuesta.isNullOrEmpty()){
                            holder.messageRespuesta.text = enrespuesta

                            holder.map.visibility = View.GONE
                            holder.image.visibility = View.GONE
                            holder.gifimage.visibility = View.GONE
                            holder.message.visibility = View.VISIBLE
                            holder.audiocell.visibility = View.GONE
                            holder.messageRespuesta.visibility = View.VISIBLE

                        } else {
                            holder.map.visibility = View.GONE
                            holder.image.visibility = View.GONE
                            holder.gifimage.visibility = View.GONE
                            holder.message.visibility = View.VISIBLE
                            holder.audiocell.visibility = View.GONE
                            holder.messageRespuesta.visibility = View.GONE
                        }

                        // Only an exact match of one of these three texts makes the message open
                        // AlbumActivity. Any other text, including a partial match, falls to the
                        // else branch, which clears the listener.
                        when (messageText) {
                            "\u00c0lbum privat compartit." -> {
                                holder.message.setTextIsSelectable(false)
                                holder.message.setOnClickListener {
                                    NotificationCenter.defaultCenter().postNotification("ecosistema")
                                    val intent = Intent(context, AlbumActivity::class.java)
                                    // REORDER_TO_FRONT brings an AlbumActivity already in the task
                                    // forward instead of stacking a second one.
                                    intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                                    context.startActivity(intent)

                                }
                            }
                            "\u00c1lbum privado compartido." -> {
                                holder.message.setTextIsSelectable(false)
                                holder.message.setOnClickListener {
                                    NotificationCenter.defaultCenter().postNotification("ecosistema")
                                    val intent = Intent(context, AlbumActivity::class.java)
                                    intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                                    context.startActivity(intent)

                                }
                            }
                            "Private album shared." -> {
                                holder.message.setTextIsSelectable(false)
                                holder.message.setOnClickListener {
                                    NotificationCenter.defaultCenter().postNotification("ecosistema")
                                    val intent = Intent(context, AlbumActivity::class.java)
                                    intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                                    context.startActivity(intent)

                                }
                            }
                            // A recycled row drops the album tap of the message it showed before.
                            else -> holder.message.setOnClickListener(null)
                        }

                        // A long press asks for confirmation. OK hands sender, receiver and text
                        // to deleteChatMessage on a new IO coroutine, off the main thread. That
                        // scope is not tied to the row or the screen, so the call carries on after
                        // the list is gone. Returning true consumes the press, so no click follows
                        // it.
                        holder.message.setOnLongClickListener {
                            val builder = AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Dialog)
                            builder.setMessage(context.resources.getString(R.string.txt_delmessage))
                            builder.setPositiveButton(context.resources.getString(R.string.text_ok)) { _, _ ->
                                CoroutineScope(Dispatchers.IO).launch {
                                    deleteChatMessage(senderId, receiverId, messageText)
                                }

                            }
                            builder.setNegativeButton(context.resources.getString(R.string.text_cancel)) { dialog, _ -> dialog.cancel() }
                            builder.show()
                            true
                        }
                    } else {
                        // GIF case: only gifimage is shown.
                        holder.message.visibility = View.GONE
                        holder.map.visibility = View.GONE
                        holder.image.visibility = View.GONE
                        holder.gifimage.visibility = View.VISIBLE
                        holder.audiocell.visibility = View.GONE
                        holder.messageRespuesta.visibility = View.GONE

                        // Layout params take pixels, so the GIF box is 450 by 450 px whatever the
                        // screen density.
                        val width: Int = 450
                        val height: Int = 450

                        val params: ViewGroup.LayoutParams = holder.gifimage.layoutParams
                        params.width = width
                        params.height = height

                        // Cargar el GIF desde una URL
                        val loader = ImageLoader.Builder(context)
                            .components {
                                // AnimatedImageDecoder relies on the platform ImageDecoder from
                                // API 28. Older devices fall back to GifDecoder. A new loader is
                                // built on each GIF bind.
                                if (Build.VERSION.SDK_INT >= 28) {
                                    add(AnimatedImageDecoder.Factory())
                                } else {
                                    add(GifDecoder.Factory())
                                }
                            }
                            .build()

                        // This spinner shows until the image arrives. start() is needed for it to
                        // animate.
                        val circularProgressDrawable = CircularProgressDrawable(context)
                        circularProgressDrawable.setStrokeWidth(15f)
                        circularProgressDrawable.setCenterRadius(30f)
                        val color =
                            context.resources.getColor(R.color.colorStatusDisabled)
                        circularProgressDrawable.setColorSchemeColors(color)
                        circularProgressDrawable.start()

                        val request3 = ImageRequest.Builder(holder.gifimage.context)
                            .data(messageText)
                            .target(holder.gifimage)
                            .placeholder(circularProgressDrawable)
                            .build()

                        // enqueue returns at once; the loader decodes in the background and sets
                        // the result into gifimage when it is ready.
                        loader.enqueue(request3)
                    }
                }
                // The thumbnail URL uses imageHash in two places of its path.
                1 -> {
                    val chatPhotoUrl = "https://www.chatserver.example/images/getToken/" + imageHash + "/mini/C/" + imageHash + ".jpg"

                    holder.message.visibility = View.GONE
                    holder.image.visibility = View.VISIBLE
                    holder.gifimage.visibility = View.GONE
                    holder.map.visibility = View.GONE
                    holder.audiocell.visibility = View.GONE
                    holder.messageRespuesta.visibility = View.GONE

                    val width: Int = 450
                    val height: Int = 450

                    val params: ViewGroup.LayoutParams = holder.image.layoutParams
                    params.width = width
                    params.height = height
                    holder.image.layoutParams = params


                    val circularProgressDrawable = CircularProgressDrawable(context)
                    circularProgressDrawable.setStrokeWidth(15f)
                    circularProgressDrawable.setCenterRadius(30f)
                    val color = context.resources.getColor(R.color.colorStatusDisabled)
                    circularProgressDrawable.setColorSchemeColors(color)
                    circularProgressDrawable.start()

                    // Coil's load extension uses the shared image loader, not the GIF loader built
                    // in the text branch.
                    holder.image.load(chatPhotoUrl) {
                        placeholder(circularProgressDrawable)

                    }

                    // Own photos are deleted by sender, receiver and imageHash through
                    // deleteChatImage, after the same confirmation as text messages.
                    holder.image.setOnLongClickListener {
                        val builder = AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Dialog)
                        builder.setMessage(context.resources.getString(R.string.txt_delmessage))
                        builder.setPositiveButton(context.resources.getString(R.string.text_ok)) { _, _ ->
                            CoroutineScope(Dispatchers.IO).launch {
                                deleteChatImage(senderId, receiverId, imageHash)
                            }

                        }
                        builder.setNegativeButton(context.resources.getString(R.string.text_cancel)) { dialog, _ -> dialog.cancel() }
                        builder.show()
                        true
                    }
                }
                // Location case: only the map view is shown.
                2 -> {
                    holder.message.visibility = View.GONE
                    holder.audiocell.visibility = View.GONE
                    holder.image.visibility = View.GONE
                    holder.gifimage.visibility = View.GONE
                    holder.map.visibility = View.VISIBLE
                    holder.messageRespuesta.visibility = View.GONE
                    val currentLocation = LatLng(latitud.toDouble(), longitud.toDouble())
                    positionmap = currentLocation

                    // Crear la URL de la imagen del mapa estático con el marcador en la ubicación actual
                    val url1 = "https://maps.google.com/maps/api/staticmap?key=YOUR_GOOGLE_MAPS_API_KEY&center=$latitud,$longitud&zoom=18&size=400x400&sensor=false&markers=color:red|label:\u29bf|$latitud,$longitud"

                    // Utilizar Coil para cargar y mostrar la imagen en el ImageView
                    holder.map.load(url1)


                    // Opens LocationActivity with the coordinates as the message's strings and the
                    // sender's nickname.
                    holder.map.setOnClickListener {
                        NotificationCenter.defaultCenter().postNotification("ecosistema")
                        val intent = Intent(context, LocationActivity::class.java)
                        intent.putExtra("latitud", latitud)
                        intent.putExtra("longitud", longitud)
                        intent.putExtra("user_nickname", nickname)
                        context.startActivity(intent)
                    }

                    // Location messages are deleted by passing longitud as the third argument to
                    // deleteMessage.
                    holder.map.setOnLongClickListener {
                        val builder = AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Dialog)
                        builder.setMessage(context.resources.getString(R.string.txt_delmessage))
                        builder.setPositiveButton(context.resources.getString(R.string.text_ok)) { _, _ ->
                            CoroutineScope(Dispatchers.IO).launch {
                                deleteMessage(senderId, receiverId, longitud)
                            }

                        }
                        builder.setNegativeButton(context.resources.getString(R.string.text_cancel)) { dialog, _ -> dialog.cancel() }
                        builder.show()
                        true
                    }
                }
                else -> {
                    // Voice-note case: only the audio cell is shown.
                    holder.message.visibility = View.GONE
                    holder.audiocell.visibility = View.VISIBLE
                    holder.image.visibility = View.GONE
                    holder.gifimage.visibility = View.GONE
                    holder.map.visibility = View.GONE
                    holder.messageRespuesta.visibility = View.GONE
                    // Every voice-note bind creates a new player and makes it the holder's current
                    // one. The flags below belong to this bind and are shared only by this bind's
                    // listeners.
                    val mediaPlayer : MediaPlayer
                    var isPlaying = false
                    val mSeekbarUpdateHandler = Handler(Looper.getMainLooper())
                    var isFinished = false
                    var isReleased = false
                    var currentDuration = 0
                    var totalDuration = 0
                    // The audio file is found by audiourl plus an .m4a suffix.
                    val audioUrl = "https://www.chatserver.example/app/webroot/audio/$audiourl.m4a"
                    mediaPlayer = MediaPlayer()
                    holder.mediaPlayer = mediaPlayer

                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                    mediaPlayer.setDataSource(audioUrl)
                    // setDataSource must come first, or prepareAsync throws IllegalStateException.
                    // prepareAsync returns at once, so the bind does not wait on the network.
                    mediaPlayer.prepareAsync()
                    // Registering after prepareAsync still works: the player was created on the
                    // main thread, so its callbacks come through the main looper after this bind
                    // returns. Only after preparation does the row show the total length and the
                    // play button get its listener.
                    mediaPlayer.setOnPreparedListener {
                        updateStartTimeUI(holder, mediaPlayer.duration)
                        holder.btnplay.setOnClickListener {
                            try {
                                // The bind's own isPlaying flag picks play or pause.
                                // mediaPlayer.isPlaying is checked as well, so a player that is
                                // already running is not started twice.
                                if(!isPlaying) {

                                    if (!mediaPlayer.isPlaying) {

                                        mediaPlayer.start()
                                        isPlaying = true
                                        // The seek bar's max is set to the duration in ms on each
                                        // start. That value also picks the time format used by
                                        // updateSeekBarAndTime.
                                        totalDuration = mediaPlayer.duration
                                        currentDuration = mediaPlayer.currentPosition
                                        holder.seekbar.max = totalDuration
                                        holder.btnplay.setBackgroundResource(R.drawable.ic_audiopause)
                                        // Actualiza el progreso cada 100 ms mientras suena
                                        val updateSongTime = object : Runnable {
                                            // This runnable reposts itself only while the player
                                            // runs. Pausing or completion ends the loop after at
                                            // most one more update.
                                            override fun run() {
                                                updateSeekBarAndTime(holder, mediaPlayer.currentPosition)
                                                if (mediaPlayer.isPlaying) {
                                                    mSeekbarUpdateHandler.postDelayed(this, 100)
                                                }
                                            }
                                        }
                                        mSeekbarUpdateHandler.postDelayed(updateSongTime, 100)
                                    }
                                }else{
                                    // Pausing keeps the position, so the next tap resumes from
                                    // there.
                                    mediaPlayer.pause()
                                    isPlaying = false
                                    holder.btnplay.setBackgroundResource(R.drawable.ic_audioplay)
                                }


                            } catch (e: IllegalStateException) {
                                // start and pause throw IllegalStateException in states that
                                // forbid them, such as after the error listener has reset the
                                // player. The exception is printed and the tap changes nothing.
                                e.printStackTrace()
                            }
                        }

                    }

                    // On completion the flag and icon go back to play and the player rewinds to 0,
                    // so the next tap plays from the start.
                    mediaPlayer.setOnCompletionListener { mp ->

                        isPlaying = false
                        mediaPlayer.seekTo(0)
                        holder.btnplay.setBackgroundResource(R.drawable.ic_audioplay)
                        isFinished = true

                    }
                    // reset puts the player back in the idle state, where it has no data source
                    // and cannot play. Returning true marks the error as handled, so the
                    // completion listener is not called.
                    mediaPlayer.setOnErrorListener { mp, what, extra ->
                        mp.reset()
                        holder.btnplay.setBackgroundResource(R.drawable.ic_audioplay)
                        true
                    }


                    // When the row leaves the window, the pending progress callbacks are removed
                    // and the player is paused: the list may put the row back from its cache
                    // without a new bind. A player that a later bind replaced is released.
                    holder.itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener{
                        override fun onViewAttachedToWindow(v: View) {

                        }

                        override fun onViewDetachedFromWindow(v: View) {
                            // Detenemos el reproductor y removemos callbacks de mSeekbarUpdateHandler.
                            // A null token removes every callback and message on this handler,
                            // which is created for this row only.
                            mSeekbarUpdateHandler.removeCallbacksAndMessages(null)
                            // The holder's field no longer matches this player after a later
                            // voice-note bind or a recycle of the row. Until then the listener
                            // stays attached, so a holder bound to a voice note again carries one
                            // listener per bind until each player is replaced.
                            if (holder.mediaPlayer !== mediaPlayer) {
                                isReleased = true
                                mediaPlayer.release()
                                v.removeOnAttachStateChangeListener(this)
                            } else if (isPlaying) {
                                mediaPlayer.pause()
                                isPlaying = false
                                holder.btnplay.setBackgroundResource(R.drawable.ic_audioplay)
                            }
                        }
                    })




                }
            }

            // The read label shows only on the last of a run of own messages. Example: own, own,
            // partner hides it on the first and shows it on the second. ultimoMensaje is tested
            // first, so position + 1 is never read past the end.
            if (!ultimoMensaje && senderId == chatList[position + 1].sender) {
                holder.read.visibility = View.GONE
            }else{
                holder.read.visibility = View.VISIBLE
            }

        } else {


            // Partner rows show nickname and send time, and none of their content views gets a
            // long-press delete.
            if (viewType == CHAT_PARTNER) {

                holder.userName.text = nickname


                // send_at is shown as it comes, with no formatting here.
                holder.time.text = timeSend


                when (messageType) {
                    0 -> {
                        if (!messageText.contains("giphy.com")) {

                        if (!enrespuesta.isNullOrEmpty()){
                            holder.messageRespuesta.text = enrespuesta

                            holder.map.visibility = View.GONE
                            holder.image.visibility = View.GONE
                            holder.gifimage.visibility = View.GONE
                            holder.message.visibility = View.VISIBLE
                            holder.audiocell.visibility = View.GONE
                            holder.messageRespuesta.visibility = View.VISIBLE

                        } else {
                            holder.message.visibility = View.VISIBLE
                            holder.map.visibility = View.GONE
                            holder.image.visibility = View.GONE
                            holder.gifimage.visibility = View.GONE
                            holder.audiocell.visibility = View.GONE
                            holder.messageRespuesta.visibility = View.GONE
                        }


                            holder.message.text = messageText
                            // In partner rows an album text calls checkAlbumAccess on a new IO
                            // coroutine when contenidoseguro is set, passing the bind-time
                            // position. Without contenidoseguro it only posts toastnsfw.
                            when (messageText) {
                                "\u00c0lbum privat compartit." -> {
                                    holder.message.setTextIsSelectable(false)
                                    holder.message.setOnClickListener {
                                        if (contenidoseguro) {
                                            CoroutineScope(Dispatchers.IO).launch {
                                                checkAlbumAccess(this@ChatRoomAdapter, position,context)
                                            }
                                        } else {
                                            NotificationCenter.defaultCenter().postNotification("toastnsfw")
                                        }
                                    }
                                }
                                "\u00c1lbum privado compartido." -> {
                                    holder.message.setTextIsSelectable(false)
                                    holder.message.setOnClickListener {
                                        if (contenidoseguro) {
                                            CoroutineScope(Dispatchers.IO).launch {
                                                checkAlbumAccess(this@ChatRoomAdapter, position,context)
                                            }
                                        }else {
                                            NotificationCenter.defaultCenter().postNotification("toastnsfw")
                                        }
                                    }
                                }
                                "Private album shared." -> {
                                    holder.message.setTextIsSelectable(false)
                                    holder.message.setOnClickListener {
                                        if (contenidoseguro) {
                                            CoroutineScope(Dispatchers.IO).launch {
                                                checkAlbumAccess(this@ChatRoomAdapter, position,context)
                                            }
                                        }else {
                                            NotificationCenter.defaultCenter().postNotification("toastnsfw")
                                        }
                                    }
                                }
                                else -> holder.message.setOnClickListener(null)
                            }


                        } else {
                            // Partner GIFs load the same way as own ones: 450 px box, a loader
                            // built per bind, and a spinner placeholder.
                            holder.message.visibility = View.GONE
                            holder.map.visibility = View.GONE
                            holder.image.visibility = View.GONE
                            holder.gifimage.visibility = View.VISIBLE
                            holder.audiocell.visibility = View.GONE
                            holder.messageRespuesta.visibility = View.GONE


                            val width: Int = 450
                            val height: Int = 450

                            val params: ViewGroup.LayoutParams = holder.gifimage.layoutParams
                            params.width = width
                            params.height = height


                            // Cargar el GIF desde una URL
                            val loader = ImageLoader.Builder(context)
                                .components {
                                    if (Build.VERSION.SDK_INT >= 28) {
                                        add(AnimatedImageDecoder.Factory())
                                    } else {
                                        add(GifDecoder.Factory())
                                    }
                                }
                                .build()

                            val circularProgressDrawable =
                                CircularProgressDrawable(context)
                            circularProgressDrawable.setStrokeWidth(15f)
                            circularProgressDrawable.setCenterRadius(30f)
                            val color =
                                context.resources.getColor(R.color.colorStatusDisabled)
                            circularProgressDrawable.setColorSchemeColors(color)
                            circularProgressDrawable.start()

                            val request3 = ImageRequest.Builder(holder.gifimage.context)
                                .data(messageText)
                                .target(holder.gifimage)
                                .placeholder(circularProgressDrawable)
                                .build()

                            loader.enqueue(request3)
                        }
                    }
                    // No click listener is set here; a tap on a partner photo reaches the listener
                    // wired at the top of the bind, which reveals or posts toastnsfw.
                    1 -> {
                        // Both URLs use the same hash path. The blurred one only adds a blur=50
                        // image transform in front of images/.
                        val chatPhotoUrl  = "https://www.chatserver.example/images/getToken/" + imageHash + "/mini/C/" + imageHash + ".jpg"

                        // Sin contenido seguro se muestra la imagen difuminada
                        val chatPhotoUrlSFW = if(!contenidoseguro){
                            "https://www.chatserver.example/cdn-cgi/image/blur=50/images/getToken/" + imageHash + "/mini/C/" + imageHash + ".jpg"
                        }else{
                            chatPhotoUrl
                        }


                        holder.message.visibility = View.GONE
                        holder.map.visibility = View.GONE
                        holder.image.visibility = View.VISIBLE
                        holder.gifimage.visibility = View.GONE
                        holder.audiocell.visibility = View.GONE
                        holder.messageRespuesta.visibility = View.GONE


                        val width: Int = 450
                        val height: Int = 450

                        val params: ViewGroup.LayoutParams = holder.image.layoutParams
                        params.width = width
                        params.height = height


                        val circularProgressDrawable = CircularProgressDrawable(context)
                        circularProgressDrawable.setStrokeWidth(15f)
                        circularProgressDrawable.setCenterRadius(30f)
                        val color = context.resources.getColor(R.color.colorStatusDisabled)
                        circularProgressDrawable.setColorSchemeColors(color)
                        circularProgressDrawable.start()

                        holder.image.load(chatPhotoUrlSFW) {
                            placeholder(circularProgressDrawable)

                        }


                    }
                    // Partner locations open LocationActivity on tap but have no delete on long
                    // press.
                    2 -> {
                        holder.message.visibility = View.GONE
                        holder.map.visibility = View.VISIBLE
                        holder.image.visibility = View.GONE
                        holder.gifimage.visibility = View.GONE
                        holder.audiocell.visibility = View.GONE
                        holder.messageRespuesta.visibility = View.GONE


                        // As for own locations, a non-numeric coordinate throws here and
                        // positionmap takes the last bound location.
                        val currentLocation = LatLng(latitud.toDouble(), longitud.toDouble())
                        positionmap = currentLocation

                        val url1 = "https://maps.google.com/maps/api/staticmap?key=YOUR_GOOGLE_MAPS_API_KEY&center=$latitud,$longitud&zoom=18&size=400x400&sensor=false&markers=color:red|label:\u29bf|$latitud,$longitud"

                        holder.map.load(url1)
                        /**
                         * Open the location on click
                         */
                        holder.map.setOnClickListener {
                            NotificationCenter.defaultCenter().postNotification("ecosistema")
                            val intent = Intent(context, LocationActivity::class.java)
                            intent.putExtra("latitud", latitud)
                            intent.putExtra("longitud", longitud)
                            intent.putExtra("user_nickname", nickname)
                            context.startActivity(intent)
                        }


                    }
                    else -> {
                        holder.message.visibility = View.GONE
                        holder.map.visibility = View.GONE
                        holder.image.visibility = View.GONE
                        holder.gifimage.visibility = View.GONE
                        holder.audiocell.visibility = View.VISIBLE
                        holder.messageRespuesta.visibility = View.GONE

                        // Same player setup as for own voice notes, with its own flags and handler
                        // for each bind.
                        val mediaPlayer : MediaPlayer
                        var isPlaying = false
                        val mSeekbarUpdateHandler = Handler(Looper.getMainLooper())
                        var currentDuration = 0
                        var totalDuration = 0
                        var isFinished = false
                        var isReleased = false
                        val audioUrl = "https://www.chatserver.example/app/webroot/audio/$audiourl.m4a"
                        mediaPlayer = MediaPlayer()
                        holder.mediaPlayer = mediaPlayer

                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                        mediaPlayer.setDataSource(audioUrl)
                        mediaPlayer.prepareAsync()
                        mediaPlayer.setOnPreparedListener {
                            updateStartTimeUI(holder, mediaPlayer.duration)


                            /**
                             * Cuando pulsamos el botón reproducir comprobamos
                             * que no está reproduciéndose.
                             */
                            holder.btnplay.setOnClickListener {
                                try {
                                    if(!isPlaying) {

                                        if (!mediaPlayer.isPlaying) {

                                            mediaPlayer.start()
                                            isPlaying = true
                                            totalDuration = mediaPlayer.duration
                                            currentDuration = mediaPlayer.currentPosition
                                            holder.seekbar.max = totalDuration
                                            holder.btnplay.setBackgroundResource(R.drawable.ic_audiopause)
                                            // Actualiza el progreso cada 100 ms mientras suena
                                            val updateSongTime = object : Runnable {
                                                override fun run() {
                                                    updateSeekBarAndTime(holder, mediaPlayer.currentPosition)
                                                    if (mediaPlayer.isPlaying) {
                                                        mSeekbarUpdateHandler.postDelayed(this, 100)
                                                    }
                                                }
                                            }
                                            mSeekbarUpdateHandler.postDelayed(updateSongTime, 100)
                                        }
                                    }else{
                                        mediaPlayer.pause()
                                        isPlaying = false
                                        holder.btnplay.setBackgroundResource(R.drawable.ic_audioplay)
                                    }


                                } catch (e: IllegalStateException) {
                                    e.printStackTrace()
                                }
                            }

                        }

                        mediaPlayer.setOnCompletionListener { mp ->

                            isPlaying = false
                            mediaPlayer.seekTo(0)
                            holder.btnplay.setBackgroundResource(R.drawable.ic_audioplay)
                            isFinished = true

                        }
                        mediaPlayer.setOnErrorListener { mp, what, extra ->
                            mp.reset()
                            holder.btnplay.setBackgroundResource(R.drawable.ic_audioplay)
                            true
                        }


                        // The handler is created per bind, so clearing all of its callbacks on
                        // detach stops only this bind's progress loop.
                        holder.itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener{
                            override fun onViewAttachedToWindow(v: View) {

                            }

                            override fun onViewDetachedFromWindow(v: View) {
                                // Detenemos el reproductor y removemos callbacks de mSeekbarUpdateHandler.
                                mSeekbarUpdateHandler.removeCallbacksAndMessages(null)
                                if (holder.mediaPlayer !== mediaPlayer) {
                                    isReleased = true
                                    mediaPlayer.release()
                                    v.removeOnAttachStateChangeListener(this)
                                } else if (isPlaying) {
                                    mediaPlayer.pause()
                                    isPlaying = false
                                    holder.btnplay.setBackgroundResource(R.drawable.ic_audioplay)
                                }
                            }
                        })

                    }
                }
                // Time shows only on the last message of a run by the same sender, and the name
                // only on the first. Example: three messages in a row from one partner show the
                // name on the first and the time on the third.
                if (!ultimoMensaje && senderId == chatList[position + 1].sender) {
                    holder.time.visibility = View.GONE
                }else{
                    holder.time.visibility = View.VISIBLE
                }
                // Mostrar nombre usuario

                if (!primerMensaje && senderId == chatList[position - 1].sender) {
                    holder.userName.visibility = View.GONE
                }else{
                    holder.userName.visibility = View.VISIBLE
                }
            } else if (viewType == USER_JOIN) {
                // Join and leave rows build their text from nickname with fixed English words, not
                // from string resources.
                val join = "$nickname has entered the room"

                holder.text.text = join
            } else if (viewType == USER_LEAVE) {
                val left = "$nickname has leaved the room"

                holder.text.text = left
            }
        }
    }

    // Audio Bind

    internal fun updateSeekBarAndTime(holder: ViewHolder, currentPosition: Int) {
        // Actualizar el SeekBar con el tiempo actual
        val maxDurationMillis = holder.seekbar.max
        // The format follows the seek bar's max, which start set to the full duration, not the
        // current position. In a 90 s note, 30000 ms shows "0m 30s".
        val isShortAudio = maxDurationMillis < 60000
        if(isShortAudio){
            holder.startime?.let {
                // The seconds are total seconds minus the whole minutes in seconds, which is the
                // seconds within the current minute. Under a minute that is all of them: 45300 ms
                // gives "45s".
                it.text = String.format("%ds", TimeUnit.MILLISECONDS.toSeconds(currentPosition.toLong()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentPosition.toLong())))
            }
        }else{
            holder.startime?.let {
                it.text = String.format("%dm %ds",
                    TimeUnit.MILLISECONDS.toMinutes(currentPosition.toLong()),
                    TimeUnit.MILLISECONDS.toSeconds(currentPosition.toLong()) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentPosition.toLong()))
                )
            }
        }
        // Progress is in ms, the same unit as the max set on start.
        holder.seekbar?.progress = currentPosition


    }

    /**
     * Shows the full length once the player is prepared, using the same 60000 ms threshold: 59999
     * ms gives "59s" and 125000 ms gives "2m 5s".
     */
    internal fun updateStartTimeUI(holder: ViewHolder, totalDuration: Int) {
        val isShortAudio = totalDuration < 60000
        if(isShortAudio){
            holder.startime.text = String.format("%ds",TimeUnit.MILLISECONDS.toSeconds(totalDuration.toLong()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(totalDuration.toLong())))
        }else {
            holder.startime.text = String.format("%dm %ds",
                TimeUnit.MILLISECONDS.toMinutes(totalDuration.toLong()),
                TimeUnit.MILLISECONDS.toSeconds(totalDuration.toLong()) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(totalDuration.toLong()))
            )
        }

    }

}
