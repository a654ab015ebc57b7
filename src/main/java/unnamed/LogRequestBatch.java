/*
 * Wraps a list of log requests; equality, hash and text form all come from that list alone.
 */
package unnamed;

import java.util.ArrayList;

public final class LogRequestBatch extends LogBatch {

    public final ArrayList logRequests;

    public LogRequestBatch(ArrayList arrayList) {
        this.logRequests = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof LogBatch) {
            // The lists are compared element by element through ArrayList.equals, so order
            // matters.
            return this.logRequests.equals(((LogRequestBatch) ((LogBatch) obj)).logRequests);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // The hash depends only on the list's hash, which keeps it consistent with equals.
        return this.logRequests.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "BatchedLogRequest{logRequests=" + this.logRequests + "}";
    }
}
