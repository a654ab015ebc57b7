/*
 * Foreground text style backed by one packed color long, whose alpha, equality, hash and text form
 * all derive from that value.
 */
package unnamed;

public final class ColorTextStyle implements ForegroundStyle {
	
	public final long packedColor;
	
	public ColorTextStyle(long packedColor) {
		this.packedColor = packedColor;
		// The packed value 16 is rejected through Requirements.fail, which is called after the
		// field is already assigned.
		boolean specified = packedColor != 16;
		if (!specified) {
			Requirements.fail("ColorStyle value must be specified, use TextForegroundStyle.Unspecified instead.");
		}
	}
	
	@Override
	public float getAlpha() {
		// Alpha is not stored; it is extracted from the packed color on each call.
		return ColorValues.alpha(getColor());
	}
	
	@Override
	public long getColor() {
		return this.packedColor;
	}
	
	/**
	 * Equality holds only for another ColorTextStyle whose packed color PackedValues.equal
	 * accepts.
	 */
	public boolean equals(Object obj) {
		if (this != obj) {
			if (obj instanceof ColorTextStyle) {
				return PackedValues.equal(this.packedColor, ((ColorTextStyle) obj).packedColor);
			}
			return false;
		}
		return true;
	}
	
	@Override
	public int hashCode() {
		return Long.hashCode(this.packedColor);
	}
	
	@Override
	public String toString() {
		return "ColorStyle(value=" + ColorValues.toDisplayString(this.packedColor) + ")";
	}
}
