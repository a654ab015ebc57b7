/*
 * Adapts a callback to listener dispatch, handing each listener straight to the stored callback.
 */
package unnamed;

public final class InvokingListener extends ListenerBase {
    public final LambdaDispatcher callback;

    public InvokingListener(LambdaDispatcher lambdaDispatcher) {
        this.callback = lambdaDispatcher;
    }

    @Override
    public final void dispatch(Listener2 listener2) {
        // Throws NullPointerException on a null listener.
        listener2.getClass();
        this.callback.invoke(listener2);
    }
}
