/*
 * Holds four vf0 values, one per corner, plus a shared h constant built with size zero.
 */
package unnamed;

public final class CornerSet {

    public static final h ZERO_SIZE = new h(0.0f);
    public final vf0 bottomLeft;
    public final vf0 bottomRight;
    public final vf0 topLeft;
    public final vf0 topRight;

    /**
     * The parameter order is top-left, bottom-left, top-right, bottom-right, not the field order.
     */
    public CornerSet(vf0 topLeft, vf0 bottomLeft, vf0 topRight, vf0 bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }

}
