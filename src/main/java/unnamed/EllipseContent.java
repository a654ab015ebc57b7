/*
 * Builds an ellipse outline as an Android Path from an animated size and position, and caches it
 * until a value changes. The constructor registers both animations with the layer and listens to
 * them. Any change marks the path stale and asks the drawable to redraw, and the next getPath
 * rebuilds it. setContents collects earlier trim-path contents of type 1 into pathCache, which is
 * applied to each rebuilt path, and value callbacks are routed to the size or position animation.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class EllipseContent implements PathNode, UpdateListener, CombinedStreamType {
    public final Path path = new Path();
    public final DialogBuilder pathCache = new DialogBuilder((byte) 16);
    /**
     * Stays true until onValueChanged clears it, so getPath reuses the path it last built.
     */
    public boolean pathValid;
    public final ShapeContext drawable;
    public final EllipseShape ellipseShape;
    public final PointAnimation sizeAnimation;
    public final KeyframeAnimation positionAnimation;

        public EllipseContent(ShapeContext drawable, ShapeLayer layer, EllipseShape shape) {
            this.name = shape.name;
            this.drawable = drawable;
            PointAnimation size = (PointAnimation) shape.size.createAnimation();
            this.sizeAnimation = size;
            KeyframeAnimation position = shape.position.createAnimation();
            this.positionAnimation = position;
            this.ellipseShape = shape;
            layer.addAnimation(size);
            layer.addAnimation(position);
            size.addUpdateListener(this);
            position.addUpdateListener(this);
        }
    public final String name;

        @Override
        public final void onValueChanged() {
            this.pathValid = false;
            this.drawable.invalidateSelf();
        }

        @Override
        public final void setContents(List contentsBefore, List contentsAfter) {
            int index = 0;

            // Only contents before this one are scanned, and contentsAfter is ignored. Each trim
            // path of type 1 joins pathCache and gets this object as a listener.
            while(index < ((ArrayList)contentsBefore).size()) {
                Content content = (Content)((ArrayList)contentsBefore).get(index);
                if (content instanceof TrimPathContent) {
                    TrimPathContent trimPath = (TrimPathContent)content;
                    if (trimPath.type == 1) {
                        ((ArrayList)this.pathCache.items).add(trimPath);
                        trimPath.addListener(this);
                    }
                }

                ++index;
            }
        }

        @Override
        public final void addValueCallback(ColorFilter property, AutofillNotifier callback) {
            // Properties are matched by reference, and any other property is ignored.
            if (property == AnimatableProperties.ELLIPSE_SIZE) {
                this.sizeAnimation.setValueCallback(callback);
            } else if (property == AnimatableProperties.POSITION) {
                this.positionAnimation.setValueCallback(callback);
            }

        }

        @Override
        public final void resolveKeyPath(PropertyPath keyPath, int depth, ArrayList accumulator, PropertyPath currentPartialKeyPath) {
            KeyPathResolver.resolve(keyPath, depth, accumulator, currentPartialKeyPath, this);
        }

        @Override
        public final Path getPath() {
            if (this.pathValid) {
                return this.path;
            } else {
                this.path.reset();
                EllipseShape shape = this.ellipseShape;
                Path result;
                // A hidden shape gives an empty path that is still marked valid, so it is not
                // rebuilt until a value changes.
                if (shape.hidden) {
                    this.pathValid = true;
                    result = this.path;
                } else {
                    PointF size = (PointF)this.sizeAnimation.getValue();
                    // Example: a size of 100 by 60 gives half sizes of 50 and 30 and control
                    // offsets of about 27.6 and 16.6.
                    float halfWidth = size.x / 2.0F;
                    float halfHeight = size.y / 2.0F;
                    // Bezier control-point offsets approximating a quarter ellipse.
                    float controlX = halfWidth * 0.55228F;
                    float controlY = halfHeight * 0.55228F;
                    this.path.reset();
                    // Both branches start at the top point and draw four quarter arcs. The
                    // reversed branch goes through the left side first and the other through the
                    // right side first, which is clockwise on a y-down canvas.
                    if (shape.reversed) {
                        this.path.moveTo(0.0F, -halfHeight);
                        this.path.cubicTo(0.0F - controlX, -halfHeight, -halfWidth, 0.0F - controlY, -halfWidth, 0.0F);
                        this.path.cubicTo(-halfWidth, 0.0F + controlY, 0.0F - controlX, halfHeight, 0.0F, halfHeight);
                        this.path.cubicTo(0.0F + controlX, halfHeight, halfWidth, 0.0F + controlY, halfWidth, 0.0F);
                        this.path.cubicTo(halfWidth, 0.0F - controlY, 0.0F + controlX, -halfHeight, 0.0F, -halfHeight);
                    } else {
                        this.path.moveTo(0.0F, -halfHeight);
                        this.path.cubicTo(0.0F + controlX, -halfHeight, halfWidth, 0.0F - controlY, halfWidth, 0.0F);
                        this.path.cubicTo(halfWidth, 0.0F + controlY, 0.0F + controlX, halfHeight, 0.0F, halfHeight);
                        this.path.cubicTo(0.0F - controlX, halfHeight, -halfWidth, 0.0F + controlY, -halfWidth, 0.0F);
                        this.path.cubicTo(-halfWidth, 0.0F - controlY, 0.0F - controlX, -halfHeight, 0.0F, -halfHeight);
                    }

                    PointF position = (PointF)this.positionAnimation.getValue();
                    // The ellipse is built around the origin and then shifted so its centre sits
                    // at the animated position.
                    this.path.offset(position.x, position.y);
                    this.path.close();
                    // Trim paths are applied only after offsetting and closing, so they act on the
                    // finished outline.
                    this.pathCache.applyTo(this.path);
                    this.pathValid = true;
                    result = this.path;
                }

                return result;
            }
        }

        @Override
        public final String getName() {
            return this.name;
        }
}
