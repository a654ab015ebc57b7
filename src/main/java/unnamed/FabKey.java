/*
 * Pairs a FloatingActionButton with a key, and equality and hashing use only the key.
 */
package unnamed;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabKey
{
    public final FloatingActionButton fab;
    public final Analytics key;
    
    public FabKey(final FloatingActionButton fab, final Analytics key) {
        this.fab = fab;
        this.key = key;
    }
    
    @Override
    public final boolean equals(final Object o) {
        // The button is ignored here, so two instances with equal keys but different buttons are
        // equal and collapse to one in a hash set.
        return o instanceof FabKey && ((FabKey)o).key.equals(this.key);
    }
    
    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
