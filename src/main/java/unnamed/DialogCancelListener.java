/*
 * Forwards a dialog cancel to the fragment's onCancel. It passes the dialog that DialogFragment.i
 * returns, not the one given to the listener, and does nothing when i returns null.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final DialogFragment dialogFragment;

    public DialogCancelListener(DialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (DialogFragment.i(this.dialogFragment) != null) {
            this.dialogFragment.onCancel(DialogFragment.i(this.dialogFragment));
        }
    }
}
