/*
 * Adds nothing to BaseWrapper; it only passes the source on to the base constructor.
 */
package unnamed;

public final class ForwardingWrapper extends BaseWrapper {
    public ForwardingWrapper(WrapperSource wrapperSource) {
        super(wrapperSource);
    }
}
