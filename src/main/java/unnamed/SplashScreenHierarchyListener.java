/*
 * Watches for a system splash screen view being added as a child. When one appears, it builds
 * empty window insets and asks the splash root view to compute system window insets against a rect
 * spanning the full int range. It then clears the hierarchy listener of the activity's decor view.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.window.SplashScreenView;

import com.obratia.xtudrandroid.GridActivity;

public final class SplashScreenHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final GridActivity activity;

    public SplashScreenHierarchyListener(SplashScreenController owner, GridActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        // SplashScreenView exists only from API 31, so this branch can match only on those
        // versions.
        if (child instanceof SplashScreenView) {
            SplashScreenView view = (SplashScreenView) child;
            WindowInsets.Builder builder = WindowInsetsBuilders.create();
            WindowInsets insets = builder.build();
            Rect rect = new Rect(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
            View rootView = view.getRootView();
            if (insets == rootView.computeSystemWindowInsets(insets, rect)) {
                rect.isEmpty();
            }

            // The cast assumes the decor view is a ViewGroup.
            View decorView = this.activity.getWindow().getDecorView();
            ((ViewGroup) decorView).setOnHierarchyChangeListener((ViewGroup.OnHierarchyChangeListener) null);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {}
}
