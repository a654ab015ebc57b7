package unnamed;

public final class StatefulDrawable
extends ShapeHolder
{
    @Override
    public final boolean isStateful() {
        // Always true, so the drawable is told about view state changes.
        return true;
    }
    
    public StatefulDrawable(ShapeAppearance shapeAppearance) {
        super(shapeAppearance);
    }
}
