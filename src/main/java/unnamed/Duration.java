/*
 * Packs a time span into one long whose magnitude is rawValue >> 1. Nanosecond values cover about
 * ±146 years, and larger spans switch to whole milliseconds. Addition keeps a nanosecond result
 * whenever it fits; otherwise it truncates or clamps to milliseconds, and two millisecond
 * constants stand for the infinities. Conversion, formatting and comparison all decode the same
 * low bit first.
 */
package unnamed;

// The lowest bit of a raw value selects its unit: 0 = nanoseconds, 1 = milliseconds.
public final class Duration implements Comparable {
    /**
     * Example encodings: raw 3 is one millisecond, and raw 2000 is 1,000 nanoseconds.
     */
    public final long rawValue;
    public static final CompanionHolder COMPANION = new CompanionHolder((byte) 11);
    /**
     * The infinities are the millisecond magnitudes plus and minus 2^62 - 1, the largest magnitude
     * the encoding holds.
     */
    public static final long POSITIVE_INFINITY = DurationMath.durationOfMillis((1L << 62) - 1);
    public static final long NEGATIVE_INFINITY = DurationMath.durationOfMillis(-((1L << 62) - 1));
    /**
     * plusRaw treats an addMillis result equal to this number as a sum of opposite infinities and
     * throws.
     */
    public static final long UNDEFINED_SUM = 9223372036854759646L;

    /**
     * When the units match, the magnitudes are added directly. When they differ, the millisecond
     * magnitude and then the nanosecond magnitude go to addComponents.
     */
    public static final long plusRaw(long value, long other) {
        int unitBit = (int) value & 0x1;
        if (unitBit == ((int) other & 0x1)) {
            long thisPart = value >> 1;
            long otherPart = other >> 1;
            if (unitBit == 0) {
                long sum = thisPart + otherPart;
                // The bound is 2^62 - 1 rounded down to whole milliseconds. For example, 3e18 ns
                // plus 3e18 ns goes past it and becomes 6e12 ms, with the sub-millisecond digits
                // dropped.
                if ((-4611686018426999999L <= sum) && (sum < 4611686018427000000L)) {
                    int assertionsFlag = DurationChecks.enabled;
                    return sum << 1;
                }
                return DurationMath.durationOfMillis(sum / 1000000L);
            }
            long millis = DurationMath.addMillis(thisPart, otherPart);
            if (millis != 9223372036854759646L) {
                long maxMillis = 4611686018427387903L;
                // A result of exactly plus or minus 2^62 - 1 is an infinity and is passed to
                // durationOfMillis as it is.
                if ((millis != maxMillis) && (millis != -maxMillis)) {
                    // Totals that are small enough go back to nanoseconds; for example, a 3 ms
                    // total is stored as 3,000,000 ns, which is raw 6,000,000. Larger totals are
                    // clamped and stay in milliseconds.
                    if ((-4611686018426L <= millis) && (millis < 4611686018427L)) {
                        int assertionsFlag = DurationChecks.enabled;
                        return millis * 1000000L << 1;
                    }
                    return DurationMath.durationOfMillis(RangeUtils.coerceIn(millis, -maxMillis, maxMillis));
                }
                return DurationMath.durationOfMillis(millis);
            }
            Errors.throwIllegalArgument("Summing infinite durations of different signs yields an undefined result.");
            return 0L;
        }
        // The operand whose low bit is 1 is the millisecond one, and it goes first.
        if (unitBit == 1)
            return addComponents(value >> 1, other >> 1);
        return addComponents(other >> 1, value >> 1);
    }

    /**
     * Moves the whole milliseconds out of nanos and adds them. The sub-millisecond rest is kept
     * only when the total fits in nanoseconds. For example, 5 ms with 2,500,000 ns gives 7 ms plus
     * 500,000 ns, stored as 7,500,000 ns.
     */
    public static final long addComponents(long millis, long nanos) {
        long nanosAsMillis = nanos / 1000000L;
        long totalMillis = DurationMath.addMillis(millis, nanosAsMillis);
        if ((-4611686018426L <= totalMillis) && (totalMillis < 4611686018427L)) {
            int assertionsFlag = DurationChecks.enabled;
            return totalMillis * 1000000L + (nanos - 1000000L * nanosAsMillis) << 1;
        }
        return DurationMath.durationOfMillis(totalMillis);
    }

    public static final long toLongMillis(long value) {
        long result;
        if ((((int) value & 0x1) == 1) && (!isInfinite(value))) {
            result = value >> 1;
        } else
            result = convertTo(value, TimeScale.MILLISECONDS);
        return result;
    }

    /**
     * Infinities map to the Long extremes. Other values convert from their own unit; for example,
     * raw 3,001 is 1,500 ms and gives 1 in SECONDS.
     */
    public static final long convertTo(long value, TimeScale unit) {
        if (value == POSITIVE_INFINITY)
            return Long.MAX_VALUE;
        if (value == NEGATIVE_INFINITY)
            return Long.MIN_VALUE;
        long magnitude = value >> 1;
        TimeScale sourceUnit = ((int) value & 0x1) == 0 ? TimeScale.NANOSECONDS : TimeScale.MILLISECONDS;
        return unit.timeUnit.convert(magnitude, sourceUnit.timeUnit);
    }

