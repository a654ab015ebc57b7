/*
 * Maps lifecycle events onto a QueueItem: start and stop call b with true and false, and destroy
 * calls a and then detaches this observer from the lifecycle it was given. Other events are
 * ignored.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleStateObserver implements LifecycleEventObserver
{
    public final QueueItem callback;
    public final Lifecycle lifecycle;
    
    public LifecycleStateObserver(final QueueItem callback, final RunnableHolder holder, final Lifecycle lifecycle) {
        this.callback = callback;
        this.lifecycle = lifecycle;
    }
    
    @Override
    public final void onStateChanged(final LifecycleOwner lifecycleOwner, final Lifecycle.Event event) {
        lifecycleOwner.getClass();
        event.getClass();
        // Ordinals follow Lifecycle.Event order: 1 is ON_START, 4 is ON_STOP and 5 is ON_DESTROY.
        switch (event.ordinal()) {
            case 1: {
                this.callback.b(true);
                return;
            }
            case 4: {
                this.callback.b(false);
                return;
            }
            case 5: {
                this.callback.a();
                // After this, the lifecycle sends no more events to this observer.
                this.lifecycle.removeObserver(this);
                return;
            }
            default: {
                return;
            }
        }
    }
}
