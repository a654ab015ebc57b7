/*
 * Drives the visibility of an extended floating action button around an animation. The running
 * animator is kept in a shared AnimationHandler, and an integer state is kept in the button's x
 * field. A start cancels any animator still held in the handler, stores the new one, shows the
 * button and sets x to 1. A finish clears the handler and x, and hides the button unless
 * onAnimationPrepare ran after the start.
 */
package unnamed;

import android.animation.Animator;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ExtendedFabAnimationListener extends BaseAnimationListener {
    /**
     * Cleared when an animation starts and set by onAnimationPrepare; onAnimationFinish hides the
     * button only while it is still false.
     */
    public boolean cancelled;
    public final ExtendedFloatingActionButton button;


    public ExtendedFabAnimationListener(final ExtendedFloatingActionButton extendedFab, final AnimationHandler handler) {
        super(extendedFab, handler);
        this.button = extendedFab;
    }

    @Override
    public final void onAnimationPrepare() {
        super.onAnimationPrepare();
        this.cancelled = true;
    }

    @Override
    public final void onAnimationFinish() {
        final AnimationHandler animationHelper = this.state;
        animationHelper.animator = null;
        final ExtendedFloatingActionButton navV = this.button;
        navV.x = 0;
        if (!this.cancelled) {
            // 8 is View.GONE; a prepare call since the last start skips this hide.
            navV.setVisibility(8);
        }
    }

    @Override
    public final void onAnimationStarted(final Animator animator) {
        final AnimationHandler animationHelper = this.state;
        final Animator property = (Animator) animationHelper.animator;
        if (property != null) {
            // Stops the animator an earlier run left in the shared handler before the new one
            // replaces it.
            property.cancel();
        }

        animationHelper.animator = animator;
        this.cancelled = false;
        final ExtendedFloatingActionButton navV = this.button;
        navV.setVisibility(0);
        navV.x = 1;
    }

    @Override
    public final void hideButton() {
        final ExtendedFloatingActionButton button = this.button;
        button.setVisibility(8);
    }

    @Override
    public final boolean isShowing() {
        final ExtendedFloatingActionButton navV = this.button;
        final int visibility = navV.getVisibility();
        // A VISIBLE button counts as showing only when x is 1; otherwise any x but 2 counts, so
        // GONE with x 0 after a finished animation returns true.
        if (visibility == 0 ? navV.x == 1 : navV.x != 2) {
            return true;
        }
        return false;
    }
}
