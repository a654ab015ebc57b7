/*
 * Passes the finished task through unchanged unless the platform is Android O or newer and the
 * task's integer result is 402. In that case it starts a new request through ChangePasswordState
 * with the stored context, intent and retry flag, and returns that chained task instead.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class ServiceResultContinuation implements Continuation {
   public final Context context;
   public final Intent intent;
   public final boolean retry;

   public ServiceResultContinuation(Context context, Intent intent, boolean retry) {
      this.context = context;
      this.intent = intent;
      this.retry = retry;
   }

   @Override
   public final Object then(Task task) {
      return PlatformVersion.isAtLeastO() && (Integer)task.getResult() == 402 ? ChangePasswordState.startRequest(this.context, this.intent, this.retry).continueWith(new ResultMapper((byte)1), new CallbackDispatcher((byte)28)) : task;
   }
}
