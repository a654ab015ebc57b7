/*
 * Forwards each animator duration-scale change into the wrapped image's vectorImage.durationScale,
 * so that field always holds the latest scale reported.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class DurationScaleForwarder implements ValueAnimator.DurationScaleChangeListener {
    public final AnimatedVectorImage animatedVectorDrawable;

    public DurationScaleForwarder(AnimatedVectorImage animatedVectorDrawable) {
        this.animatedVectorDrawable = animatedVectorDrawable;
    }

    @Override
    public final void onChanged(float f) {
        AnimatedVectorImage animatedVectorDrawable = this.animatedVectorDrawable;
        // The new scale is stored as given, with no clamping, so 0 is stored as 0.
        animatedVectorDrawable.vectorImage.durationScale = f;
    }
}
