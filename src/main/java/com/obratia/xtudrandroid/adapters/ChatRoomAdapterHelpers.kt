/*
 * Provides two helpers for ChatRoomAdapter. One reveals a received photo by launching openUserPics
 * as a job in the view model's scope and keeps that job in a top-level variable. The other handles
 * a prepared audio player by recording and showing its duration.
 */
package com.obratia.xtudrandroid.adapters

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** El revelado en curso de una foto recibida; el adaptador no empieza otro mientras siga activo. */
var secureRevealJob: Job? = null

/** Revela una foto recibida: abre el visor con las fotos de la conversación en esa foto. */
fun startReveal(adapter: ChatRoomAdapter, context: Context, userId: String, imgToken: String) {
    // The job belongs to viewModelScope, so it is cancelled along with the view model; the
    // variable holds only the latest job.
    secureRevealJob = adapter.viewModel.viewModelScope.launch { openUserPics(adapter, context, userId, imgToken) }
}

/** Audio preparado: guarda su duración y la muestra, salvo si el reproductor ya se liberó. */
fun handlePrepared(
    player: MediaPlayer,
    adapter: ChatRoomAdapter,
    holder: ChatRoomAdapter.ViewHolder,
    isMediaPlayerReleased: Ref.BooleanRef,
    lastPosition: Ref.IntRef,
    songDuration: Ref.IntRef,
    handler: Handler,
    mediaPlayer: MediaPlayer?
) {
    // A player released before preparation finished must not push its duration into the row.
    if (isMediaPlayerReleased.element) return
    // Duration in milliseconds, as MediaPlayer reports it.
    songDuration.element = player.duration
    adapter.updateStartTimeUI(holder, player.duration)
}
