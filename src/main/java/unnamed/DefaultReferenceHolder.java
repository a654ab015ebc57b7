/*
 * Holds one process-wide atomic reference whose starting value is AppHelper.lock.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class DefaultReferenceHolder {
    public static final AtomicReference CURRENT_CONFIG = new AtomicReference(AppHelper.lock);
}
