/*
 * Behaviour of an absent value: isPresent is false, get throws IllegalStateException, orNull gives
 * null, and or falls back to a supplier.
 */
package unnamed;

import java.io.Serializable;

public abstract class Optional implements Serializable
{
    public boolean isPresent() {
        return false;
    }
    
    public Object get() {
        throw new IllegalStateException("Optional.get() cannot be called on an absent value");
    }
    
    public Object orNull() {
        return null;
    }
    
    @Override
    public boolean equals(final Object o) {
        // Equal only to the same instance, while hashCode is one constant for all instances.
        return o == this;
    }
    
    @Override
    public int hashCode() {
        return 2040732332;
    }
    
    public Object or(final kz3 supplier) {
        // The supplier's result goes to wf1.j with a message about null-returning suppliers and is
        // then returned.
        final Object value = supplier.get();
        wf1.j(value, "use Optional.orNull() instead of a Supplier that returns null");
        return value;
    }
}
