package unnamed;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * List implementation to expose [MotionEvent.getHistorical*] entries with
 * lazy creation of [HistoricalSample], only when necessary.
 */
public final class HistoricalMotionSamples extends ListBase {
    /**
     * Becomes null after the first getHistory call, so it must not be read afterwards.
     */
    public MotionEvent event;
    public final int pointerIndex;

    // Cached samples. They are computed from `event` if someone reads from the list.
    public ArrayList cachedSamples;

    public HistoricalMotionSamples(MotionEvent event, int pointerIndex) {
        super(0);
        this.event = event;
        this.pointerIndex = pointerIndex;
    }

    public final List getHistory() {
        ArrayList result = this.cachedSamples;
        if (result == null) {
            // Creating of the samples is delayed until the data is really needed
            MotionEvent event = this.event;
            int historySize = event.getHistorySize();
            ArrayList samples = new ArrayList(historySize);
            // Skipped samples leave gaps, so a list index can be smaller than the historical index
            // it came from.
            for (int i = 0; i < historySize; i++) {
                int pointerIndex = this.pointerIndex;
                float x = event.getHistoricalX(pointerIndex, i);
                float y = event.getHistoricalY(pointerIndex, i);
                // Skip samples with a NaN or infinite coordinate
                if ((Float.floatToRawIntBits(x) & 0x7fffffff) >= 2139095040
                        || (Float.floatToRawIntBits(y) & 0x7fffffff) >= 2139095040) {
                    continue;
                }
                // x in the high 32 bits, y in the low 32 bits
                long position = (long) Float.floatToRawIntBits(x) << 32
                        | Float.floatToRawIntBits(y) & 0xffffffffL;
                // Each sample gets a fixed 1.0 as its third value and 0 as its last.
                samples.add(new HistoricalSample(event.getHistoricalEventTime(i), position, 1.0F, 0L));
            }
            this.cachedSamples = samples;
            // clear out this reference. there is no need to hold it further
            this.event = null;
            result = samples;
        }
        return result;
    }

    @Override
    public final boolean contains(Object element) {
        // contains, indexOf and lastIndexOf reject non-samples directly instead of passing them to
        // the base search.
        if (!(element instanceof HistoricalSample)) return false;
        else {
            return super.contains((HistoricalSample) element);
        }
    }

    @Override
    public final Object get(int index) {
        // The first read of any element builds and caches all samples.
        return (HistoricalSample) getHistory().get(index);
    }

    @Override
    public final int getSize() {
        return getHistory().size();
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof HistoricalSample)) {
            return -1;
        } else {
            return super.indexOf((HistoricalSample) element);
        }
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof HistoricalSample)) {
            return -1;
        } else {
            return super.lastIndexOf((HistoricalSample) element);
        }
    }
}