    /**
     * A zero hour or minute is still printed when units on both sides of it are shown, so 1d 2h
     * 5.5s prints as '1d 2h 0m 5.5s'. A value under one second with no larger unit switches to ms,
     * us or ns.
     */
    public static String formatDuration(long value) {
        if (value == 0L)
            return "0s";
        if (value == POSITIVE_INFINITY)
            return "Infinity";
        if (value == NEGATIVE_INFINITY)
            return "-Infinity";
        int components = 0;
        boolean negative = value < 0L;
        StringBuilder builder = new StringBuilder();
        if (negative)
            builder.append('-');
        if (value < 0L) {
            // Negates the magnitude but keeps the unit bit, so all the code below works on a
            // non-negative value.
            value = ((0x1 & (int) value) + (-(value >> 1) << 1));
            int assertionsFlag = DurationChecks.enabled;
        }
        long days = convertTo(value, TimeScale.DAYS);
        int hours = isInfinite(value) ? 0 : (int) (convertTo(value, TimeScale.HOURS) % 24L);
        int minutes = isInfinite(value) ? 0 : (int) (convertTo(value, TimeScale.MINUTES) % 60L);
        int seconds = isInfinite(value) ? 0 : (int) (convertTo(value, TimeScale.SECONDS) % 60L);
        int nanos = nanosFraction(value);
        boolean hasDays = days != 0L;
        boolean hasHours = hours != 0;
        boolean hasMinutes = minutes != 0;
        boolean hasSeconds = seconds != 0 || nanos != 0;
        if (hasDays) {
            builder.append(days);
            builder.append('d');
            components = 1;
        }
        if (hasHours || (hasDays && (hasMinutes || hasSeconds))) {
            if (components > 0)
                builder.append(' ');
            builder.append(hours);
            builder.append('h');
            components++;
        }
        if (hasMinutes || (hasSeconds && (hasHours || hasDays))) {
            if (components > 0)
                builder.append(' ');
            builder.append(minutes);
            builder.append('m');
            components++;
        }
        if (hasSeconds) {
            if (components > 0)
                builder.append(' ');
            if (seconds == 0 && !hasDays && !hasHours && !hasMinutes) {
                // For example, 1,500,000 ns on its own prints as '1.5ms'.
                if (nanos >= 1000000) {
                    appendFractional(builder, nanos / 1000000, nanos % 1000000, 6, "ms", false);
                } else if (nanos >= 1000) {
                    appendFractional(builder, nanos / 1000, nanos % 1000, 3, "us", false);
                } else {
                    builder.append(nanos);
                    builder.append("ns");
                }
            } else {
                appendFractional(builder, seconds, nanos, 9, "s", false);
            }
            components++;
        }
        // Negative values with more than one part wrap the parts after the sign; for example,
        // minus 90 minutes prints '-(1h 30m)'.
        if (negative && components > 1)
            builder.insert(1, '(').append(')');
        return builder.toString();
    }

    public static final boolean isInfinite(long value) {
        return (value == POSITIVE_INFINITY) || (value == NEGATIVE_INFINITY);
    }

    /**
     * For millisecond values only the last three millisecond digits count: 1,234 ms gives
     * 234,000,000 ns.
     */
    public static final int nanosFraction(long value) {
        if (isInfinite(value))
            return 0;
        long magnitude = value >> 1;
        return (int) (((int) value & 0x1) == 1 ? magnitude % 1000L * 1000000L : magnitude % 1000000000L);
    }

    /**
     * Pads the fraction to scale digits and drops trailing zeros. One or two digits print as they
     * are, so 120,000,000 at scale 9 shows '12', while 123,400,000 shows '123400'.
     */
    public static final void appendFractional(StringBuilder builder, int whole, int fraction, int scale, String unit, boolean groupByThree) {
        builder.append(whole);
        if (fraction != 0) {
            builder.append('.');
            String padded = StringPadding.padStart(scale, String.valueOf(fraction));
            int lastNonZero = -1;
            for (int index = padded.length() - 1; index >= 0; index--) {
                if (padded.charAt(index) != '0') {
                    lastNonZero = index;
                    break;
                }
            }
            int digits = lastNonZero + 1;
            if (!groupByThree && digits < 3) {
                builder.append(padded, 0, digits);
            } else {
                // Round the shown digits up to a multiple of three.
                builder.append(padded, 0, (lastNonZero + 3) / 3 * 3);
            }
        }
        builder.append(unit);
    }

    /**
     * If the signs differ or the units match, the raw values are compared directly. With the same
     * sign and mixed units, the millisecond value ranks as larger in magnitude, so it is greater
     * when positive and smaller when negative.
     */
    public static int compareRaw(long value, long other) {
        long bits = value ^ other;
        int result;
        if ((bits < 0) || (((int) bits & 0x1) == 0))
            result = ObjectChecks.compare(value, other);
        else {
            result = ((int) value & 0x1) - ((int) other & 0x1);
            if (value < 0) {
                result = -result;
            }
        }
        return result;
    }

    @Override
    public final int compareTo(Object other) {
        long otherValue = ((Duration) other).rawValue;
        return compareRaw(this.rawValue, otherValue);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Duration))
            return false;
        long otherValue = ((Duration) obj).rawValue;
        return this.rawValue == otherValue;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.rawValue);
    }

    @Override
    public final String toString() {
        String str = formatDuration(this.rawValue);
        return str;
    }

    public Duration(long rawValue) {
        this.rawValue = rawValue;
    }
}
