/*
 * Records where a list layout should anchor: the adapter position of an anchor item, the pixel
 * coordinate of its edge, and whether layout grows from the end. assignCoordinate puts the
 * coordinate at the padded start or end edge. assignFromView instead takes the coordinate from an
 * existing child view, and corrects it when the available space has shrunk since the last layout.
 * All measurements come from mOrientationHelper, which must be assigned before either method runs,
 * because reset leaves it untouched.
 */
package unnamed;

import android.view.View;

public final class AnchorInfo {
    /**
     * Pixel offset along the layout axis; Integer.MIN_VALUE after reset means no coordinate has
     * been set.
     */
    public int mCoordinate;
    public boolean mLayoutFromEnd;
    public OrientationHelper mOrientationHelper;
    /**
     * Adapter position of the anchor item; reset sets it to -1.
     */
    public int mPosition;
    /**
     * Only reset writes this field in the code here, setting it to false; callers set it to true.
     */
    public boolean mValid;

    public AnchorInfo() {
        reset();
    }

    public final void assignCoordinate() {
        this.mCoordinate = this.mLayoutFromEnd ? this.mOrientationHelper.getEndAfterPadding() : this.mOrientationHelper.getStartAfterPadding();
    }

    public final void assignFromView(View view, int i) {
        int totalSpaceChange;
        OrientationHelper orientationHelper = this.mOrientationHelper;
        // Change in total space since the last layout, or 0 when no earlier size was recorded
        // (mLastTotalSpace is still Integer.MIN_VALUE), so a first layout takes the non-shrinking
        // branch.
        int spaceChange = orientationHelper.mLastTotalSpace == Integer.MIN_VALUE ? 0 : orientationHelper.getTotalSpace() - orientationHelper.mLastTotalSpace;
        if (spaceChange >= 0) {
            this.mPosition = i;
            if (this.mLayoutFromEnd) {
                int decoratedEnd = this.mOrientationHelper.getDecoratedEnd(view);
                OrientationHelper orientationHelper2 = this.mOrientationHelper;
                if (Integer.MIN_VALUE == orientationHelper2.mLastTotalSpace) {
                    totalSpaceChange = 0;
                } else {
                    totalSpaceChange = orientationHelper2.getTotalSpace() - orientationHelper2.mLastTotalSpace;
                }
                // Laying out from the end, the end edge moves by the growth; for example, a
                // decorated end of 800 with growth 50 gives a coordinate of 850.
                this.mCoordinate = decoratedEnd + totalSpaceChange;
                return;
            }
            this.mCoordinate = this.mOrientationHelper.getDecoratedStart(view);
            return;
        }
        // The layout shrank: keep the anchor view as visible as possible.
        this.mPosition = i;
        if (this.mLayoutFromEnd) {
            // Gap the view's end had from the padded end before the shrink. Example: padded end
            // 900, spaceChange -100 and decorated end 850 give (900+100)-850 = 150, so the
            // coordinate becomes 900-150 = 750.
            int previousEndMargin = (this.mOrientationHelper.getEndAfterPadding() - spaceChange) - this.mOrientationHelper.getDecoratedEnd(view);
            this.mCoordinate = this.mOrientationHelper.getEndAfterPadding() - previousEndMargin;
            if (previousEndMargin > 0) {
                int childSize = this.mOrientationHelper.getDecoratedMeasurement(view);
                int startAfterPadding = this.mOrientationHelper.getStartAfterPadding();
                // Distance of the view's new start past the padded start, or past its own start if
                // that already lies before the padding. With coordinate 750, size 800, start
                // padding 0 and decorated start 50 this is -50, so the next step raises the
                // coordinate by min(150, 50) to 800.
                int startOverflow = (this.mCoordinate - childSize) - (Math.min(this.mOrientationHelper.getDecoratedStart(view) - startAfterPadding, 0) + startAfterPadding);
                if (startOverflow < 0) {
                    this.mCoordinate = Math.min(previousEndMargin, -startOverflow) + this.mCoordinate;
                    return;
                }
                return;
            }
            return;
        }
        int decoratedStart = this.mOrientationHelper.getDecoratedStart(view);
        int previousStartMargin = decoratedStart - this.mOrientationHelper.getStartAfterPadding();
        this.mCoordinate = decoratedStart;
        if (previousStartMargin > 0) {
            // Mirror of the end case. Example: padded end 900, spaceChange -100, decorated end
            // 1020, size 900 and start 120. The inner min is -20, so the overflow is 920-1020 =
            // -100 and the coordinate drops by min(120, 100) to 100.
            int endOverflow = (this.mOrientationHelper.getEndAfterPadding() - Math.min(0, (this.mOrientationHelper.getEndAfterPadding() - spaceChange) - this.mOrientationHelper.getDecoratedEnd(view))) - (this.mOrientationHelper.getDecoratedMeasurement(view) + decoratedStart);
            if (endOverflow < 0) {
                this.mCoordinate -= Math.min(previousStartMargin, -endOverflow);
            }
        }
    }

    public final void reset() {
        this.mPosition = -1;
        this.mCoordinate = Integer.MIN_VALUE;
        this.mLayoutFromEnd = false;
        this.mValid = false;
    }

    @Override
    public final String toString() {
        return "AnchorInfo{mPosition=" + this.mPosition + ", mCoordinate=" + this.mCoordinate + ", mLayoutFromEnd=" + this.mLayoutFromEnd + ", mValid=" + this.mValid + '}';
    }
}
