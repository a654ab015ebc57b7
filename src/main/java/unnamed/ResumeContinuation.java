/*
 * Continuation that, when resumed, stores the result, flags label and calls owner.collectFlow
 * again with itself, then returns ag0.COROUTINE_SUSPENDED.
 */
package unnamed;

public final class ResumeContinuation extends Continuation3
{
    public final MultiDelegate owner;
    public int label;
    public Object result;
    
    public ResumeContinuation(final MultiDelegate owner, final Continuation3 continuation3) {
        super(continuation3);
        this.owner = owner;
    }
    
   @Override
   public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit and keeps the low bits: label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        this.owner.collectFlow(null, this);
        return ag0.COROUTINE_SUSPENDED;
    }
}
