/*
 * Fills a Matrix that places a child of childWidth by childHeight inside rect, in one of nine
 * placement styles chosen by the scaleType byte. The shared static instances cover all nine
 * styles. Each branch sets a scale from the supplied per-axis factors, then post-translates by an
 * offset. Offsets are rounded by adding 0.5 and casting to int, which rounds half up for
 * non-negative values. The focus coordinates are read only by the default branch.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;

public final class ImageScaleType extends ViewFinder {
    public static final ImageScaleType center = new ImageScaleType((byte) 0);
    public static final ImageScaleType centerCrop = new ImageScaleType((byte) 1);
    public static final ImageScaleType centerInside = new ImageScaleType((byte) 2);
    public static final ImageScaleType fitBottomStart = new ImageScaleType((byte) 3);
    public static final ImageScaleType fitCenter = new ImageScaleType((byte) 4);
    public static final ImageScaleType fitEnd = new ImageScaleType((byte) 5);
    public static final ImageScaleType fitStart = new ImageScaleType((byte) 6);
    public static final ImageScaleType fitXy = new ImageScaleType((byte) 7);
    public static final ImageScaleType focusCrop = new ImageScaleType((byte) 8);
    public final byte scaleType;

    public ImageScaleType(byte scaleType) {
        this.scaleType = scaleType;
    }

    @Override // unnamed.ViewFinder
    public final void computeMatrix(Matrix matrix, Rect rect, int childWidth, int childHeight, float focusX, float focusY, float scaleX, float scaleY) {
        float scaleAndOffset;
        float scaleAndOffset2;
        switch (this.scaleType) {
            case 0:
                // No scaling, only centring. With a rect 100 wide at left 0 and a child 60 wide, x
                // = (int)(20 + 0.5) = 20.
                matrix.setTranslate((int) ((((rect.width() - childWidth) * 0.5f) + rect.left) + 0.5f), (int) ((((rect.height() - childHeight) * 0.5f) + rect.top) + 0.5f));
                return;
            case 1:
                // The larger factor is used on both axes, and the overflowing axis is centred.
                // With scaleX 2, scaleY 3, rect width 100 and child width 50, the scaled width is
                // 150 and the x offset is -25 plus rect.left.
                if (scaleY > scaleX) {
                    float width = (rect.width() - (childWidth * scaleY)) * 0.5f;
                    scaleX = scaleY;
                    scaleAndOffset2 = rect.left + width;
                    scaleAndOffset = rect.top;
                } else {
                    scaleAndOffset2 = rect.left;
                    scaleAndOffset = ((rect.height() - (childHeight * scaleX)) * 0.5f) + rect.top;
                }
                matrix.setScale(scaleX, scaleX);
                matrix.postTranslate((int) (scaleAndOffset2 + 0.5f), (int) (scaleAndOffset + 0.5f));
                return;
            case 2:
                // The smaller factor, capped at 1, so the child can shrink but never grows,
                // centred on both axes.
                float min = Math.min(Math.min(scaleX, scaleY), 1.0f);
                float width2 = ((rect.width() - (childWidth * min)) * 0.5f) + rect.left;
                float height = ((rect.height() - (childHeight * min)) * 0.5f) + rect.top;
                matrix.setScale(min, min);
                matrix.postTranslate((int) (width2 + 0.5f), (int) (height + 0.5f));
                return;
            case 3:
                // The smaller factor, aligned to the left and bottom edges.
                float min2 = Math.min(scaleX, scaleY);
                float left = rect.left;
                float height2 = (rect.height() - (childHeight * min2)) + rect.top;
                matrix.setScale(min2, min2);
                matrix.postTranslate((int) (left + 0.5f), (int) (height2 + 0.5f));
                return;
            case 4:
                // The smaller factor, centred on both axes.
                float min3 = Math.min(scaleX, scaleY);
                float width3 = ((rect.width() - (childWidth * min3)) * 0.5f) + rect.left;
                float height3 = ((rect.height() - (childHeight * min3)) * 0.5f) + rect.top;
                matrix.setScale(min3, min3);
                matrix.postTranslate((int) (width3 + 0.5f), (int) (height3 + 0.5f));
                return;
            case 5:
                // The smaller factor, aligned to the right and bottom edges.
                float min4 = Math.min(scaleX, scaleY);
                float width4 = (rect.width() - (childWidth * min4)) + rect.left;
                float height4 = (rect.height() - (childHeight * min4)) + rect.top;
                matrix.setScale(min4, min4);
                matrix.postTranslate((int) (width4 + 0.5f), (int) (height4 + 0.5f));
                return;
            case 6:
                // The smaller factor, aligned to the top-left corner.
                float min5 = Math.min(scaleX, scaleY);
                float left2 = rect.left;
                float top2 = rect.top;
                matrix.setScale(min5, min5);
                matrix.postTranslate((int) (left2 + 0.5f), (int) (top2 + 0.5f));
                return;
            case 7:
                float left3 = rect.left;
                float top3 = rect.top;
                // The only branch that scales the two axes differently.
                matrix.setScale(scaleX, scaleY);
                matrix.postTranslate((int) (left3 + 0.5f), (int) (top3 + 0.5f));
                return;
            default:
                // Crop around the focus point, keeping the child inside the bounds.
                if (scaleY > scaleX) {
                    float halfWidth = rect.width() * 0.5f;
                    float scaledWidth = childWidth * scaleY;
                    // The offset centres the focus point, then is clamped between rect.width -
                    // scaledWidth and 0 so no empty space shows. With width 100, scaled width 200
                    // and focusX 0.9, 50 - 180 = -130 clamps to -100. With focusX 0.1, 30 clamps
                    // to 0.
                    scaleAndOffset2 = Math.max(Math.min(halfWidth - (focusX * scaledWidth), 0.0f), rect.width() - scaledWidth) + rect.left;
                    scaleAndOffset = rect.top;
                    scaleX = scaleY;
                } else {
                    scaleAndOffset2 = rect.left;
                    float halfHeight = rect.height() * 0.5f;
                    float scaledHeight = childHeight * scaleX;
                    scaleAndOffset = Math.max(Math.min(halfHeight - (focusY * scaledHeight), 0.0f), rect.height() - scaledHeight) + rect.top;
                }
                matrix.setScale(scaleX, scaleX);
                matrix.postTranslate((int) (scaleAndOffset2 + 0.5f), (int) (scaleAndOffset + 0.5f));
                return;
        }
    }
}
