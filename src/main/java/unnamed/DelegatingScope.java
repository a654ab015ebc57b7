/*
 * Adapts a WrappedScope to BaseWrapper and adds no behaviour of its own.
 */
package unnamed;

public final class DelegatingScope extends BaseWrapper {
    public DelegatingScope(WrappedScope wrappedScope) {
        super(wrappedScope);
    }
}
