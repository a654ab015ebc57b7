/*
 * Continuation that, when resumed, stores the result and passes itself back to the owning
 * StateMachine's advance method.
 */
package unnamed;

public final class StateMachineContinuation extends Continuation3 {
    public ActivityBinding binding;
    public Object result;
    public int label;
    public final StateMachine machine;

    public StateMachineContinuation(StateMachine stateMachine, Continuation3 continuation3) {
        super(continuation3);
        this.machine = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing with Integer.MIN_VALUE sets only the top bit and keeps the lower bits; for
        // example, label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.machine.advance(this);
    }
}
