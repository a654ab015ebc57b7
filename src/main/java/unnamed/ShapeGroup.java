/*
 * Named list of shapes with a hidden flag, which becomes a ShapeContent built from the given
 * context, style and layer.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class ShapeGroup implements ContentProvider {
    public final String name;
    public final List shapes;
    public final boolean hidden;

    public ShapeGroup(final String name, final List shapes, final boolean hidden) {
        this.name = name;
        this.shapes = shapes;
        this.hidden = hidden;
    }

    @Override
    public Content toContent(final ShapeContext contextt, final ShapeStyle shape, final ShapeLayer layer) {
        return new ShapeContent(contextt, layer, this, shape);
    }

    @Override
    public String toString() {
        // shapes must be non-null, since it is copied to an array for printing.
        return "ShapeGroup{name='" + this.name + "' Shapes: " + Arrays.toString(this.shapes.toArray()) + '}';
    }
}
