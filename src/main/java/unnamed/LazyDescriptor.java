/*
 * Defers to a SerialDescriptor supplied through a ProviderFunction. Every descriptor query, from
 * name and kind to per-element lookups, calls getDelegate and returns that descriptor's answer
 * unchanged, with index and name arguments forwarded as given.
 */
package unnamed;

import java.util.List;

public final class LazyDescriptor implements SerialDescriptor {
    public final LazyValue2 lazyDelegate;

    public LazyDescriptor(ProviderFunction function) {
        super();
        // The constructor only wraps the function; no descriptor member is read until a query
        // arrives.
        this.lazyDelegate = new LazyValue2(function);
    }

    @Override
    public final int getElementsCount() {
        return getDelegate().getElementsCount();
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int index) {
        return getDelegate().getElementDescriptor(index);
    }

    public final SerialDescriptor getDelegate() {
        // Reads lazyDelegate on every call; a value that isn't a SerialDescriptor throws
        // ClassCastException here.
        return (SerialDescriptor)this.lazyDelegate.getValue();
    }

    @Override
    public final SerialKind getKind() {
        return getDelegate().getKind();
    }

    @Override
    public final String getSerialName() {
        return getDelegate().getSerialName();
    }

    @Override
    public final List getElementAnnotations(int index) {
        return getDelegate().getElementAnnotations(index);
    }

    @Override
    public final boolean isElementOptional(int index) {
        return getDelegate().isElementOptional(index);
    }

    @Override
    public final int getElementIndex(String name) {
        return getDelegate().getElementIndex(name);
    }

    @Override
    public final String getElementName(int index) {
        return getDelegate().getElementName(index);
    }
}
