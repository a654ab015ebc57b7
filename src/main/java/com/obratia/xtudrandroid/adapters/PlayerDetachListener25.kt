/*
 * Releases a chat row's MediaPlayer once when the view detaches from the window, marking the
 * shared BooleanRef so other holders of it skip the release.
 */
package com.obratia.xtudrandroid.adapters

import android.media.MediaPlayer
import android.os.Handler
import android.view.View
import kotlin.jvm.internal.Ref

class PlayerDetachListener25 (
    private val isMediaPlayerReleased: Ref.BooleanRef,
    private val mediaPlayer: MediaPlayer,
    private val handler: Handler
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        // Do Nothing
    }

    override fun onViewDetachedFromWindow(v: View) {
        // Stopping only while playing and releasing only when unflagged avoids calls on a released
        // player.
        if (!isMediaPlayerReleased.element) {
            if (mediaPlayer.isPlaying) {
                mediaPlayer.stop()
            }
            mediaPlayer.release()
            isMediaPlayerReleased.element = true
        }
        // Always clears the handler so queued updater runnables do not fire after release.
        handler.removeCallbacksAndMessages(null)
    }
}
