/*
 * An input attached to a Dispatcher through owner; removeFromDispatcher throws if there is none.
 * If the input is not consumed, the dispatcher first handles it with null. If it is the queue's
 * active input at index -1, the queue is reset and the pending or found item is completed, or the
 * holder's background action runs when there is none. The queue then goes IDLE and consumed is
 * cleared.
 */
package unnamed;

public abstract class ItemAwareInput {
    public boolean consumed;
    public Dispatcher owner;

    public void onDispatchChanged(final boolean enabled) {
    }

    public final void removeFromDispatcher() {
        final Dispatcher dispatcher = this.owner;
        if (dispatcher != null) {
            if (!this.consumed) {
                dispatcher.handle(this, null);
            }

            final DispatchQueue2 queue = dispatcher.queue;
            final DispatchHolder holder = dispatcher.holder;
            if (this.equals(queue.activeInput) && -1 == queue.activeIndex) {
                QueueItem item = queue.pendingItem;
                if (item == null) {
                    item = queue.findItem(-1);
                }

                // The queue slots are cleared before complete or the action runs, so code they
                // trigger sees an empty queue.
                queue.pendingItem = null;
                queue.activeIndex = 0;
                queue.activeInput = null;
                if (item == null) {
                    ((DispatcherBackground) holder.callback).action.run();
                } else {
                    item.target.complete();
                }

                queue.state.setValue(DispatchState.IDLE);
            }

            this.consumed = false;
        } else {
            StateChecks.throwIllegalState("This input is not added to any dispatcher.");
        }
    }
}
