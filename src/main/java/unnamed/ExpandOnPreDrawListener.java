/*
 * Defers a call to the behavior's w() until the anchor view is about to draw, then runs it at most
 * once.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

public final class ExpandOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final View view;
    public final j01 target;
    public final ExpandableBehavior behavior;
    public final byte expandedState;

    public ExpandOnPreDrawListener(ExpandableBehavior expandableBehavior, View anchor, int i, j01 transformationChild) {
        this.behavior = expandableBehavior;
        this.view = anchor;
        this.expandedState = (byte) i;
        this.target = transformationChild;
    }

    @Override
    public final boolean onPreDraw() {
        View view = this.view;
        // Removing itself first makes this a one-shot callback. w() runs only if the behavior's d
        // still equals the state captured at construction, and returning false cancels the current
        // draw pass.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        ExpandableBehavior behavior = this.behavior;
        if (behavior.d == this.expandedState) {
            j01 target = this.target;
            behavior.w((View) target, view, ((FloatingActionButton) target).r.b, false);
        }
        return false;
    }
}
