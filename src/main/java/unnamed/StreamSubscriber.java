/*
 * Subscription callback. On success it stores the stream source in the shared state, builds an
 * ActivityBinding from that source and the controller's config and handler, and then tells the
 * controller it is ready. On failure the throwable goes straight to the controller's onError.
 */
package unnamed;

import android.os.Build;

public final class StreamSubscriber extends CommonUtils {
    public final SubscriptionState state;

    public StreamSubscriber(SubscriptionState state) {
        this.state = state;
    }

    @Override
    public final void onSuccess(StreamSource source) {
        SubscriptionState subscriptionState = this.state;
        subscriptionState.source = source;
        StreamController controller = subscriptionState.controller;
        subscriptionState.binding = new ActivityBinding(subscriptionState.source, controller.config, controller.handler, Build.VERSION.SDK_INT >= 34 ? CursorUtils.create() : CursorUtils.create());
        // onReady is called only after the source and binding are stored, so the controller sees
        // both.
        subscriptionState.controller.onReady();
    }

    @Override
    public final void onFailure(Throwable th) {
        this.state.controller.onError(th);
    }
}
