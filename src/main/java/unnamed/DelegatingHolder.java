/*
 * A HolderBase subclass that only keeps the DelegateValue passed to its constructor in a final
 * field.
 */
package unnamed;

public final class DelegatingHolder extends HolderBase {

    public final DelegateValue delegate;

    public DelegatingHolder(DelegateValue delegateValue) {
        this.delegate = delegateValue;
    }
}
