/*
 * Timeout whose enter and leave calls must be paired, with all state changes made under one static
 * lock. enter does nothing when there is no duration and no deadline. Otherwise it marks the
 * instance as state 1 and schedules it. leave always resets the state to 0, removes a state-1
 * instance from the shared queue, and returns true only when the state was 2.
 */
package unnamed;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class ScopedLatch extends Timeout {
    public static ScopedLatch cachedInstance;
    public static final AlertDialogBuilder queue;
    public static final ReentrantLock lock;
    public static final Condition lockCondition;
    /**
     * 60000 fits in a char, whose maximum is 65535.
     */
    public static final char timeoutMillis = 60000;
    /**
     * 60,000,000,000 ns is the same 60 seconds as timeoutMillis.
     */
    public static final long timeoutNanos = 60000000000L;
    public byte state = 0;
    public long accumulatedNanos = 0;
    public int index = -1;

    static {
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder((byte) 10, false);
        // The shared queue's backing array starts with 8 slots.
        alertDialogBuilder.items = new ScopedLatch[8];
        queue = alertDialogBuilder;
        lock = new ReentrantLock();
        lockCondition = lock.newCondition();
    }

    public final void enter() {
        long durationNanos = this.durationNanos;
        boolean hasDeadline = this.hasDeadline;
        if (durationNanos == 0L && !hasDeadline) {
            return;
        }
        lock.lock();
        try {
            if (this.state != 0) {
                // Entering twice without a leave in between throws here.
                throw new IllegalStateException("Unbalanced enter/exit");
            }
            this.state = (byte) 1;
            CursorUtils.schedule(this);
        } finally {
            lock.unlock();
        }
    }

    public final boolean leave() {
        lock.lock();
        try {
            byte b = this.state;
            this.state = (byte) 0;
            if (b == 1) {
                queue.remove(this);
            } else if (b == 2) {
                return true;
            }
            return false;
        } finally {
            lock.unlock();
        }
    }

    public void onReset() {
    }
}
