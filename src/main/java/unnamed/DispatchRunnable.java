/*
 * Defers a call to the target's handler: the code and payload are captured when the object is
 * built and passed to dispatch when it runs.
 */
package unnamed;

import java.io.Serializable;

public final class DispatchRunnable implements Runnable {
    public final Target target;
    public final byte code;
    public final Serializable payload;

    /**
     * The int code is narrowed to a byte, so only its low eight bits reach dispatch; for example,
     * 257 arrives as 1.
     */
    public DispatchRunnable(Target target, int i, Serializable serializable) {
        this.target = target;
        this.code = (byte) i;
        this.payload = serializable;
    }

    @Override
    public final void run() {
        Serializable serializable = this.payload;
        this.target.handler.dispatch(this.code, serializable);
    }
}
