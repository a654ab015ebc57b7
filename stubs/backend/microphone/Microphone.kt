// Stand-in for the device's microphone: under Robolectric the real MediaRecorder runs (ShadowMediaRecorder keeps its
// state) but records nothing, so what the microphone "hears" is the short audio file a run or a test sets in
// `Microphone.file`; this shadow (robolectric.properties) writes its bytes to the recorder's output file when a
// recording stops (nothing when none is set).
package microphone

import android.media.MediaRecorder
import java.io.File
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaRecorder

@Implements(MediaRecorder::class)
class Microphone : ShadowMediaRecorder() {

    @Implementation
    override fun stop() {
        super.stop()
        file?.copyTo(File(outputPath), overwrite = true)
    }

    companion object {
        /** The sound the next recordings hold. */
        @Volatile var file: File? = null
    }
}
