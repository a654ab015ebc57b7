/*
 * Wraps an owner in a Runnable that later reports either completion or an error to the owner's
 * callback, depending on which constructor built it.
 */
package unnamed;

public final class CallbackRunnable implements Runnable {
   // 1 when created with a failure, 0 otherwise
   public final byte kind;
   public final CallbackOwner owner;

   public CallbackRunnable(CallbackOwner owner, Throwable error) {
      this.kind = 1;
      this.owner = owner;
   }

   public CallbackRunnable(CallbackOwner owner) {
      this.kind = 0;
      this.owner = owner;
   }

   @Override
   public final void run() {
      byte kind = this.kind;
      CallbackOwner owner = this.owner;
      // Any nonzero kind takes the error path, and only the failure constructor sets it, to 1.
      if (kind != 0) {
         owner.callback.onError();
      } else {
         owner.callback.onComplete();
      }
   }
}
