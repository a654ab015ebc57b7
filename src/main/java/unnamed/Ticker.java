package unnamed;

public abstract class Ticker {

  private static final Ticker SYSTEM_TICKER = new EmptyVariant();

  /** Returns the shared system ticker. */
  public static Ticker systemTicker() {
    return SYSTEM_TICKER;
  }

  /**
   * Returns the elapsed nanoseconds since some arbitrary fixed point in time.
   */
  public long read() {
    int platformMarker = Platform.MARKER;
    // Only differences between two reads are meaningful. A single value may be negative.
    return System.nanoTime();
  }
}
