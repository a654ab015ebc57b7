/*
 * Pairs an ApplicationExitInfo with a reason code narrowed to a byte, so values outside -128 to
 * 127 wrap.
 */
package unnamed;

import android.app.ApplicationExitInfo;

public final class ExitInfoWrapper {
    public final byte reason;
    public final ApplicationExitInfo exitInfo;

    public ExitInfoWrapper(int reason, ApplicationExitInfo exitInfo) {
        this.reason = (byte) reason;
        this.exitInfo = exitInfo;
    }
}
