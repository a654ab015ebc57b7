/*
 * A value type describing a feature in a window by its bounds, type and state. The bounds are
 * checked when the object is built, and two features are equal when all three fields match.
 * isSeparating derives a flag from the type and state alone.
 */
package unnamed;

public final class FoldingFeature {
    public final WindowBounds bounds;
    public final FoldingFeatureType type;
    public final SessionMode state;

    /**
     * Rejects bounds whose width and height are both zero, so a zero-width strip is accepted. Also
     * rejects bounds whose left and top are both nonzero: left 0 with top 40 passes, but left 10
     * with top 40 fails.
     */
    public FoldingFeature(WindowBounds windowsBounds, FoldingFeatureType type, SessionMode state) {
        this.bounds = windowsBounds;
        this.type = type;
        this.state = state;
        if (windowsBounds.width() == 0 && windowsBounds.height() == 0) {
            Preconditions.illegalArgument("Bounds must be non zero");
            throw null;
        }
        if (windowsBounds.left != 0 && windowsBounds.top != 0) {
            Preconditions.illegalArgument("Bounding rectangle must start at the top or left window edge for folding features");
            throw null;
        }
    }

    public final boolean isSeparating() {
        // A hinge always separates. A fold separates only while half opened.
        return this.type == FoldingFeatureType.HINGE || (this.type == FoldingFeatureType.FOLD && this.state == SessionMode.HALF_OPENED);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        Class<?> otherClass = obj != null ? obj.getClass() : null;
        // A null argument or an object of any other class compares unequal. Bounds use their own
        // equals, while type and state are compared by identity.
        if (FoldingFeature.class.equals(otherClass) && this.bounds.equals(((FoldingFeature) obj).bounds) && ((FoldingFeature) obj).type == this.type && ((FoldingFeature) obj).state == this.state) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computes ((bounds*31)+type)*31+state over the same three fields that equals compares, so
        // equal features hash equally.
        return this.state.hashCode() + ((this.type.hashCode() + (this.bounds.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return FoldingFeature.class.getSimpleName() + " { " + this.bounds + ", type=" + this.type + ", state=" + this.state + " }";
    }
}
