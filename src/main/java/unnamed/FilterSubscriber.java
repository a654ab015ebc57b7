/*
 * Filtering stage of a reactive stream: upstream items are tested by the predicate, and only those
 * that pass reach the downstream receiver. In push mode, tryOnNext reports whether an item was
 * delivered, and onNext uses that to request one replacement item for each rejected one. With a
 * nonzero sourceMode, the downstream pulls items through poll, which drains the queue and skips
 * rejected items.
 */
package unnamed;

public final class FilterSubscriber extends BaseSubscriber implements ConditionalReceiver {
    public final FilterPredicate predicate;

    public FilterSubscriber(ItemReceiver downstream, FilterPredicate predicate) {
        super(downstream);
        this.predicate = predicate;
    }

    @Override
    public final boolean tryOnNext(Object o) {
        if (this.done) {
            return false;
        }
        int sourceMode = this.sourceMode;
        ItemReceiver downstream = this.downstream;
        // Here the item waits in the queue, so a null onNext only prompts the downstream to call
        // poll, where the filtering happens.
        if (sourceMode != 0) {
            downstream.onNext(null);
            return true;
        }
        boolean test;
        try {
            test = this.predicate.test(o);
        } catch (Throwable e) {
            ViewBase.throwIfFatal(e);
            this.upstream.cancel();
            onError(e);
            return true;
        }
        if (test) {
            downstream.onNext(o);
        }
        return test;
    }

    @Override
    public final void onNext(Object o) {
        // Requesting one more item for each rejection keeps the downstream's demand intact.
        if (!tryOnNext(o)) {
            this.upstream.request(1L);
        }
    }

    @Override
    public final Object poll() {
        OfferableQueue queue = this.queue;
        while (true) {
            Object o = queue.poll();
            if (o == null) {
                return null;
            }
            if (this.predicate.test(o)) {
                return o;
            }
            // Only in sourceMode 2 is a replacement requested from the queue for each dropped
            // item.
            if (this.sourceMode == 2) {
                queue.request(1L);
            }
        }
    }
}
