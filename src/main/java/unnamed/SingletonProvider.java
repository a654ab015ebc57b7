/*
 * Callable that returns one of four shared objects, chosen by the byte given at construction.
 * Kinds 0, 1 and 2 each map to a fixed INSTANCE, and any other value falls back to
 * SharedDefaults.defaultInstance.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class SingletonProvider implements Callable {
    public final byte kind;

    public SingletonProvider(byte kind) {
        this.kind = kind;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                return DefaultValue.INSTANCE;
            case 1:
                return SharedInstances.INSTANCE;
            case 2:
                return NullValue.INSTANCE;
            default:
                return SharedDefaults.defaultInstance;
        }
    }
}
