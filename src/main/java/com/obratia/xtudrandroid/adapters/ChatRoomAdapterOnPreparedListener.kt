/*
 * Hands MediaPlayer's prepared callback to the top-level handlePrepared, passing along the player,
 * adapter, view holder, handler and the shared Ref boxes for release state, last position and
 * duration.
 */
package com.obratia.xtudrandroid.adapters

import android.media.MediaPlayer
import android.os.Handler
import kotlin.jvm.internal.Ref

class ChatRoomAdapterOnPreparedListener(
    private val player: MediaPlayer,
    private val adapter: ChatRoomAdapter,
    private val holder: ChatRoomAdapter.ViewHolder,
    private val isMediaPlayerReleased: Ref.BooleanRef,
    private val lastPosition: Ref.IntRef,
    private val songDuration: Ref.IntRef,
    private val handler: Handler
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mediaPlayer: MediaPlayer?) {
        // Both the player given at construction and the callback's nullable argument are forwarded
        // unchanged.
        handlePrepared(
            player, adapter, holder, isMediaPlayerReleased, lastPosition, songDuration, handler, mediaPlayer
        )
    }
}
