// Stand-in for the device's microphone: under Robolectric the real MediaRecorder runs (ShadowMediaRecorder keeps its
// state) but records nothing, so what the microphone "hears" is the short audio file a run or a test sets in
// `Microphone.file`; when a recording stops, `capture` writes its bytes to the recorder's output file (nothing when
// none is set).
package microphone

import java.io.File

object Microphone {
    /** The sound the next recordings hold. */
    @Volatile var file: File? = null

    fun capture(output: File) {
        file?.copyTo(output, overwrite = true)
    }
}
