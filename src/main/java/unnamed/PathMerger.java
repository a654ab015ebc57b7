/*
 * Builds one path from the paths of its child nodes, either by appending them all or by a boolean
 * path operation chosen from the merge spec. absorbContent fills the child list from content that
 * comes before this merger, setContents passes its arguments on to each child, and getPath
 * rebuilds mergedPath on every call. In the boolean modes, child 0 is one operand and all later
 * children together are the other. The three Path fields are reused, so each getPath call
 * overwrites the path returned by the previous one.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public final class  PathMerger implements PathNode, ShapeContainer {
    public final MergeSpec mergeSpec;
    public final Path firstPath;
    public final Path remainingPath;
    public final Path mergedPath;
    /**
     * Filled by absorbContent with the nearest preceding node first; index 0 is the left operand
     * of every boolean mode.
     */
    public final ArrayList children;

    public PathMerger(final MergeSpec mergeSpec) {
        this.mergeSpec = mergeSpec;
        this.firstPath = new Path();
        this.remainingPath = new Path();
        this.mergedPath = new Path();
        this.children = new ArrayList();
    }

    /**
     * Both operands are cleared first so stale geometry never leaks in. With children [B, A, C], C
     * and then A go into remainingPath and B becomes firstPath. Child 0 is read unconditionally,
     * so at least one child must be present.
     */
    public final void applyOp(final Path.Op op) {
        this.remainingPath.reset();
        this.firstPath.reset();
        int n = this.children.size() - 1;
        if (n >= 1) {
            while (true) {
                final PathNode content = (PathNode)this.children.get(n);
                // A group adds each of its paths after transforming that path in place, by the
                // holder's matrix or, without a holder, by the group's own matrix reset to
                // identity.
                if (content instanceof ShapeGroup) {
                    final ShapeGroup shapeGroup = (ShapeGroup)content;
                    final ArrayList paths = (ArrayList) shapeGroup.getPathList();
                    for (int i = paths.size() - 1; i >= 0; i--) {
                        final Path path = ((PathNode) paths.get(i)).getPath();
                        Matrix transform = shapeGroup.matrix;
                        final MatrixHolder transformHolder = shapeGroup.transform;
                        if (transformHolder != null) {
                            transform = transformHolder.getMatrix();
                        }
                        else {
                            transform.reset();
                        }
                        path.transform(transform);
                        this.remainingPath.addPath(path);
                    }
                }
                else {
                    this.remainingPath.addPath(content.getPath());
                }
                // Stops after index 1, so child 0 never lands in remainingPath.
                if (n - 1 < 1) {
                    break;
                }
                --n;
            }
        }
        final PathNode content2 = (PathNode)this.children.get(0);
        if (content2 instanceof ShapeGroup) {
            final ShapeGroup shapeGroup2 = (ShapeGroup)content2;
            final List paths2 = shapeGroup2.getPathList();
            for (int i = 0; i < ((ArrayList) paths2).size(); i++) {
                final Path path2 = ((PathNode) ((ArrayList) paths2).get(i)).getPath();
                Matrix transform = shapeGroup2.matrix;
                final MatrixHolder transformHolder2 = shapeGroup2.transform;
                if (transformHolder2 != null) {
                    transform = transformHolder2.getMatrix();
                }
                else {
                    transform.reset();
                }
                path2.transform(transform);
                this.firstPath.addPath(path2);
            }
        }
        else {
            this.firstPath.set(content2.getPath());
        }
        // Computes firstPath op remainingPath, so REVERSE_DIFFERENCE keeps what the later children
        // cover outside child 0.
        this.mergedPath.op(this.firstPath, this.remainingPath, op);
    }

    @Override
    public final void setContents(final List list, final List list2) {
        final int size = this.children.size();
        for (int i = 0; i < size; ++i) {
            ((PathNode)this.children.get(i)).setContents(list, list2);
        }
    }

    @Override
    public final void absorbContent(final ListIterator listIterator) {
        // Skip back to this merger's own position first.
        while (listIterator.hasPrevious() && listIterator.previous() != this) {
        }
        // Every earlier PathNode is moved out of the list into children and other content stays in
        // place; a list [A, B, this] yields children [B, A].
        while (listIterator.hasPrevious()) {
            final Content content = (Content)listIterator.previous();
            if (content instanceof PathNode) {
                this.children.add((PathNode) content);
                listIterator.remove();
            }
        }
    }

    @Override
    public final Path getPath() {
        this.mergedPath.reset();
        if (this.mergeSpec.hidden) {
            return this.mergedPath;
        }
        // A hidden spec, or a mode value outside 0 to 4, returns an empty path; mode 0 appends the
        // child paths in list order.
        final int mode = ConstraintWidgetUtils.ordinal(this.mergeSpec.mode);
        if (mode == 0) {
            for (int size = this.children.size(), i = 0; i < size; ++i) {
                this.mergedPath.addPath(((PathNode)this.children.get(i)).getPath());
            }
        }
        else if (mode == 1) {
            this.applyOp(Path.Op.UNION);
        }
        else if (mode == 2) {
            this.applyOp(Path.Op.REVERSE_DIFFERENCE);
        }
        else if (mode == 3) {
            this.applyOp(Path.Op.INTERSECT);
        }
        else if (mode == 4) {
            this.applyOp(Path.Op.XOR);
        }
        return this.mergedPath;
    }
}
