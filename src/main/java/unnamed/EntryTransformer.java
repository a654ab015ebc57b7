/*
 * Acts as a one-argument function object that casts its input to a Map.Entry. It passes that
 * entry, together with the stored registry and owner, to a static LifecycleRegistry helper. A
 * classId of 0 picks helper b, and any other value picks helper d. The helper's return value is
 * passed back unchanged.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.Map;

public final class EntryTransformer implements ag1 {
    public final byte classId;
    public final LifecycleRegistry registry;
    public final LifecycleOwner owner;

    public EntryTransformer(LifecycleRegistry lifecycleRegistry, LifecycleOwner lifecycleOwner, byte b) {
        this.classId = b;
        this.registry = lifecycleRegistry;
        this.owner = lifecycleOwner;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.classId;
        LifecycleOwner lifecycleOwner = this.owner;
        LifecycleRegistry lifecycleRegistry = this.registry;
        Map.Entry entry = (Map.Entry) obj;
        switch (b) {
            case 0:
                return LifecycleRegistry.b(lifecycleRegistry, lifecycleOwner, entry);
            default:
                return LifecycleRegistry.d(lifecycleRegistry, lifecycleOwner, entry);
        }
    }
}
