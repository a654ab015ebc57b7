package unnamed;

public final class GeoBoundsValidator {

	/**
	 * Validates bounds. Latitudes and longitudes must not be NaN, longitudes
	 * must not be infinite, latitudes must lie between -90 and 90, and
	 * latNorth >= latSouth, lonEast >= lonWest. Only the first failed check
	 * is reported.
	 */
	public static void validateBounds(double latNorth, double lonEast,
									  double latSouth, double lonWest) {
		if (Double.isNaN(latNorth) || Double.isNaN(latSouth)) {
			ArgumentErrors.fail("latitude must not be NaN");
			return;
		}
		if (Double.isNaN(lonEast) || Double.isNaN(lonWest)) {
			ArgumentErrors.fail("longitude must not be NaN");
			return;
		}
		// Infinite latitudes are caught by the range check below.
		if (Double.isInfinite(lonEast) || Double.isInfinite(lonWest)) {
			ArgumentErrors.fail("longitude must not be infinite");
			return;
		}
		// Both ends are inclusive, so ±90 is accepted.
		if (!(latNorth <= 90 && latNorth >= -90 && latSouth <= 90 && latSouth >= -90)) {
			ArgumentErrors.fail("latitude must be between -90 and 90");
			return;
		}
		if (latNorth < latSouth) {
			ArgumentErrors.fail("latNorth cannot be less than latSouth");
			return;
		}
		// A box crossing ±180 cannot be given with east below west.
		if (lonEast < lonWest) {
			ArgumentErrors.fail("lonEast cannot be less than lonWest");
		}
	}

	/**
	 * Converts a tile row at the given zoom level to the latitude of the
	 * tile's northern edge.
	 */
	public static double tileToLatitude(int zoom, int tileY) {
		// Example: zoom 1 with tileY 1 gives n = 0, i.e. the equator. tileY 0 gives n = π, so
		// atan(sinh π) ≈ 85.0511°.
		double n = Math.PI - (2.0D * Math.PI * tileY) / Math.pow(2.0D, zoom);
		return Math.toDegrees(Math.atan(0.5 * (Math.exp(n) - Math.exp(-n))));
	}

}
