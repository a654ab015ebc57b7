/*
 * Atomic integer that is also an OfferableQueue but rejects every offer() with
 * UnsupportedOperationException. Being abstract, it leaves the rest to subclasses.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class OfferlessCounter extends AtomicInteger implements OfferableQueue {
    @Override
    public final boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
