/*
 * Stateless GravityStrategy singleton built with code 10. Every instance of the class compares
 * equal to every other and hashes to one constant.
 */
package unnamed;

public final class LeftGravityStrategy extends GravityStrategy {

	/**
	 * Shared instance created once when the class loads.
	 */
	public final static LeftGravityStrategy INSTANCE;
	
	static {
		INSTANCE = new LeftGravityStrategy((byte) 10);
	}

	public LeftGravityStrategy(byte b) {
		super(b);
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof LeftGravityStrategy)) {
			return false;
		}

		return true;
	}

	public int hashCode() {
		return -989439;
	}

	public String toString() {
		return "LeftGravityHelper";
	}
}
