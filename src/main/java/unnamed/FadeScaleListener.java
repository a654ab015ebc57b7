/*
 * Applies each animated float to the holder's endIconView. Mode 0 sets alpha, and any other mode
 * sets X and Y scale together.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class FadeScaleListener implements ValueAnimator.AnimatorUpdateListener {
    public final byte mode;
    public final AnimatedItemView holder;

    public FadeScaleListener(AnimatedItemView holder, byte mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        byte mode = this.mode;
        EndIconController holder = this.holder;
        switch (mode) {
            case 0:
                // The cast assumes a float animator such as ValueAnimator.ofFloat. Any other value
                // type throws ClassCastException.
                float alpha = (float) animation.getAnimatedValue();
                holder.endIconView.setAlpha(alpha);
                break;
            default:
                float scale = (float) animation.getAnimatedValue();
                View endIconView = holder.endIconView;
                // Both axes get the same value, so the icon keeps its proportions while it scales.
                endIconView.setScaleX(scale);
                endIconView.setScaleY(scale);
                break;
        }
    }
}
