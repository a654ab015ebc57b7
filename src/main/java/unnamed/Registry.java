/*
 * Starts with an in-memory store and a default policy, both volatile and replaceable, and
 * registers a StoreListener on the holder for when its provider arrives.
 */
package unnamed;

import java.util.ArrayList;

public final class Registry {
    public volatile Store store;
    public final ArrayList listeners;
    public volatile Policy policy;

    public Registry(ProviderHolder holder) {
        MemoryStore store = new MemoryStore();
        AppHelper policy = new AppHelper((byte) 21);
        this.store = store;
        this.listeners = new ArrayList<>();
        this.policy = policy;
        holder.whenAvailable(new StoreListener(this));
    }
}
