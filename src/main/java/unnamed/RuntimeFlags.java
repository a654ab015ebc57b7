/*
 * Two process-wide atomic boolean flags, both false at start, exposed through static fields.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class RuntimeFlags {
    public static final AtomicBoolean sessionStarted = new AtomicBoolean(false);
    public static final AtomicBoolean syncInProgress = new AtomicBoolean(false);

}
