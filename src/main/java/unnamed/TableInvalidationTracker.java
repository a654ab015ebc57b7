/*
 * Tracks database table invalidation. It delegates change detection to a StateMachine and has the
 * invalidated set reported to observers. The constructor gives the syncer the database, both table
 * maps, the table names, the database's invalidation setting and a reference to
 * notifyInvalidatedObservers taking a Set. It then sets the syncer's invalidation callback.
 * refreshSuspend checks the database, then runs one sync pass and passes any coroutine suspension
 * through.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

public final class TableInvalidationTracker {
    public final CoroutineScopeRef database;
    public final ClassDescriptorFactory closeAction;
    public final ClassDescriptorFactory refreshAction;
    public final FormBodyBuilder transactionHelper;
    public final StateMachine syncer;
    public final Object syncLock;
    public final LinkedHashMap observerMap;
    public final ReentrantLock lock;
    public final AtomicInteger pendingCount;

    public TableInvalidationTracker(CoroutineScopeRef coroutineScopeRef, LinkedHashMap linkedHashMap, LinkedHashMap linkedHashMap2, String... strArr) {
        this.database = coroutineScopeRef;
        this.syncer = new StateMachine(coroutineScopeRef, linkedHashMap, linkedHashMap2, strArr, coroutineScopeRef.invalidationSetting, new GridFunctionReference(1, this, TableInvalidationTracker.class, "notifyInvalidatedObservers", "notifyInvalidatedObservers(Ljava/util/Set;)V", 0, (byte) 14));
        this.observerMap = new LinkedHashMap();
        this.lock = new ReentrantLock();
        this.pendingCount = new AtomicInteger(0);
        this.refreshAction = new ClassDescriptorFactory(this, (byte) 2);
        this.closeAction = new ClassDescriptorFactory(this, (byte) 3);
        this.transactionHelper = new FormBodyBuilder(coroutineScopeRef);
        this.syncLock = new Object();
        // Assigned last, after every other field is initialised, since the task is built around
        // this tracker.
        this.syncer.invalidationCallback = new SwitchingTask(this, (byte) 23);
    }

    public final Object refreshSuspend(SuspendLambda continuation) {
        DatabaseGuards.check(this.database);
        Object f = this.syncer.sync(continuation);
        // COROUTINE_SUSPENDED is returned unchanged so the caller suspends, and any other result
        // from sync becomes Unit.
        return f == CoroutineSingletons.COROUTINE_SUSPENDED ? f : Unit.a;
    }

}
