/*
 * Polls a MediaPlayer every 100 ms while it plays, sending its position to the adapter to update
 * one holder's seek bar and time.
 */
package com.obratia.xtudrandroid.adapters

import android.media.MediaPlayer
import android.os.Handler

class SongTimeUpdater12(
    private val mediaPlayer: MediaPlayer,
    private val adapter: ChatRoomAdapter,
    private val holder: ChatRoomAdapter.ViewHolder,
    private val handler: Handler
) : Runnable {
    override fun run() {
        // When playback stops it stops reposting, so it must be posted again to resume.
        if (mediaPlayer.isPlaying) {
            val currentPosition = mediaPlayer.currentPosition
            adapter.updateSeekBarAndTime(holder, currentPosition)
            handler.postDelayed(this, 100)
        }
    }
}
