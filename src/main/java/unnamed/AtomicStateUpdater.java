/*
 * Implements AtomicOperations by handing each operation to one of five reflective field updaters
 * supplied at construction: state, handle and value updaters act on a StateHolder, and next and
 * thread updaters act on a StateNode. The compare-and-set methods return true once the swap
 * succeeds and false as soon as the field holds something other than the expected value. The take
 * methods swap in a SENTINEL node and return what was there. The lazy setters use lazySet, which
 * keeps the store ordered after earlier writes but may reach other threads later than a volatile
 * write.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicStateUpdater extends AtomicOperations {
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater stateUpdater;
    public final AtomicReferenceFieldUpdater handleUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;

    /**
     * Each updater must target the field its method name matches, and the casts in the take
     * methods rely on the handle and state fields holding HandleNode and StateNode values.
     */
    public AtomicStateUpdater(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater stateUpdater, AtomicReferenceFieldUpdater handleUpdater, AtomicReferenceFieldUpdater valueUpdater) {
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.stateUpdater = stateUpdater;
        this.handleUpdater = handleUpdater;
        this.valueUpdater = valueUpdater;
    }

    // Each CAS retries only while the field still holds the expected value (spurious failure).
    @Override
    public final boolean casHandle(StateHolder instance, HandleNode expected, HandleNode update) {
        AtomicReferenceFieldUpdater updater;
        do {
            updater = this.handleUpdater;
            if (updater.compareAndSet(instance, expected, update)) {
                return true;
            }
        } while (updater.get(instance) == expected);
        return false;
    }

    @Override
    public final boolean casState(StateHolder instance, StateNode expected, StateNode update) {
        AtomicReferenceFieldUpdater updater;
        do {
            updater = this.stateUpdater;
            if (updater.compareAndSet(instance, expected, update)) {
                return true;
            }
        } while (updater.get(instance) == expected);
        return false;
    }

    @Override
    public final boolean casValue(StateHolder instance, Object expected, Object update) {
        AtomicReferenceFieldUpdater updater;
        do {
            updater = this.valueUpdater;
            if (updater.compareAndSet(instance, expected, update)) {
                return true;
            }
        } while (updater.get(instance) == expected);
        return false;
    }

    @Override
    public final HandleNode takeHandle(StateHolder instance) {
        // Returns the previous handle, which is SENTINEL itself when an earlier take already
        // emptied the holder, and leaves SENTINEL behind in one atomic step.
        return (HandleNode) this.handleUpdater.getAndSet(instance, HandleNode.SENTINEL);
    }

    @Override
    public final StateNode takeState(StateHolder instance) {
        return (StateNode) this.stateUpdater.getAndSet(instance, StateNode.SENTINEL);
    }

    @Override
    public final void lazySetNext(StateNode instance, StateNode next) {
        // No compare step is made here, so any existing next link is overwritten unconditionally.
        this.nextUpdater.lazySet(instance, next);
    }

    @Override
    public final void lazySetThread(StateNode instance, Thread thread) {
        this.threadUpdater.lazySet(instance, thread);
    }
}
