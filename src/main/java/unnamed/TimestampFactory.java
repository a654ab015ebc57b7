/*
 * Builds Timestamp values holding the current system time in milliseconds.
 */
package unnamed;

public final class TimestampFactory {
	
	public static final TimestampFactory INSTANCE;
	
	static {
		INSTANCE = new TimestampFactory();
	}
	
	public static Timestamp now() {
		return new Timestamp(System.currentTimeMillis());
	}
}
