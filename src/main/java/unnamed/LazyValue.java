/*
 * Holds a value that is computed once from a ProviderFunction and then cached in the volatile
 * field e, which starts as the Listener3.UNINITIALIZED sentinel. A compare-and-swap through
 * UnsafeAccess at valueOffset lets several threads race to run the initializer, but only the first
 * result is published. The initializer reference is cleared after that first publish.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Field;

public final class LazyValue implements LazyService, Serializable {

    public volatile ProviderFunction initializer;

    public static final long valueOffset;

    // Looked up by name to compute valueOffset.
    public volatile Object e = Listener3.UNINITIALIZED;

    static {
        try {
            Field field = LazyValue.class.getDeclaredField("e");
            valueOffset = UnsafeAccess.UNSAFE.objectFieldOffset(field);
        } catch (Throwable thrown) {
            // A failure to find or resolve the field aborts class initialization with the original
            // throwable.
            throw rethrow(thrown);
        }
    }

    @Override
    public final Object getValue() {
        Object current = this.e;
        if (current != Listener3.UNINITIALIZED) {
            return current;
        }
        ProviderFunction init = this.initializer;
        // A null initializer, as left after a winning compare-and-swap, skips computing and
        // returns the field as it stands.
        if (init != null) {
            Object computed = init.invoke();
            do {
                // When another thread's swap already won, this one fails and the loop ends once
                // the field is no longer the sentinel. The method then returns the winner's value
                // and discards the locally computed one.
                if (UnsafeAccess.UNSAFE.compareAndSwapObject(this, LazyValue.valueOffset, Listener3.UNINITIALIZED, computed)) {
                    this.initializer = null;
                    return computed;
                }
            } while (UnsafeAccess.UNSAFE.getObjectVolatile(this, LazyValue.valueOffset) == Listener3.UNINITIALIZED);
        }
        return this.e;
    }

    @Override
    public final String toString() {
        // Reads e directly so that printing an unset instance never triggers the initializer.
        return this.e != Listener3.UNINITIALIZED ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
