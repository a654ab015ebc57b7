/*
 * Runs one Fragment lifecycle callback later as a Runnable, with the byte chosen at construction
 * selecting which callback fires.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentLifecycleRunnable implements Runnable {
    public final byte kind;
    public final Fragment mFragment;

    public FragmentLifecycleRunnable(Fragment fragment, byte b) {
        this.kind = b;
        this.mFragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.mFragment.onPause();
                return;
            case 1:
                this.mFragment.onDestroy();
                return;
            case 2:
                this.mFragment.onDetach();
                return;
            case 3:
                this.mFragment.onResume();
                return;
            case 4:
                this.mFragment.onDestroyView();
                return;
            case 5:
                this.mFragment.onStop();
                return;
            // Any kind outside 0 to 5, negative values included, falls through to onStart.
            default:
                this.mFragment.onStart();
                return;
        }
    }
}
