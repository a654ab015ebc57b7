/*
 * A final VectorPath subtype with no state of its own, built either empty or from another
 * VectorPath through the superclass constructor.
 */
package unnamed;

public final class DefaultFilterState extends VectorPath
{
    public DefaultFilterState() {
    }
    
    public DefaultFilterState(final VectorPath vectorPath) {
        super(vectorPath);
    }
}
