/*
 * Forwards each item downstream only while predicate reports it is not open. It then uses a
 * compare-and-set loop to take one unit off the outstanding demand held in this atomic long.
 */
package unnamed;

public final class BackpressureSubscriber extends BackpressureBase {
    @Override
    public final void onNext(Object obj) {
        if (!predicate.isOpen()) {
            this.downstream.onNext(obj);
            long j;
            // consume one unit of outstanding demand, if any
            do {
                // The loop stops at zero, so demand never goes negative; a failed compare-and-set
                // re-reads the value and retries.
                j = get();
            } while (j != 0L && !compareAndSet(j, j - 1L));
        }
    }

    public BackpressureSubscriber(DownstreamSink downstreamSink) {
        super(downstreamSink);
    }
}
