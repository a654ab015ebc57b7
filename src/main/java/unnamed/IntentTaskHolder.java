/*
 * Pairs an Intent with a TaskCompletionSource created for each instance, so each intent has its
 * own task to complete.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class IntentTaskHolder {
   public final Intent intent;
   public final TaskCompletionSource taskSource;

   public IntentTaskHolder(Intent intent) {
      this.intent = intent;
      this.taskSource = new TaskCompletionSource();
   }
}
