/*
 * Reference-counted handle to a shared value: several handles share one SharedReference, and each
 * handle holds one count. The second constructor, clone and cloneIfOpen each add a count. close
 * removes one count per handle, and the handle that brings the count to zero releases the value
 * through its ValueReleaser and lowers the value's entry in SharedReference.liveObjects. The
 * closed flag is guarded by the handle's own lock and the count by the SharedReference's lock.
 * finalize logs and cleans up handles that were never closed.
 */
package unnamed;

import java.io.Closeable;
import java.util.IdentityHashMap;

public final class CloseableReference implements Cloneable, Closeable {

    public static final LeakHandler leakHandler = new LeakHandler((byte) 9);
    public static final ClosingReleaser closeableReleaser = new ClosingReleaser((byte) 9);

    public boolean closed;
    public final SharedReference sharedReference;
    public final ResourceReleaser releaser;

    /**
     * Null for handles made by of; finalize passes it to the resource releaser together with the
     * shared reference.
     */
    public final Throwable stackTrace;

    public CloseableReference(Object t, ValueReleaser valueReleaser, ResourceReleaser resourceReleaser, Throwable throwable, boolean doTrackLeak) {
        this.closed = false;
        this.sharedReference = new SharedReference(t, valueReleaser, doTrackLeak);
        this.releaser = resourceReleaser;
        this.stackTrace = throwable;
    }

    public CloseableReference(SharedReference sharedReference, ResourceReleaser resourceReleaser, Throwable th) {
        this.closed = false;
        this.sharedReference = sharedReference;
        // Take one more reference on the shared value.
        synchronized (sharedReference) {
            int refCount;
            boolean valid;
            synchronized (sharedReference) {
                refCount = sharedReference.refCount;
                valid = refCount > 0;
            }
            if (!valid) {
                throw new CodedException("Null shared reference", (byte) 18, false);
            }
            sharedReference.refCount = refCount + 1;
        }
        this.releaser = resourceReleaser;
        this.stackTrace = th;
    }

    public static CloseableReference copyOrNull(CloseableReference closeableReference) {
        if (closeableReference != null) {
            return closeableReference.cloneIfOpen();
        }
        return null;
    }

    public static void closeQuietly(CloseableReference closeableReference) {
        if (closeableReference != null) {
            closeableReference.close();
        }
    }

    public static boolean isValid(CloseableReference closeableReference) {
        return closeableReference != null && closeableReference.isOpen();
    }

    public static CloseableReference ofCloseable(Closeable closeable) {
        return of(closeable, leakHandler, closeableReleaser);
    }

    public static CloseableReference of(Object t, ValueReleaser valueReleaser, ResourceReleaser releaser) {
        // A null value gives a null handle, and onAcquire is not called.
        if (t == null) {
            return null;
        }
        releaser.onAcquire();
        return new CloseableReference(t, valueReleaser, releaser, null, true);
    }

    @Override
    public final CloseableReference clone() {
        Preconditions2.checkState(isOpen());

        // The copy gets a fresh Throwable, recording the stack at this clone call, only when this
        // handle had one.
        return new CloseableReference(this.sharedReference, this.releaser, this.stackTrace != null ? new Throwable() : null);
    }

    @Override
    public final void close() {

        synchronized (this) {
            // A second close returns here, so each handle lowers the count at most once.
            if (!this.closed) {
                this.closed = true;
            } else {
                return;
            }
        }
        SharedReference sharedReference = this.sharedReference;
        int remaining;
        synchronized (sharedReference) {
            int refCount;
            boolean valid;
            synchronized (sharedReference) {
                refCount = sharedReference.refCount;
                valid = refCount > 0;
            }
            if (!valid) {
                throw new CodedException("Null shared reference", (byte) 18, false);
            }
            if (!(refCount > 0)) {
                throw new IllegalArgumentException();
            }
            remaining = --sharedReference.refCount;
        }
        // Last reference gone: release the value and drop it from the live-object counts.
        if (remaining == 0) {
            Object value;
            synchronized (sharedReference) {
                value = sharedReference.value;
                sharedReference.value = null;
            }
            if (value != null) {
                ValueReleaser valueReleaser = sharedReference.releaser;
                if (valueReleaser != null) {
                    valueReleaser.release(value);
                }
                IdentityHashMap liveObjects = SharedReference.liveObjects;
                synchronized (liveObjects) {
                    // Counts are kept per identity: at 1 the entry is removed, above 1 it is
                    // lowered, and a missing entry is only logged.
                    Integer count = (Integer) liveObjects.get(value);
                    if (count == null) {
                        LogUtil.logFormatted("SharedReference", "No entry in sLiveObjects for value of type %s", value.getClass());
                    } else if (count.intValue() == 1) {
                        liveObjects.remove(value);
                    } else {
                        liveObjects.put(value, count.intValue() - 1);
                    }
                }
            }
        }
    }

    public final CloseableReference cloneIfOpen() {
        CloseableReference copy;
        // Holding this handle's lock keeps close from starting between the open check and the
        // clone.
        synchronized (this) {
            if (!isOpen()) {
                return null;
            }
            copy = clone();
        }
        return copy;
    }

    @Override
    public final void finalize() throws Throwable {
        Object obj;

        try {
            synchronized (this) {
                if (this.closed) {
                    return;
                }
            }
            // Reached only for a handle still open, which is logged with both identity hashes and
            // the value's class before being handed to the releaser and closed.
            obj = this.sharedReference.get();
            LogUtil.logWarningTagged("DefaultCloseableReference", "Finalized without closing: %x %x (type = %s)", System.identityHashCode(this), System.identityHashCode(this.sharedReference), obj == null ? null : obj.getClass().getName());
            ResourceReleaser releaser = this.releaser;
            if (releaser != null) {
                releaser.releaseResource(this.sharedReference, this.stackTrace);
            }
            close();
        } finally {
            super.finalize();
        }
    }

    public final synchronized Object get() {
        Preconditions2.checkState(!this.closed);
        Object obj = this.sharedReference.get();
        // Throws NullPointerException when the shared value has already been cleared.
        obj.getClass();
        return obj;
    }

    public final synchronized boolean isOpen() {
        return !this.closed;
    }
}
