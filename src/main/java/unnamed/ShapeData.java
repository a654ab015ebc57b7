/*
 * Mutable path data made of a start point, a closed flag and a list of curves. The list field is
 * final, so its contents change only through list methods.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class ShapeData {
    public PointF startPoint;
    public boolean closed = false;
    public final ArrayList curves = new ArrayList();

    public ShapeData() {
    }

    /**
     * Copies the given curves into this object's own list, so later changes to the passed list do
     * not show here, although the curve objects themselves are shared.
     */
    public ShapeData(PointF startingPoint, boolean closed, List curves) {
        this.startPoint = startingPoint;
        this.closed = closed;
        this.curves.addAll(curves);
    }

    @Override
    public final String toString() {
        return "ShapeData{numCurves=" + this.curves.size() + "closed=" + this.closed + "}";
    }
}
