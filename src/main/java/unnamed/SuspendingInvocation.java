/*
 * Holds resumption state for owner.fetchUsers. invokeSuspend stores the delivered value in result
 * and sets the top bit of labelBits. It then re-enters fetchUsers with this same object and passes
 * back whatever that call returns.
 */
package unnamed;

import java.util.ArrayList;

public final class SuspendingInvocation extends Continuation3 {
    public int labelBits;
    public ArrayList mUsers;
    public StateHolder mViewModel;
    public Object result;
    public final VisitsViewModel owner;

    public SuspendingInvocation(VisitsViewModel visitsViewModel, Continuation3 continuation3) {
        super(continuation3);
        this.owner = visitsViewModel;
    }

    @Override // unnamed.Continuation3
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.fetchUsers(this);
    }
}
