package unnamed;

/** Source of time values. */
public interface Clock2 {
    /** Gets the current time in milliseconds, derived from
     * {@link #nowNanos()}.
     */
    default long now() {
        // Integer division truncates: 1,999,999 ns gives 1 ms.
        return nowNanos() / 1_000_000L;
    }

    long nowNanos();
}
