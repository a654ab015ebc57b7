/*
 * Turns a batch of input entries into TrackedChange records, keyed by entry id, that carry each
 * entry's previous state. sparseArray holds per-id state across calls: it gains an id while that
 * input is down and loses it once the input is up, so batches must arrive in event order.
 */
package unnamed;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;

public final class LongKeyedTracker {
    /**
     * Holds the per-id TrackedState carried from one track call to the next; the one-argument
     * constructor uses the caller's array directly.
     */
    public final LongSparseArray sparseArray;

    public LongKeyedTracker(LongSparseArray sparseArray) {
        super();
        this.sparseArray = sparseArray;
    }

    public LongKeyedTracker() {
        this.sparseArray = new LongSparseArray();
    }

    public final TrackedEvent track(LayoutBinding binding, DataSourceHolder source) {
        LongSparseArray trackingMap = new LongSparseArray(((ArrayList) binding.entries).size());
        ArrayList requests = (ArrayList) binding.entries;
        int z = 0;

        for (int size = requests.size(); z < size; ++z) {
            InputEntry data = (InputEntry) requests.get(z);
            long index = data.id;
            // This lookup happens before the update below, so the record gets the state left by
            // the previous call.
            TrackedState trackingData = (TrackedState) this.sparseArray.get(index);
            long instanceId = 0;
            long parentInstanceId = 0;
            boolean isNewInstance = false;

            // With no stored state, the previous slots fall back to the entry's own uptime and
            // position, and the previous-down flag stays false.
            if (trackingData == null) {
                instanceId = data.uptime;
                parentInstanceId = data.position;
            } else {
                instanceId = trackingData.uptime;
                isNewInstance = trackingData.down;
                parentInstanceId = source.convert(trackingData.screenPosition);
            }

            trackingMap.put(data.id,
                    new TrackedChange(
                            data.id,
                            data.uptime,
                            data.position,
                            data.down,
                            data.pressure,
                            instanceId,
                            parentInstanceId,
                            isNewInstance,
                            false,
                            data.type,
                            data.historical,
                            data.scrollDelta,
                            data.originalPosition,
                            data.extras,
                            data.metadata
                    ));

            // For example, id 5 down at uptime 100 stores (100, its screenPosition, true). An up
            // event for id 5 in the next batch then reports previous uptime 100 and down true, and
            // removes the id.
            if (data.down) {
                this.sparseArray.put(index, new TrackedState(data.uptime, data.screenPosition, data.down));
            } else {
                this.sparseArray.remove(index);
            }
        }

        return new TrackedEvent(trackingMap, binding);
    }
}
