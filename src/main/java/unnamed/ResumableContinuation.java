/*
 * Carries the state of an in-progress RealImageLoader.executeRequest call across suspension. Its
 * fields hold the request values that must survive a resume. invokeSuspend stores the resumed
 * result, sets the top bit of suspendState and hands this object back to executeRequest with a
 * null first argument.
 */
package unnamed;

public final class ResumableContinuation extends Continuation3
{
    public RequestDelegate jobState;
    public ImageTarget jobHandle;
    public ClosingReleaser requestHandle;
    public ImageResult callback;
    public Object result;
    public int suspendState;
    public final RealImageLoader owner;
    
    public ResumableContinuation(final RealImageLoader owner, final Continuation3 continuation3) {
        super(continuation3);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // ORs in Integer.MIN_VALUE, which sets only the sign bit and keeps the lower bits of the
        // stored state.
        this.suspendState |= Integer.MIN_VALUE;
        return this.owner.executeRequest(null, this);
    }
}
