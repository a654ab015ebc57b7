/*
 * Continuation for StateMachine.run. When resumed, it stores the result, sets the sign bit of
 * label, and calls run again with itself as the continuation.
 */
package unnamed;

public final class SuspendingInvoker extends Continuation3 {
    public Object result;
    public final StateMachine owner;
    public int label;
    public Object savedValue;

    public SuspendingInvoker(StateMachine owner, Continuation3 continuation) {
   super(continuation);
   this.owner = owner;
 }

 public final Object invokeSuspend(Object object) {
   this.result = object;
   // The OR with Integer.MIN_VALUE sets only the sign bit and keeps label's other bits.
   this.label |= Integer.MIN_VALUE;
   return this.owner.run(null, (Continuation3)this);
 }
}
