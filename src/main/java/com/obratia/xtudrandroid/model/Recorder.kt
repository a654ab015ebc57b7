/*
 * Records the microphone into the given file as AAC in an MPEG-4 container. startRecord builds and
 * starts a recorder, and stopRecord stops it, releases it and forgets it.
 */
package com.obratia.xtudrandroid.model

import android.media.MediaRecorder
import java.io.File

/**
 * Graba del micrófono una nota de voz en AAC (.m4a) en el fichero dado.
 */
class Recorder(val file: File) {

    private var mediaRecorder: MediaRecorder? = null

    fun startRecord() {
        // MediaRecorder needs this order: source, format, encoder and file, then prepare before
        // start.
        mediaRecorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOutputFile(file.path)
            prepare()
            start()
        }
    }

    fun stopRecord() {
        mediaRecorder?.run {
            // Sin datos todavía (una pulsación muy corta) stop() lanza RuntimeException: el fichero no vale.
            try {
                stop()
            } catch (e: RuntimeException) {
                file.delete()
            }
            release()
        }
        // Cleared so that a second stopRecord does nothing.
        mediaRecorder = null
    }
}
