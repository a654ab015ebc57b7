/*
 * Registers an activity-result contract when run and stores the launcher it gets back in a shared
 * AtomicReference, so code holding that reference can read it once run has finished. The key comes
 * from the activity, the registry from contractFactory applied to null, and the contract and
 * callback are passed through unchanged.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ActivityResultLauncherTask extends PendingTask {
    public final androidx.fragment.app.p activity;
    public final RegistryFactory contractFactory;
    public final AtomicReference resultRef;
    public final ResultContract contract;
    public final ResultCallback options;

    public ActivityResultLauncherTask(androidx.fragment.app.p activity, RegistryFactory contractFactory, AtomicReference resultRef, ResultContract contract, ResultCallback options) {
        super();
        this.activity = activity;
        this.contractFactory = contractFactory;
        this.resultRef = resultRef;
        this.contract = contract;
        this.options = options;
    }

    @Override
    public final void run() {
        androidx.fragment.app.p activity = this.activity;
        String key = activity.generateActivityResultKey();
        Object object = this.contractFactory.apply(null);
        ActivityRegistry registry = (ActivityRegistry)object;
        ResultLauncher result = registry.register(key,
                activity,
                this.contract,
                this.options);
        // This is set last, so until run completes resultRef keeps whatever it held before.
        this.resultRef.set(result);
    }
}
