/*
 * Adapts the platform AccessibilityNodeProvider callbacks to an ActionDelegate. Each query is
 * forwarded with its arguments unchanged. Any AccessibilityNodeInfoCompat the delegate returns is
 * unwrapped to the platform node held in its field a. Actions return the delegate's own result,
 * and extra-data requests wrap the platform node in a compat object before passing it on.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

public final class AccessibilityNodeProviderAdapter extends AccessibilityNodeProvider {
    public final ActionDelegate delegate;

    public AccessibilityNodeProviderAdapter(ActionDelegate delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        ActionDelegate delegate = this.delegate;
        AccessibilityNodeInfoCompat nodeInfo = delegate.createViewHolder(virtualViewId);
        // A null from the delegate means there is no node for this virtual id, and null goes
        // straight back to the framework.
        if (nodeInfo == null) {
            return null;
        }
        return nodeInfo.a;
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        ActionDelegate delegate = this.delegate;
        if (delegate.onPerformAction(virtualViewId, action, arguments)) {
            return true;
        }
        return false;
    }

    @Override
    public List findAccessibilityNodeInfosByText(String text, int virtualViewId) {
        ActionDelegate delegate = this.delegate;
        // This call only throws NullPointerException if delegate is null; text search yields null
        // whatever the arguments.
        delegate.getClass();
        return null;
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focusType) {
        ActionDelegate delegate = this.delegate;
        // focusType is passed to the delegate unchanged.
        AccessibilityNodeInfoCompat nodeInfo = delegate.createFooterHolder(focusType);
        if (nodeInfo == null) {
            return null;
        }
        return nodeInfo.a;
    }

    @Override
    public void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo accessibilityNodeInfo, String extraDataKey, Bundle arguments) {
        ActionDelegate delegate = this.delegate;
        AccessibilityNodeInfoCompat nodeInfo = new AccessibilityNodeInfoCompat(accessibilityNodeInfo);
        delegate.onPanelOpened(virtualViewId, nodeInfo, extraDataKey, arguments);
    }
}
