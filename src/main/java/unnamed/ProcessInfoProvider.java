/*
 * Attaches the current process's pid and name, built once per store and shared, along with the
 * given settings.
 */
package unnamed;

import android.app.Application;
import android.os.Build;

public final class ProcessInfoProvider extends Defaults {
   public final SpanCache processInfo;
   public final MappingFunction settings;

   public ProcessInfoProvider(ProcessInfoStore store, MappingFunction settings) {
      this.settings = settings;
      SpanCache info;
      // The initialized fast path skips the lock. The check is repeated under the lock, so only
      // the first thread to get there creates the shared info, even if several threads computed a
      // name.
      if (store.initialized) {
         info = ProcessInfoStore.current;
      } else {
         int myPid = android.os.Process.myPid();
         // API 28 and later give the real process name; older versions get a label built around
         // the pid.
         String processName = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : StringFormat.enclose(myPid, "Process pid(", ")");
         synchronized (store.lock) {
            if (!store.initialized) {
               ProcessInfoStore.current = new SpanCache(store, myPid, processName);
               store.initialized = true;
            }
         }
         info = ProcessInfoStore.current;
      }

      this.processInfo = info;
   }
}
