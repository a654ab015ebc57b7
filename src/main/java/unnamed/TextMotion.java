/*
 * Value type that pairs an integer mode with an animated flag. It has two shared instances:
 * STATIC, with mode 2 and not animated, and ANIMATED, with mode 1 and animated. Equality and
 * hashing use both fields, so any instance built with matching values equals a constant. toString
 * names the matching constant or returns Invalid.
 */
package unnamed;

public final class TextMotion {
    public static final TextMotion STATIC;
    public static final TextMotion ANIMATED;

    public final int mode;
    public final boolean animated;

    public TextMotion(int mode, boolean animated) {
        this.mode = mode;
        this.animated = animated;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextMotion)) {
            return false;
        }
        TextMotion that = (TextMotion) other;
        return this.mode != that.mode ? false : this.animated == that.animated;
    }

    @Override
    public final int hashCode() {
        // ANIMATED hashes to 1231 + 31 = 1262, and STATIC hashes to 1237 + 62 = 1299.
        return Boolean.hashCode(this.animated) + (Integer.hashCode(this.mode) * 31);
    }

    @Override
    public final String toString() {
        return this.equals(STATIC) ? "TextMotion.Static" : (this.equals(ANIMATED) ? "TextMotion.Animated" : "Invalid");
    }

    static {
        STATIC = new TextMotion(2, false);
        ANIMATED = new TextMotion(1, true);
    }
}
