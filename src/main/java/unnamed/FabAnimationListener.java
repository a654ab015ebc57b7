/*
 * Follows one show or hide animation of a floating action button through FabImpl's state. At start
 * it marks the button as animating (state 1), stores the animator and resets the cancel flag. At
 * end it always clears both. Only an animation that ran to completion applies the final visibility
 * and tells the callback's listener that the button is hidden.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.internal.VisibilityAwareImageButton;

public final class FabAnimationListener extends AnimatorListenerAdapter {
    public boolean cancelled;
    public final boolean visible;
    public final FabImpl fab;
    public final FormBodyBuilder callback;

    public FabAnimationListener(FabImpl fabImpl, boolean z, FormBodyBuilder formBodyBuilder) {
        super();
        this.fab = fabImpl;
        this.visible = z;
        this.callback = formBodyBuilder;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Android calls onAnimationEnd after onAnimationCancel, so this flag is what lets the end
        // handler skip the final visibility change.
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        FabImpl fabImpl = this.fab;
        fabImpl.animationState = 0;
        fabImpl.currentAnimator = null;
        if (!this.cancelled) {
            VisibilityAwareImageButton visibilityAwareImageButton = fabImpl.imageButton;
            boolean z = this.visible;
            // Passes 8 when visible is set and 4 otherwise, together with the flag itself.
            visibilityAwareImageButton.a(z ? 8 : 4, z);
            FormBodyBuilder callback = this.callback;
            // callback is optional; when it is null, only the button state changes.
            if (callback != null) {
                VisibilityListener listener = (VisibilityListener) callback.listener;
                FloatingActionButton floatingActionButton = (FloatingActionButton) callback.button;
                listener.onHidden(floatingActionButton);
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        FabImpl fabImpl = this.fab;
        // Passes 0 as the first argument before the animation runs, whatever the value of visible.
        fabImpl.imageButton.a(0, this.visible);
        fabImpl.animationState = 1;
        fabImpl.currentAnimator = animator;
        this.cancelled = false;
    }
}
