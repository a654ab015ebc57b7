/*
 * Shows a bottom sheet that records while the record button is held down. A press creates a
 * Recorder on a fixed cache file, restarts the chronometer and posts two RecordAction tasks, one
 * at once and one 1000 ms later. A release or cancel removes every pending task, stops and drops
 * the recorder, and then either shows the send and delete buttons when isReady is set or deletes
 * the file. Sending uploads the file by path and dismisses the sheet, and every dismiss posts
 * "textfocusable". onDestroyView also clears the handler and stops the recorder before the binding
 * is released.
 */
package com.obratia.xtudrandroid

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import com.obratia.xtudrandroid.classes.NotificationCenter
import com.obratia.xtudrandroid.classes.UploadUtility
import com.obratia.xtudrandroid.databinding.FragmentBottomVoiceRecordBinding
import com.obratia.xtudrandroid.model.Recorder

import java.io.File

import unnamed.RecordAction

/**
 * Nota de voz del chat: se graba mientras se mantiene pulsado el botón; una grabación de al menos un
 * segundo se envía (subida del audio, "receiveLastAudio") o se borra.
 */
class VoiceBottomSheetFragment : SuperBottomSheetFragment() {

    private var _binding: FragmentBottomVoiceRecordBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    lateinit var recordDuration: TextView
    @JvmField var recorder: Recorder? = null
    /** La grabación dura ya un segundo: al soltar se puede enviar. */
    @JvmField var isReady = false
    /**
     * Holds both record tasks on the main looper; removeCallbacksAndMessages(null) cancels every
     * pending one at once.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Built again on each read through requireContext, so it throws once the fragment is detached;
     * every take targets the same audio.m4a file.
     */
    private val audioFile: File get() = File(requireContext().cacheDir, "audio.m4a")

    override fun getBackgroundColor(): Int {
        return Color.parseColor("#333333")
    }

    override fun getExpandedHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun isSheetAlwaysExpanded(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentBottomVoiceRecordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels pending record tasks before the binding is cleared, so none of them runs after
        // the view is destroyed.
        handler.removeCallbacksAndMessages(null)
        recorder?.stopRecord()
        _binding = null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recordDuration = binding.chrRecordDuration
        // Starts from the idle state: chronometer at zero and only the action hint visible.
        resetUi()

        binding.btnRecord.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Cleared before a new take so the readiness of a previous take cannot carry
                    // over into this one.
                    isReady = false
                    recorder = Recorder(audioFile)
                    binding.chrRecordDuration.base = SystemClock.elapsedRealtime()
                    binding.chrRecordDuration.start()
                    binding.txtRecordInfo.visibility = View.VISIBLE
                    binding.audioActionInfo.visibility = View.GONE
                    handler.post(RecordAction(this, 2))
                    // If the button is released within the first second, this task is removed
                    // before it runs.
                    handler.postDelayed(RecordAction(this, 1), 1000)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Cancels whichever record task has not run yet, for example the one-second
                    // task after a 400 ms press.
                    handler.removeCallbacksAndMessages(null)
                    recorder?.stopRecord()
                    // Dropped so the next press builds a fresh Recorder and onDestroyView does not
                    // stop this one again.
                    recorder = null
                    binding.chrRecordDuration.stop()
                    binding.txtRecordInfo.visibility = View.GONE
                    if (isReady) {
                        binding.audioSend.visibility = View.VISIBLE
                        binding.audioDelete.visibility = View.VISIBLE
                    } else {
                        // Demasiado corta: se descarta.
                        audioFile.delete()
                        RecordAction(this, 0).run()
                    }
                }
            }
            // Consuming the DOWN is what keeps the following UP or CANCEL coming to this listener;
            // returning false would lose them.
            true
        }

        binding.audioDelete.setOnClickListener {
            // Discards the kept take and returns the sheet to idle.
            audioFile.delete()
            resetUi()
        }

        binding.audioSend.setOnClickListener {
            // Uploads the file from its path in the cache directory, then closes the sheet.
            UploadUtility(requireActivity(), Xtudr.userToken, Xtudr.userId).uploadAudio(audioFile.path)
            dismiss()
        }
    }

    /**
     * Returns the sheet to idle. It reads the binding, so it must run only while the view exists.
     */
    fun resetUi() {
        isReady = false
        binding.chrRecordDuration.stop()
        binding.chrRecordDuration.base = SystemClock.elapsedRealtime()
        binding.txtRecordInfo.visibility = View.GONE
        binding.audioSend.visibility = View.GONE
        binding.audioDelete.visibility = View.GONE
        binding.audioActionInfo.visibility = View.VISIBLE
    }

    override fun dismiss() {
        super.dismiss()
        // Runs after the sheet is dismissed. Callbacks registered under "textfocusable" run on
        // this thread before dismiss returns.
        NotificationCenter.defaultCenter().postNotification("textfocusable")
    }
}
