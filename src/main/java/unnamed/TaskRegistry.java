/*
 * Holds the TaskStore, sender and listener passed in at construction. pendingTasks and lock are
 * static, so every instance shares them, and the set keeps insertion order and drops duplicates.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class TaskRegistry {
    public final TaskStore store;
    public final DismissProgressListener sender;
    public final ProviderFunction listener;

    public TaskRegistry(TaskStore store, DismissProgressListener sender, ProviderFunction listener) {
        this.store = store;
        this.sender = sender;
        this.listener = listener;
    }

    public static final LinkedHashSet pendingTasks = new LinkedHashSet<>();
    public static final Object lock = new Object();
}
