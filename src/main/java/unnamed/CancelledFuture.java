package unnamed;

public final class CancelledFuture extends q0 {

    /*
     * Shared cancelled instance; absent when cancellation causes are generated.
     */
    public static final CancelledFuture CANCELLED = v0.GENERATE_CANCELLATION_CAUSES ? null : new CancelledFuture();

    /**
     * Every instance is cancelled from construction, with mayInterruptIfRunning false.
     */
    public CancelledFuture() {
        cancel(false);
    }
}
