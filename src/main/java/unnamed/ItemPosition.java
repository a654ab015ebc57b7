/*
 * Mutable holder for a start/end index pair and an x/y float offset.
 */
package unnamed;

public final class ItemPosition {
    public int endIndex;
    public float offsetX;
    public float offsetY;
    public int startIndex;
}
