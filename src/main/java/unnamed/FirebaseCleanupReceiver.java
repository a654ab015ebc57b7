/*
 * Broadcast receiver that, when a broadcast arrives, deletes every registered AppInstance while
 * holding their shared lock, then unregisters itself from the context it was given.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicReference;

public final class FirebaseCleanupReceiver extends BroadcastReceiver {
    public static final AtomicReference pendingReceiver = new AtomicReference();
    public final Context appContext;

    public FirebaseCleanupReceiver(Context context) {
        this.appContext = context;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Holding AppInstance.lock keeps the instances map from being changed during the loop by
        // other code that takes the same lock.
        synchronized (AppInstance.lock) {
            for (AppInstance app : (Collection<AppInstance>) AppInstance.instances.values()) {
                app.delete();
            }
        }
        // appContext must be the context the receiver was registered on, otherwise
        // unregisterReceiver throws IllegalArgumentException.
        this.appContext.unregisterReceiver(this);
    }
}
