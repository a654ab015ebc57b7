/*
 * Packed text size value. The low 32 bits hold float bits, and bits 32 to 39 pick a unit from a
 * three-entry table: unspecified, sp or em. toString uses the unit to format the value.
 */
package unnamed;

public final class TextUnit {
	
	public final static UnitType[] unitConverters;
	
	static {
		// The entry at index n holds n shifted left by 32, so index 1 holds 4294967296, the sp
		// unit, and index 2 holds the em unit.
		unitConverters = new UnitType[] { new UnitType(0L), new UnitType(4294967296L), new UnitType(8589934592L) };
	}
	
	public final long rawValue;
	
	public TextUnit(long rawValue) {
		this.rawValue = rawValue;
	}
	
	public boolean equals(Object object) {
		if (object instanceof TextUnit) {
			return rawEquals(this.rawValue, ((TextUnit) object).rawValue);
		}
		return false;
	}
	
	public int hashCode() {
		return Long.hashCode(this.rawValue);
	}
	
	public String toString() {
		return rawToString(this.rawValue);
	}
	
	public static final boolean rawEquals(long a, long b) {
		return a == b;
	}
	
	public static final long getConverter(long raw) {
		// Example: raw 0x141800000 gives index 1, the sp entry. An index above 2 throws
		// ArrayIndexOutOfBoundsException.
		int converterIndex = (int) ((raw & 0x000000ff00000000L) >>> 32);
		return unitConverters[converterIndex].type;
	}
	
	public static final float getFloatValue(long raw) {
		// The same raw value yields 16.0, so toString prints 16.0.sp.
		return Float.intBitsToFloat((int) (raw & 0xFFFFFFFFL));
	}
	
	public static String rawToString(long raw) {
		long converter = getConverter(raw);
		if (UnitType.sameType(converter, 0L)) {
			return "Unspecified";
		}
		if (UnitType.sameType(converter, 4294967296L)) {
			return getFloatValue(raw) + ".sp";
		}
		if (UnitType.sameType(converter, 8589934592L)) {
			return getFloatValue(raw) + ".em";
		}
		return "Invalid";
	}
}
