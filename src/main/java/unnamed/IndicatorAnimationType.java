/*
 * Lists three indicator styles. Each holds a default dot size, a color array from IndicatorColors
 * and four small index values stored as bytes; DEFAULT uses dot size 8 and the other two use 4.
 */
package unnamed;

public enum IndicatorAnimationType {
    DEFAULT(8.0f, IndicatorColors.DEFAULT, 2, 4, 5, 3),
    SPRING(4.0f, IndicatorColors.SPRING, 1, 4, 5, 2),
    WORM(4.0f, IndicatorColors.WORM, 1, 3, 4, 2);

    public final float dotSize;
    public final int[] dotColors;
    public final byte colorAttrIndex;
    public final byte sizeAttrIndex;
    public final byte spacingAttrIndex;
    public final byte cornerRadiusAttrIndex;

    /**
     * Each index is narrowed to a byte, which holds every value these constants pass, all between
     * 1 and 5.
     */
    IndicatorAnimationType(float dotSize, int[] dotColors, int colorAttrIndex, int sizeAttrIndex, int spacingAttrIndex, int cornerRadiusAttrIndex) {
        this.dotSize = dotSize;
        this.dotColors = dotColors;
        this.colorAttrIndex = (byte) colorAttrIndex;
        this.sizeAttrIndex = (byte) sizeAttrIndex;
        this.spacingAttrIndex = (byte) spacingAttrIndex;
        this.cornerRadiusAttrIndex = (byte) cornerRadiusAttrIndex;
    }
}
