/*
 * Describes one of two shape kinds and turns it into drawable content. The constructor taking a
 * ShapeValue and PointValue sets kind 0, which yields RectangleContent and a RectangleShape
 * string. The other constructor sets kind 1, which yields CopiedShapeContent and the default
 * Object string.
 */
package unnamed;

public final class ShapeFactory implements ContentProvider
{
    public final byte kind;
    public final String name;
    public final ShapeValue position;
    /**
     * Typed as Object because it holds a TransformValue for kind 1 and a PointValue for kind 0.
     */
    public final Object size;
    public final ListWrapper alignment;
    public final boolean clip;
    
    public ShapeFactory(final String name, final ListWrapper alignment, final ListWrapper position, final TransformValue size, final boolean clip) {
        this.kind = 1;
        this.name = name;
        this.alignment = alignment;
        this.position = position;
        this.size = size;
        this.clip = clip;
    }
    
    public ShapeFactory(final String name, final ShapeValue position, final PointValue size, final ListWrapper alignment, final boolean clip) {
        this.kind = 0;
        this.name = name;
        this.position = position;
        this.size = size;
        this.alignment = alignment;
        this.clip = clip;
    }
    
    @Override
    public final Content toContent(final ShapeContext shapeContext, final ShapeStyle shapeStyle, final ShapeLayer shapeLayer) {
        // Content receives this factory itself, so it reads name, position, size, alignment and
        // clip from here instead of copies.
        switch (this.kind) {
            default: {
                return new CopiedShapeContent(shapeContext, shapeLayer, this);
            }
            case 0: {
                return new RectangleContent(shapeContext, shapeLayer, this);
            }
        }
    }
    
    @Override
    public final String toString() {
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 0: {
                // The PointValue cast is reached only for kind 0, whose constructor stores a
                // PointValue in size, so it cannot fail here.
                return "RectangleShape{position=" + this.position + ", size=" + (PointValue)this.size + "}";
            }
        }
    }
}
