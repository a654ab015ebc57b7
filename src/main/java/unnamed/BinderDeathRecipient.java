/*
 * Handles the death of a remote binder for a TaskClient. It logs the event, fails each pending
 * request's task with a RemoteException that names the client, empties the pending list and
 * releases the client while holding the client's lock. This work runs only when the client's
 * binder reference is already empty; otherwise IllegalStateKt.fail() is called instead.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;

public final class BinderDeathRecipient implements IBinder.DeathRecipient {
    public final TaskClient connection;

    public BinderDeathRecipient(TaskClient connection) {
        this.connection = connection;
    }

    @Override
    public final void binderDied() {
        TaskClient connection = this.connection;
        FoldingFeatureType taskLogger = connection.logger;
        int i = 0;
        taskLogger.log("reportBinderDeath");
        // Pending requests are failed only when no live binder is held.
        if (connection.binderRef.get() == null) {
            taskLogger.log("%s : Binder has died.", connection.clientName);
            ArrayList pendingRequests = connection.pendingRequests;
            int size = pendingRequests.size();
            // Each request gets its own exception. trySetException leaves an already completed
            // task unchanged, and requests without a completion source are skipped.
            while (i < size) {
                Object request = pendingRequests.get(i);
                i++;
                PendingTaskRequest pendingTaskRequest = (PendingTaskRequest) request;
                String str = String.valueOf(connection.clientName);
                RemoteException remoteException = new RemoteException(str.concat(" : Binder has died."));
                TaskCompletionSource taskCompletionSource = pendingTaskRequest.taskCompletionSource;
                if (taskCompletionSource != null) {
                    taskCompletionSource.trySetException(remoteException);
                }
            }
            // Clearing after the loop means every request the loop visited had its task failed
            // before it was removed.
            connection.pendingRequests.clear();
            synchronized (connection.lock) {
                connection.release();
            }
            return;
        }
        IllegalStateKt.fail();
    }
}
