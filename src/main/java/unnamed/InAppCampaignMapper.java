/*
 * Maps a Campaign to a result by calling one of two static methods on the stream manager with the
 * captured event occurrence. Type 0 selects h, and every other type value selects e.
 */
package unnamed;

import com.telnotec.sdk.inappmessaging.internal.InAppMessageStreamManager;
import com.telnotec.sdk.inappmessaging.model.Campaign;
import com.telnotec.sdk.inappmessaging.model.EventOccurrence;

public final class InAppCampaignMapper implements Applicable {
    public final byte type;
    public final InAppMessageStreamManager manager;
    public final EventOccurrence occurrence;

    public InAppCampaignMapper(InAppMessageStreamManager manager, EventOccurrence occurrence, byte type) {
        this.type = type;
        this.manager = manager;
        this.occurrence = occurrence;
    }

    @Override
    public final Object apply(Object obj) {
        byte type = this.type;
        EventOccurrence occurrence = this.occurrence;
        InAppMessageStreamManager manager = this.manager;
        // The input is cast to Campaign, so any other type throws ClassCastException.
        Campaign campaign = (Campaign) obj;
        switch (type) {
            case 0:
                return InAppMessageStreamManager.h(manager, occurrence, campaign);
            default:
                return InAppMessageStreamManager.e(manager, occurrence, campaign);
        }
    }
}
