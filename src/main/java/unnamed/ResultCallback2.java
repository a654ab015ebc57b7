/*
 * Result consumer whose mode picks the handling. Mode 0 passes a StatusResult to a
 * ChangePasswordState target and uses StatusResult(-3) in place of null. Any other mode treats the
 * target as a request key, takes its pending callbacks out under the shared lock and hands the
 * result to each one.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

public final class ResultCallback2 implements ResultConsumer {
   public final Object target;
   public final byte mode;

   public ResultCallback2(Object target, byte mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void accept(Object result) {
      switch(mode) {
         case 0: {
            StatusResult status = (StatusResult)result;
            StatusResult resolved = status == null ? new StatusResult(-3) : status;
            ((ChangePasswordState)this.target).onResult(resolved);
            return;
         }
         default: {
            StatusResult status = (StatusResult)result;
            Object lock = PendingRequests.lock;
            ArrayList callbacks;
            synchronized(lock) {
               SimpleArrayMap pending = PendingRequests.pending;
               callbacks = (ArrayList)pending.get((String)this.target);
               if (callbacks == null) {
                  return;
               }

               // Removing the key inside the lock means a second result for the same key finds no
               // list and returns early.
               pending.remove((String)this.target);
            }

            // Callbacks run after the lock is released, in the order they were added.
            for(int i = 0; i < callbacks.size(); ++i) {
               ((ResultConsumer)callbacks.get(i)).accept(status);
            }

            return;
         }
      }
   }
}
