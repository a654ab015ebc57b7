/*
 * Relays Android callbacks for configuration, layout, window focus, low memory and accessibility
 * state into fields on the AccessibilityHost it is built with. When run as a Runnable, it
 * registers itself as an accessibility and touch-exploration listener while the host's enableCount
 * is positive, and unregisters otherwise. It also seeds the host's flags at registration time.
 * Turning accessibility on clears the host's cachedValue so it gets rebuilt. Both memory callbacks
 * empty three caches, taking each cache's lock where it has one.
 */
package unnamed;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

import androidx.collection.MutableIntObjectMap;
import androidx.compose.runtime.MutableState;

import java.util.HashMap;

public final class AccessibilityWatcher implements Runnable, ComponentCallbacks2, ViewTreeObserver.OnWindowFocusChangeListener, ViewTreeObserver.OnGlobalLayoutListener, AccessibilityManager.AccessibilityStateChangeListener, AccessibilityManager.TouchExplorationStateChangeListener {
    public final AccessibilityHost owner;

    public AccessibilityWatcher(AccessibilityHost host) {
        this.owner = host;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        this.owner.updateConfiguration(configuration);
    }

    @Override
    public final void onGlobalLayout() {
        AccessibilityHost host = this.owner;
        // Only clears the pending flag; nothing else in this listener reacts to layout.
        if (host.layoutPending) {
            host.layoutPending = false;
        }
    }

    @Override
    public final void onAccessibilityStateChanged(boolean z) {
        AccessibilityHost host = this.owner;
        host.accessibilityEnabled = z;
        if (z) {
            // Clearing cachedValue forces a recompute when accessibility turns on; turning it off
            // leaves the cached value as it is.
            host.cachedValue = null;
        }
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean z) {
        AccessibilityHost host = this.owner;
        host.touchExplorationEnabled = z;
        // Touch exploration invalidates the cache only when accessibility is also on.
        if (z && host.accessibilityEnabled) {
            host.cachedValue = null;
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean z) {
        ((MutableState) this.owner.focusState.value).setValue(Boolean.valueOf(z));
    }

    @Override
    public final void onLowMemory() {
        AccessibilityHost host = this.owner;
        ((HashMap) host.caches.value).clear();
        // The handler's map is cleared under the handler's own monitor, so the clear does not
        // interleave with other code that synchronizes on the handler.
        TaggedHandler handler = host.handler;
        synchronized (handler) {
            ((MutableIntObjectMap) handler.map).clear();
        }
        RetentionStore retentionStore = host.layoutCache;
        // layoutCache may be null, and then only the first two caches are cleared.
        if (retentionStore != null) {
            synchronized (retentionStore.lock) {
                retentionStore.map.clear();
            }
        }
    }

    @Override
    public final void run() {
        AccessibilityHost host = this.owner;
        AccessibilityManager accessibilityManager = (AccessibilityManager) host.managerHolder.value;
        // A count above zero means register; zero or below unregisters, so this one Runnable
        // serves both directions.
        if (host.enableCount > 0) {
            host.registered = true;
            host.accessibilityEnabled = accessibilityManager.isEnabled();
            // Touch exploration is treated as off whenever accessibility itself is off, whatever
            // the manager reports.
            host.touchExplorationEnabled = host.accessibilityEnabled && accessibilityManager.isTouchExplorationEnabled();
            if (host.accessibilityEnabled) {
                host.cachedValue = null;
            }
            accessibilityManager.addAccessibilityStateChangeListener(this);
            accessibilityManager.addTouchExplorationStateChangeListener(this);
            return;
        }
        host.registered = false;
        accessibilityManager.removeAccessibilityStateChangeListener(this);
        accessibilityManager.removeTouchExplorationStateChangeListener(this);
    }

    @Override
    public final void onTrimMemory(int i) {
        // Every trim level, even the mildest, clears everything exactly as onLowMemory does; the
        // level argument is not read.
        AccessibilityHost host = this.owner;
        ((HashMap) host.caches.value).clear();
        TaggedHandler handler = host.handler;
        synchronized (handler) {
            ((MutableIntObjectMap) handler.map).clear();
        }
        RetentionStore retentionStore = host.layoutCache;
        if (retentionStore != null) {
            synchronized (retentionStore.lock) {
                retentionStore.map.clear();
            }
        }
    }
}
