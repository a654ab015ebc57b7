/*
 * ShapeHolder built from a ShapeAppearance that reports itself as stateful whatever its shape.
 */
package unnamed;

public final class StatefulShapeDrawable
extends ShapeHolder
{
    @Override
    public final boolean isStateful() {
        return true;
    }
    
    public StatefulShapeDrawable(ShapeAppearance shapeAppearance) {
        super(shapeAppearance);
    }
}
