/*
 * Holds a single owner object fixed at construction, with no behavior of its own.
 */
package unnamed;

public final class ToolbarWrapper extends WrapperBase {

    public final androidx.appcompat.widget.b owner;

    public ToolbarWrapper(androidx.appcompat.widget.b owner) {
        this.owner = owner;
    }
}
