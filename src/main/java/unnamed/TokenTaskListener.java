/*
 * Turns installation state callbacks into the result of a TaskCompletionSource. A failure goes to
 * trySetException, which does nothing if the task is already complete, and returns true. A state
 * update completes the task only when the status is 4 and TokenValidator does not find the
 * response expired. The result is a uo built from expiresIn, creationTimestamp and the token.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TokenTaskListener implements InstallationStateListener {
   public final TokenValidator configCache;
   public final TaskCompletionSource taskSource;

   public TokenTaskListener(TokenValidator configCache, TaskCompletionSource taskSource) {
      this.configCache = configCache;
      this.taskSource = taskSource;
   }

   @Override
   public final boolean onFailure(Exception error) {
      this.taskSource.trySetException(error);
      return true;
   }

   // Completes the task once the response has status 4 and a token that has not expired.
   @Override
   public final boolean onStateReceived(StatusResponse response) {
      if (response.status == 4 && !this.configCache.isExpired(response)) {
         String token = response.token;
         if (token != null) {
            long expiresIn = response.expiresIn;
            long creationTimestamp = response.creationTimestamp;
            uo result = new uo(expiresIn, creationTimestamp, token);
            this.taskSource.setResult(result);
            return true;
         }

         // A response that passes the status and expiry checks but has no token goes to
         // ViewErrors.fail instead of completing the task.
         ViewErrors.fail("Null token");
      }

      // Any other state returns false and leaves the task pending.
      return false;
   }
}
