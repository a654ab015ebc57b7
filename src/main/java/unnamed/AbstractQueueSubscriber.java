/*
 * Queue-backed subscriber that subclasses finish by supplying prepare, drain, fail and emit.
 * onSubscribe accepts only a valid upstream, tries fusion, picks a queue and calls prepare. Only
 * after that does it request the prefetch amount. onNext and onComplete feed that queue or the
 * done flag and then hand control to drain, so drain is the one place where buffered items are
 * consumed. The queue, upstream and mode fields are written during onSubscribe and read by drain
 * later.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractQueueSubscriber extends AtomicInteger implements Observer, UpstreamSubscription {

    public final ResultSubscriber actual;
    public final byte prefetch;
    public final int limit;
    public final InnerObserver inner;

    public final ErrorCollector errors;

    public SimpleQueue queue;

    public volatile boolean cancelled;

    public UpstreamSubscription upstream;

    public volatile boolean done;

    public volatile boolean hasRequested;

    public int sourceMode;

    public int fusionMode;

    public AbstractQueueSubscriber(ResultSubscriber actual) {
        this.actual = actual;
        this.prefetch = 2;
        this.limit = 2;
        this.inner = new InnerObserver(this);
        this.errors = new ErrorCollector();
    }

    public abstract void drain();

    @Override
    public final void onSubscribe(UpstreamSubscription s) {
        if (SubscriptionChecks.validate(this.upstream, s)) {
            this.upstream  = s;
            if (s instanceof FuseableSubscription) {
                FuseableQueue qs = (FuseableSubscription)s;

                // Mode 1 means every item is already in the fused queue, so done is set, drain
                // runs at once and nothing is requested. Mode 2 means upstream fills the queue
                // itself, so items are still requested. Any other answer falls through to a
                // private bounded queue.
                int mode = qs.requestFusion(3);
                if (mode == 1) {
                    this.fusionMode = mode;
                    this.queue = qs;
                    this.done = true;
                    this.prepare();
                    this.drain();
                    return;
                }

                if (mode == 2) {
                    this.fusionMode = mode;
                    this.queue = qs;
                    this.prepare();
                    s.request(this.prefetch);
                    return;
                }
            }

            // Sized to the prefetch of 2, the same count requested, so offer fails only if
            // upstream sends more than it was asked for.
            this.queue = new BoundedQueue(this.prefetch);
            this.prepare();
            s.request(this.prefetch);
        }
    }

    public abstract void prepare();

    public abstract void fail(Throwable error);

    public abstract void emit(Object value);

    @Override
    public final void onNext(Object object) {
        // In mode 2 the queue is the upstream itself, so the signal only triggers drain and the
        // object is not offered again.
        if (this.fusionMode == 2 || this.queue.offer(object)) {
            this.drain();
        } else {
            // Upstream is cancelled before the error is reported, so no further items arrive after
            // the overflow.
            this.upstream.cancel();
            this.onError(new IllegalStateException("Queue full?!"));
        }
    }

    @Override
    public final void onComplete() {
        // Set before drain so that the drain pass can see completion once the queue is empty.
        this.done = true;
        this.drain();
    }

}
