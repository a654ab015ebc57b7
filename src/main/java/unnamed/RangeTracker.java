/*
 * Filter step that passes each cursor to the scheduler, then gates primary-format cursors on an
 * increasing scan number. accept is synchronized and keeps lastIndex as the highest scan number
 * accepted so far. Its result is the scheduler's update result unless a primary cursor is
 * rejected. createResult reports the current scan number as the quality.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class RangeTracker extends FilterBase {
    public final ProducerScope2 config;
    public final BoundsSpec bounds;
    public final MultiDelegate source;

    public RangeTracker(FilterContext filterContext, FilterSpec filterSpec, ProducerScope2 producerScope2, BoundsSpec boundsSpec, MultiDelegate multiDelegate) {
        super(filterContext, filterSpec, producerScope2);
        filterSpec.getClass();
        multiDelegate.getClass();
        this.config = producerScope2;
        this.bounds = boundsSpec;
        this.source = multiDelegate;
        // Starting at 0 means a primary cursor needs scan number 1 or more to be accepted.
        this.lastIndex = 0;
    }

    @Override // unnamed.FilterBase
    public final int getLength(Cursor2 object) {
        object.getClass();
        // The cursor is only null-checked; the length is whatever scanEndOffset bounds currently
        // holds.
        return this.bounds.scanEndOffset;
    }

    @Override // unnamed.FilterBase
    public final FilterResult createResult() {
        ProducerContextRequest request = this.config.request;
        int scanNumber = this.bounds.scanNumber;
        Object value = this.source.value;
        // A negative scan number marks the result not good enough; full is always false.
        boolean z = scanNumber >= 0;
        FilterResult filterResult = new FilterResult();
        filterResult.quality = scanNumber;
        filterResult.goodEnough = z;
        filterResult.full = false;
        return filterResult;
    }

    @Override // unnamed.FilterBase
    public final synchronized boolean accept(Cursor2 object, int status) {
        if (object == null) {
            return false;
        }
        // The scheduler is updated before any check, so it has seen the cursor even when accept
        // later returns false.
        boolean updated = this.scheduler.update(object, status);
        // Proceeds when bit 1 is clear or bit 8 is set, and bit 4 is clear. Status 1 is skipped, 9
        // proceeds, and 12 is skipped.
        if (((status & 1) != 1 || (status & 8) == 8) && (status & 4) != 4 && Cursor2.isValid(object)) {
            object.ensureParsed();
            if (object.format == CursorState.PRIMARY) {
                if (!bounds.parse(object)) {
                    return false;
                }
                int scanNumber = bounds.scanNumber;
                int lastIndex = this.lastIndex;
                // Scan numbers that repeat or go backwards are rejected, so lastIndex only
                // increases.
                if (scanNumber <= lastIndex) {
                    return false;
                }
                MultiDelegate multiDelegate = this.source;
                ProducerContextRequest request = config.request;
                Object value = multiDelegate.value;
                List list = Collections.EMPTY_LIST;
                // Smallest listed index above the last one, or simply the next index.
                int next;
                // With the empty list used here, next is lastIndex + 1.
                if (list == null || list.isEmpty()) {
                    next = lastIndex + 1;
                } else {
                    next = Integer.MAX_VALUE;
                    for (int i = 0; i < list.size(); i++) {
                        if (((Integer) list.get(i)).intValue() > lastIndex) {
                            next = ((Integer) list.get(i)).intValue();
                            break;
                        }
                    }
                }
                if (scanNumber < next && !bounds.endMarkerRead) {
                    return false;
                }
                this.lastIndex = scanNumber;
            }
        }
        return updated;
    }
}
