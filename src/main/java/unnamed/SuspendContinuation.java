/*
 * Holds the state of one suspended call in the owner; its fields keep the iterator, maps, current
 * item and step label between resumptions. On resumption, invokeSuspend stores the result and
 * re-enters owner.continueWith with this same object.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;

public final class SuspendContinuation extends Continuation3 {
    public SourceSnapshot source;
    public Iterator iterator;
    public LinkedHashMap resultMap;
    public LinkedHashMap otherMap;
    public Object item;
    public Object result;
    public int label;
    public final SuspendOwner owner;

    public SuspendContinuation(SuspendOwner suspendOwner, Continuation2 continuation2) {
        super(continuation2);
        this.owner = suspendOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return owner.continueWith(this);
    }
}
