package unnamed;

import androidx.lifecycle.Lifecycle;

/**
 * Holds the resumable state of a suspended awaitStarted call. invokeSuspend stores the resumed
 * value in result, flags label and re-enters FlowExtensionsKt.awaitStarted with this continuation,
 * which also carries the saved flow and lifecycle.
 */
public final class LifecycleSuspendFunction extends ContinuationImpl {
    public int label;
    public Object result;
    public EffectBlock flow;
    public Lifecycle lifecycle;

    public LifecycleSuspendFunction(Continuation2 continuation2) {
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object pfd) {
        result = pfd;
        // Marks this continuation as resumed before re-entering the suspend function.
        label |= 0x80000000;

        return FlowExtensionsKt.awaitStarted(null, this);
    }
}
