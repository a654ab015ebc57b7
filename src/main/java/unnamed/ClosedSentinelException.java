package unnamed;

/**
 * A {@link Throwable} that skips capturing a stack trace.
 */
public final class ClosedSentinelException extends Throwable {
    public final byte kind;

    public ClosedSentinelException(String message, byte kind) {
        super(message);
        this.kind = kind;
    }

    /**
     * Returns without capturing a stack trace, which keeps construction cheap enough for a shared
     * sentinel.
     */
    @Override
    public final Throwable fillInStackTrace() {
        byte kind = this.kind;
        return this;
    }
}
