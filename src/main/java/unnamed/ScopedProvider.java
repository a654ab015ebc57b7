/*
 * Wraps a provider so that its first result is computed once and returned on every later call,
 * using double-checked locking on volatile fields.
 */
package unnamed;

public final class ScopedProvider implements r53 {
    public static final Object UNINITIALIZED = new Object();
    public volatile r53 delegate;
    public volatile Object instance;

    /**
     * Wrapping an existing ScopedProvider returns it unchanged, so no result is cached twice.
     */
    public static r53 of(r53 delegate) {
        if (!(delegate instanceof ScopedProvider)) {
            ScopedProvider scoped = new ScopedProvider();
            scoped.instance = UNINITIALIZED;
            scoped.delegate = delegate;
            return scoped;
        }
        return delegate;
    }

    @Override
    public final Object get() {
        // Fast path: once instance is set, calls return without taking the lock.
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    Object currentInstance = instance;
                    // A nested get on this provider during delegate.get would already have stored
                    // a result, and a different result here throws.
                    if (currentInstance != UNINITIALIZED && currentInstance != result) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning different results: "
                                        + currentInstance
                                        + " & "
                                        + result
                                        + ". This is likely due to a circular dependency.");
                    }
                    instance = result;
                    // Dropping the delegate lets it be collected; later calls never reach it
                    // because instance is no longer UNINITIALIZED.
                    delegate = null;
                }
            }
        }
        return result;
    }
}
