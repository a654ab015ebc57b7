/*
 * Result source for one request whose results are CloseableReferences. The constructor copies the
 * request's extras, reports the start to the listener and then hands a ResultConsumer to the
 * producer, so the producer gets this object before the constructor returns. getResult gives out
 * cloneOrNull of the stored value, and disposeResources closes values through closeSafely.
 * tryStart, when the base accepts it and the source is not finished, reports cancellation and
 * cancels the request.
 */
package unnamed;

public final class RequestLifecycleTask extends AbstractResultSource {

    public final SettableRequestContext request;

    public final RequestEventListener registry;

    public RequestLifecycleTask(ResultCallback producer, SettableRequestContext request, RequestEventListener registry) {
        super();
        producer.getClass();
        this.request = request;
        this.registry = registry;
        ErrorReporter.isTracing();
        this.extras = request.extras;
        ErrorReporter.isTracing();
        registry.onRequestStart(request);
        ErrorReporter.isTracing();
        producer.onResult(new ResultConsumer(this, (byte) 0), request);
    }

    @Override // unnamed.AbstractResultSource
    public final void disposeResources(Object closeable) {
        CloseableReference.closeSafely((CloseableReference) closeable);
    }

    @Override // unnamed.AbstractResultSource
    public final Object getResult() {
        return CloseableReference.cloneOrNull((CloseableReference) super.getResult());
    }

    @Override // unnamed.AbstractResultSource
    public final boolean tryStart() {
        if (!super.tryStart()) {
            return false;
        }
        if (!isFinished()) {
            RequestEventListener listener = this.registry;
            RequestContext context = this.request;
            listener.onRequestCancellation(context);
            context.cancel();
        }
        return true;
    }
}
