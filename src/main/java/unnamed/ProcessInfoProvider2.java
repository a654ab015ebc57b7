/*
 * Process name, installation id and app info are each computed lazily on first use through
 * LazyValue2 holders, while pid is read once at construction. withProcessInfo merges this
 * process's entry, keyed by process name, into a map of entries for other processes.
 */
package unnamed;

import android.content.Context;
import android.os.Process;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Provides information about the app process, such as its name, pid and installation id.
 */
public final class ProcessInfoProvider2 {

  public final Context context;
  public final LazyValue2<String> processName;
  public final int pid;
  public final LazyValue2<String> installationId;
  public final LazyValue2<Map<String, ProcessInfo>> appInfo;
  public boolean initialized;

  public ProcessInfoProvider2(Context context, InstallationIds instanceIds) {
    this.context = Objects.requireNonNull(context);
    this.processName = new LazyValue2<>(new LazyValueProvider(this, (byte) 0));
    this.pid = Process.myPid();
    this.installationId = new LazyValue2<>(new TaskRunner(instanceIds, (byte) 4));
    this.appInfo = new LazyValue2<>(new LazyValueProvider(this, (byte) 1));
  }

  public final String getProcessName() {
    return processName.getValue();
  }

  public final String getInstallationId() {
    // Throws NullPointerException if the provider produced null, so callers never receive a null
    // id.
    return Objects.requireNonNull(installationId.getValue());
  }

  public final Map<String, ProcessInfo> withProcessInfo(Map<String, ProcessInfo> appInfoMap) {
    Map<String, ProcessInfo> newAppInfo;
    // A given map is copied in insertion order, and this process's entry is added at the end or
    // replaces the entry with the same name; an immutable copy is returned. Example: {a} with
    // process name b gives {a, b}. Null yields a single-entry map. Both paths use Process.myPid()
    // at call time, not the stored pid.
    if (appInfoMap != null) {
      newAppInfo = new LinkedHashMap<>(appInfoMap);
      newAppInfo.put(getProcessName(), new ProcessInfo(Process.myPid(), getInstallationId()));
      return ImmutableMapUtils.immutableCopy(newAppInfo);
    }

    newAppInfo = Collections.singletonMap(getProcessName(), new ProcessInfo(Process.myPid(), getInstallationId()));
    Objects.requireNonNull(newAppInfo);
    return newAppInfo;
  }
}
