/*
 * Lazily creates one process-wide ImageEngine in an AtomicReference. Before creation, the
 * reference may hold an EngineFactory. Factories are chosen in this order: the stored factory,
 * then the application context if it is one, then the default factory. A compare-and-set loop
 * publishes the engine, and threads that lose the race return the winner's engine.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

public abstract class SharedInstanceHolder {
    public static final AtomicReference instanceRef = new AtomicReference(null);

    public static final ImageEngine getInstance(Context context) {
        AtomicReference atomicReference = instanceRef;
        Object current = atomicReference.get();
        // Fast path: once an engine is published, no factory is consulted.
        ImageEngine engine = current instanceof ImageEngine ? (ImageEngine) current : null;
        if (engine != null) {
            return engine;
        }
        ImageEngine created = null;
        while (true) {
            Object obj = atomicReference.get();
            ImageEngine result;
            if (obj instanceof ImageEngine) {
                result = (ImageEngine) obj;
            } else {
                // The engine is built at most once per call and reused across retries. If another
                // thread publishes first, this one is discarded.
                if (created == null) {
                    Context applicationContext = context.getApplicationContext();
                    EngineFactory engineFactory = obj instanceof EngineFactory ? (EngineFactory) obj : null;
                    if (engineFactory != null) {
                        created = engineFactory.create(applicationContext);
                    } else {
                        EngineFactory appFactory = applicationContext instanceof EngineFactory ? (EngineFactory) applicationContext : null;
                        if (appFactory != null) {
                            created = appFactory.create(applicationContext);
                        } else {
                            created = DefaultEngineFactory.instance.create(applicationContext);
                        }
                    }
                }
                result = created;
            }
            // The inner loop retries while the reference still holds obj. Once it changes, the
            // outer loop re-reads it and returns a published engine if one is found.
            do {
                if (atomicReference.compareAndSet(obj, result)) {
                    return result;
                }
            } while (atomicReference.get() == obj);
        }
    }
}
