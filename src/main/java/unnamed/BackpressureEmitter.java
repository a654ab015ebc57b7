/*
 * Forwards each value downstream only while the request count read by get() is non-zero, and
 * lowers that count by one per value through RequestCounts.produced. Values arriving after the
 * resource is disposed are ignored.
 */
package unnamed;

public final class BackpressureEmitter extends BaseEmitter
{
    public final byte mode;
    
    public BackpressureEmitter(final Observer observer, final byte mode) {
        super(observer);
        this.mode = mode;
    }
    
    private final void onOverflow() {}
    
    @Override
    public final void onNext(final Object value) {
        if (this.resource.isDisposed()) {
            return;
        }
        if (this.get() != 0L) {
            super.downstream.onNext(value);
            RequestCounts.produced(this, 1L);
        }
        else {
            // With no outstanding requests, mode 0 drops the value silently; any other mode ends
            // the stream with a BackpressureException.
            switch (this.mode) {
                case 0: {
                    break;
                }
                default: {
                    this.onError(new BackpressureException("create: could not emit value due to lack of requests"));
                    break;
                }
            }
        }
    }
}
