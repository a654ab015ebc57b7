/*
 * Keeps a view's rendering in order across an alpha animation and transition pauses. On start it
 * moves a view with overlapping rendering onto a hardware layer and remembers doing so. On end it
 * drops that layer and, unless told otherwise, resets transition alpha to 1; cancel also resets
 * alpha to 1. The callbacks b and e save the current transition alpha under the
 * transition_pause_alpha tag and clear it again.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.obratia.xtudrandroid.R;

public final class TransitionPauseAlphaListener extends AnimatorListenerAdapter implements k64 {
    /**
     * Set only when onAnimationStart changed the layer type, so onAnimationEnd resets the layer
     * only on views whose layer this listener changed.
     */
    public boolean layerTypeChanged;
    public final View view;

    @Override
    public final void onAnimationEnd(final Animator animation) {
        // Delegates with noLayerChanges false, so a plain end also resets the alpha.
        this.onAnimationEnd(animation, false);
    }

    public TransitionPauseAlphaListener(final View view) {
        this.layerTypeChanged = false;
        this.view = view;
    }

    @Override
    public final void a(final m64 transition) {
    }

    @Override
    public final void b() {
        final View view = this.view;
        float transitionAlpha;
        // 0 is View.VISIBLE; a view that is not visible records 0 instead of reading its alpha.
        if (view.getVisibility() == 0) {
            transitionAlpha = jh4.a.getTransitionAlpha(view);
        }
        else {
            transitionAlpha = 0.0f;
        }
        view.setTag(R.id.transition_pause_alpha, Float.valueOf(transitionAlpha));
    }

    @Override
    public final void c(final m64 transition) {
    }

    @Override
    public final void d(final m64 transition) {
    }

    @Override
    public final void e() {
        this.view.setTag(R.id.transition_pause_alpha, null);
    }

    @Override
    public final void f(final m64 transition) {
    }

    @Override
    public final void onAnimationCancel(final Animator animation) {
        jh4.a.setTransitionAlpha(this.view, 1.0f);
    }

    @Override
    public final void onAnimationEnd(final Animator animation, final boolean noLayerChanges) {
        final boolean layerTypeChanged = this.layerTypeChanged;
        final View view = this.view;
        if (layerTypeChanged) {
            view.setLayerType(0, null);
        }
        // When noLayerChanges is true the alpha stays as the animation left it, and only the layer
        // reset above runs.
        if (!noLayerChanges) {
            final SerialKind2 impl = jh4.a;
            impl.setTransitionAlpha(view, 1.0f);
            impl.getClass();
        }
    }

    @Override
    public final void onAnimationStart(final Animator animation) {
        final View view = this.view;
        // Only views with overlapping rendering and no layer yet (0 is LAYER_TYPE_NONE) are moved
        // to a hardware layer (2), so a layer type chosen elsewhere is not overwritten.
        if (view.hasOverlappingRendering() && view.getLayerType() == 0) {
            this.layerTypeChanged = true;
            view.setLayerType(2, null);
        }
    }
}
