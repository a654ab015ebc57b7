/*
 * Holds the resume state for the owner's collect call: the collector, the last result, and a
 * label. Resuming stores the result and calls collect again with this continuation.
 */
package unnamed;

public final class SuspendingCall extends Continuation3 {
   public Collector collector;
   public Object result;
   public int label;
   public final SuspendingOwner owner;

   public SuspendingCall(SuspendingOwner owner, Continuation3 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The top bit of label is set before re-entry. The lower bits are left as they were.
      this.label |= Integer.MIN_VALUE;
      return this.owner.collect((Collector)null, this);
   }
}
