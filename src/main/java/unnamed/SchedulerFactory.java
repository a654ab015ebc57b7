/*
 * Supplies one of three values, chosen by kind: 0 gives StoreDefaults.VALUE boxed as an Integer, 1
 * gives a single-thread executor inside an ExecutorWrapper, and any other kind builds a
 * SchedulerConfig. Each get call makes a new executor or config object; nothing is cached. The
 * config maps three priorities to PriorityConfig values. It is built only if the map then covers
 * every Priority constant, and otherwise the result stays null.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SchedulerFactory implements ValueSupplier {
    public final byte kind;

    public SchedulerFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch(kind)
        {
            case 0:
                return (int) StoreDefaults.VALUE;
            case 1:
                // A new thread pool is made on each call, and whoever receives the wrapper owns it
                // and must shut it down.
                final ExecutorService executorService = Executors.newSingleThreadExecutor();
                final ExecutorWrapper executorWrapper = new ExecutorWrapper(executorService, (byte) 1);
                return executorWrapper;
            default:
                final V3SettingsTransform v3SettingsTransform = new V3SettingsTransform(0);
                final HashMap hashMap = new HashMap();
                final Set emptySet = Collections.EMPTY_SET;
                Object result = null;
                if (emptySet != null) {
                    // DEFAULT gets the numbers 30000 and 86400000 with no flags.
                    final PriorityConfig option = new PriorityConfig(30000L, 86400000L, emptySet);
                    hashMap.put(Priority.DEFAULT, option);
                    if (emptySet != null) {
                        // HIGHEST gets 1000 and 86400000 with no flags.
                        final PriorityConfig option2 = new PriorityConfig(1000L, 86400000L, emptySet);
                        hashMap.put(Priority.HIGHEST, option2);
                        if (emptySet != null) {
                            final List asList = Arrays.asList(new SchedulerFlag[] { SchedulerFlag.DEVICE_IDLE });
                            // The flags for VERY_LOW hold only DEVICE_IDLE, in a set that cannot
                            // be modified.
                            final Set unmodifiableSet = Collections.unmodifiableSet(new HashSet(asList));
                            if (unmodifiableSet != null) {
                                final PriorityConfig option3 = new PriorityConfig(86400000L, 86400000L, unmodifiableSet);
                                hashMap.put(Priority.VERY_LOW, option3);
                                // Only three keys are put in the map, so this holds only if
                                // Priority has at most three constants. Otherwise
                                // ThrowHelper.throwIllegalState is called.
                                if (hashMap.keySet().size() >= Priority.values().length) {
                                    result = new SchedulerConfig(v3SettingsTransform, hashMap);
                                }
                                else {
                                    ThrowHelper.throwIllegalState("Not all priorities have been configured");
                                }
                            }
                            else {
                                ViewErrors.reportNullFlags("Null flags");
                            }
                        }
                        else {
                            ViewErrors.reportNullFlags("Null flags");
                        }
                    }
                    else {
                        ViewErrors.reportNullFlags("Null flags");
                    }
                }
                else {
                    ViewErrors.reportNullFlags("Null flags");
                }
                // This is null unless the SchedulerConfig above was built.
                return result;
        }
    }
}
