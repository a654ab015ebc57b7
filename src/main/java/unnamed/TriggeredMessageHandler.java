/*
 * Adapts InAppMessaging to predicate and consumer interfaces: test filters triggered messages
 * through InAppMessaging.c, and accept hands each message to InAppMessaging.a.
 */
package unnamed;

import com.telnotec.sdk.inappmessaging.InAppMessaging;
import com.telnotec.sdk.inappmessaging.model.TriggeredInAppMessage;

public final class TriggeredMessageHandler implements ItemPredicate, ItemConsumer {
    public final InAppMessaging inAppMessaging;

    @Override
    public final void accept(Object obj) {
        InAppMessaging.a(this.inAppMessaging, (TriggeredInAppMessage) obj);
    }

    @Override
    public final boolean test(Object obj) {
        return InAppMessaging.c(this.inAppMessaging, (TriggeredInAppMessage) obj);
    }

    public TriggeredMessageHandler(InAppMessaging inAppMessaging) {
        this.inAppMessaging = inAppMessaging;
    }
}
