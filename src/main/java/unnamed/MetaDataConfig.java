/*
 * Loads the app's manifest meta-data once at construction and answers session settings from it.
 * Each getter returns null when its key is absent, so callers can tell "not set" from a false,
 * zero or default value. onSessionEvent does nothing and returns Unit.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class MetaDataConfig implements ValueSource {
    public final Bundle metadata;

    public MetaDataConfig(Context context) {
        try {
            // Dereferences context up front so a null context fails here rather than later.
            context.getClass();

            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            int flags = PackageManager.GET_META_DATA;

            ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, flags);
            // Falls back to an empty bundle so the getters never see a null metadata.
            metadata = appInfo.metaData == null ? Bundle.EMPTY : appInfo.metaData;
        } catch (Throwable undeclared) {
            // A checked lookup failure is rethrown unchanged and unwrapped, even though the
            // constructor declares no exceptions.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final Object onSessionEvent(Continuation sessionEvent) {
        return Unit.INSTANCE;
    }

    @Override
    public final Boolean getSessionsEnabled() {
        Bundle bundle = this.metadata;

        // containsKey is required because getBoolean alone returns false for a missing key.
        if (bundle.containsKey("firebase_sessions_enabled")) {
            return bundle.getBoolean("firebase_sessions_enabled");
        }

        return null;
    }

    @Override
    public final Duration getRestartTimeout() {
        Bundle bundle = this.metadata;

        if (bundle.containsKey("firebase_sessions_sessions_restart_timeout")) {
            int rl = bundle.getInt("firebase_sessions_sessions_restart_timeout");
            // The stored int counts seconds, e.g. 1800 becomes a 30-minute duration.
            return new Duration(SerialKind2.toDuration(rl, DurationUnit.SECONDS));
        }

        return null;
    }

    @Override
    public final Double getSamplingRate() {
        Bundle bundle = this.metadata;

        if (bundle.containsKey("firebase_sessions_sampling_rate")) {
            return bundle.getDouble("firebase_sessions_sampling_rate");
        }

        return null;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
