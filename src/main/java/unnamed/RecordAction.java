/*
 * Runs one of three actions on a voice recording screen, chosen by the byte given at construction,
 * so each action can be posted as a Runnable.
 */
package unnamed;

import android.widget.TextView;

import com.obratia.xtudrandroid.VoiceBottomSheetFragment;
import com.obratia.xtudrandroid.model.Recorder;

import kotlin.jvm.internal.Intrinsics;

public final class RecordAction implements Runnable {
    public final byte action;
    public final VoiceBottomSheetFragment screen;

    public RecordAction(VoiceBottomSheetFragment screen, byte b) {
        this.action = b;
        this.screen = screen;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.action;
        VoiceBottomSheetFragment fragment = this.screen;
        switch (b) {
            // Code 0 resets the UI and shows a duration of 00:01. recordDuration is a
            // late-initialised view, so running this before it is set throws.
            case 0:
                fragment.resetUi();
                TextView textView = fragment.recordDuration;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recordDuration");
                    throw null;
                }
                textView.setText("00:01");
                return;
            // Code 1 only marks the fragment as ready.
            case 1:
                fragment.isReady = true;
                return;
            // Any other code starts recording, or does nothing if no recorder is attached yet.
            default:
                Recorder recorder = fragment.recorder;
                if (recorder != null) {
                    recorder.startRecord();
                    return;
                }
                return;
        }
    }
}
