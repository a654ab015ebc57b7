/*
 * Holds one named vector path as an array of PathNode plus a fill type. The copy constructor and
 * setPathData both copy nodes through copyNodes, so a path never shares node objects with its
 * source. When the incoming nodes match the current ones node by node, setPathData updates the
 * existing nodes in place instead of reallocating them.
 */
package unnamed;

public abstract class VectorPath extends PathElement {
    public PathNode[] pathData;
    public String pathName;
    public int fillType;

    public VectorPath() {
        this.pathData = null;
        this.fillType = 0;
    }


    public VectorPath(final VectorPath vectorPath) {
        this.pathData = null;
        this.fillType = 0;
        this.pathName = vectorPath.pathName;
        this.pathData = copyNodes(vectorPath.pathData);
    }

    /**
     * Builds a new array with one new PathNode per source node, made by PathNode's copy
     * constructor. The source must be non-null, because its length is read first.
     */
    private static PathNode[] copyNodes(final PathNode[] source) {
        PathNode[] copy = new PathNode[source.length];
        for (int i = 0; i < source.length; ++i) {
            copy[i] = new PathNode(source[i]);
        }
        return copy;
    }

    public PathNode[] getPathData() {
        return this.pathData;
    }

    public String getPathName() {
        return this.pathName;
    }

    public void setPathData(final PathNode[] array) {
        // A fresh copy is needed when there is no current array or the lengths differ, for example
        // 3 current nodes against 4 new ones.
        if (this.pathData == null || array == null || this.pathData.length != array.length) {
            this.pathData = copyNodes(array);
            return;
        }
        // Nodes are updated in place only when every node keeps its type and parameter count.
        sameShape: {
            for (int i = 0; i < this.pathData.length; ++i) {
                if (this.pathData[i].type != array[i].type || this.pathData[i].params.length != array[i].params.length) {
                    break sameShape;
                }
            }
            // Example: current nodes with 2, 2 and 0 params matched by new nodes of the same types
            // and counts have their param values overwritten one by one. Holders of the old node
            // objects then see the new values.
            final PathNode[] pathData = this.pathData;
            for (int j = 0; j < array.length; ++j) {
                pathData[j].type = array[j].type;
                for (int k = 0; k < array[j].params.length; ++k) {
                    pathData[j].params[k] = array[j].params[k];
                }
            }
            return;
        }
        // One node with a different type or param count makes the whole array be replaced by fresh
        // copies.
        this.pathData = copyNodes(array);
    }
}
