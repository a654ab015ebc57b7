/*
 * Runnable that starts one of two search-view transitions on its helper, picked by the mode byte
 * fixed at construction. Mode 0 builds the show animator and starts it with an AnimationListener
 * tagged 0. Any other mode shifts the clip container down by its own height, then starts the
 * collapse animator with a listener tagged 2.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.view.View;

import com.google.android.material.internal.ClippableRoundedCornerLayout;

public final class AnimationStarter implements Runnable {
    public final byte mode;
    public final SearchTransitionHelper transitionHelper;

    public AnimationStarter(SearchTransitionHelper searchTransitionHelper, byte b) {
        this.mode = b;
        this.transitionHelper = searchTransitionHelper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.mode;
        SearchTransitionHelper searchTransitionHelper = this.transitionHelper;
        switch (b) {
            case 0:
                AnimatorSet createShowAnimator = searchTransitionHelper.createShowAnimator(true);
                createShowAnimator.addListener(new AnimationListener(searchTransitionHelper, (byte) 0));
                createShowAnimator.start();
                return;
            default:
                // The container is offset by its full height before createCollapseAnimator is
                // called, so the animator is built while the container is already shifted down.
                View container = (ClippableRoundedCornerLayout) searchTransitionHelper.clipContainer;
                container.setTranslationY(container.getHeight());
                AnimatorSet createCollapseAnimator = searchTransitionHelper.createCollapseAnimator(true);
                createCollapseAnimator.addListener(new AnimationListener(searchTransitionHelper, (byte) 2));
                createCollapseAnimator.start();
                return;
        }
    }
}
