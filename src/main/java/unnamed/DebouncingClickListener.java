/*
 * Runs a wrapped action on click, but ignores any click that comes less than one second after the
 * last accepted click.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

public final class DebouncingClickListener implements View.OnClickListener {
    public final ProviderFunction action;
    public long lastClickTime;

    public DebouncingClickListener(ProviderFunction action) {
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        // Both readings use elapsed realtime since boot, so wall-clock changes do not affect the
        // one-second window.
        if (SystemClock.elapsedRealtime() - this.lastClickTime < 1000L)
            return;
        this.lastClickTime = SystemClock.elapsedRealtime();
        this.action.invoke();
    }
}
