/*
 * Thin static wrappers, each calling one platform method on VelocityTracker,
 * AccessibilityNodeInfo, AccessibilityManager, AccessibilityEvent, ViewConfiguration, TextView or
 * JobScheduler. Arguments pass straight through, and the platform result comes back. No method
 * checks Build.VERSION, so callers must gate calls, because a platform that lacks the target
 * method fails at run time.
 */
package unnamed;

import android.app.job.JobScheduler;
import android.graphics.Rect;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

public abstract class WorkSchedulerCompat {
    /**
     * n is the axis id passed straight to getAxisVelocity; velocity must already have been
     * computed on the tracker for the result to mean anything.
     */
    public static float getAxisVelocityCompat(final VelocityTracker velocityTracker, final int n) {
        return velocityTracker.getAxisVelocity(n);
    }

    public static void getBoundsInWindowCompat(final AccessibilityNodeInfo accessibilityNodeInfo,
                                               final Rect rect) {
        // Fills the caller's rect in place with the node's bounds in window coordinates and
        // returns nothing.
        accessibilityNodeInfo.getBoundsInWindow(rect);
    }

    public static CharSequence getContainerTitleCompat(final AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getContainerTitle();
    }

    /**
     * Returns the platform's shared scroll-in-direction action constant without creating a new
     * action.
     */
    public static AccessibilityNodeInfo.AccessibilityAction getScrollInDirectionAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }

    /**
     * i, j and k are passed in the platform's order: input device id, motion axis and input
     * source.
     */
    public static int getScaledMaximumFlingVelocityCompat(final ViewConfiguration viewConfiguration,
                                                          final int i,
                                                          final int j,
                                                          final int k) {
        return viewConfiguration.getScaledMaximumFlingVelocity(i, j, k);
    }

    /**
     * Takes the same three arguments, in the same order, as the maximum fling velocity wrapper
     * above.
     */
    public static int getScaledMinimumFlingVelocityCompat(final ViewConfiguration viewConfiguration,
                                                          final int i,
                                                          final int j,
                                                          final int k) {
        return viewConfiguration.getScaledMinimumFlingVelocity(i, j, k);
    }

    public static boolean isAccessibilityDataSensitiveCompat(final AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.isAccessibilityDataSensitive();
    }

    public static boolean isRequestFromAccessibilityToolCompat(final AccessibilityManager accessibilityManager) {
        return accessibilityManager.isRequestFromAccessibilityTool();
    }

    /**
     * Marks a single event as carrying sensitive data; the node variant below marks a node
     * instead.
     */
    public static void setAccessibilityDataSensitiveCompat(final AccessibilityEvent accessibilityEvent, final boolean b) {
        accessibilityEvent.setAccessibilityDataSensitive(b);
    }

    public static void setAccessibilityDataSensitiveNodeCompat(final AccessibilityNodeInfo accessibilityNodeInfo, final boolean b) {
        accessibilityNodeInfo.setAccessibilityDataSensitive(b);
    }

    /**
     * n is the size unit and n2 the size in that unit, passed straight through to
     * TextView.setLineHeight.
     */
    public static void setLineHeightCompat(final TextView textView, final int n, final float n2) {
        textView.setLineHeight(n, n2);
    }

    public static JobScheduler forWorkNamespace(final JobScheduler jobScheduler) {
        // Returns a scheduler scoped to the WorkManager system job namespace, so jobs scheduled or
        // cancelled through it are kept apart from the app's other jobs.
        final JobScheduler forNamespace = jobScheduler.forNamespace("androidx.work.systemjobscheduler");
        // getClass() serves as a null check, so a null scheduler throws NullPointerException here
        // rather than at a later call.
        forNamespace.getClass();
        return forNamespace;
    }
}
