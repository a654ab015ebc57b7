/*
 * Routes value-animator updates to one of seven targets, chosen by the kind byte passed with the
 * target object at construction. Each update reads the animator's current value and casts the
 * stored object to the type that kind expects, so a mismatched pair fails with a
 * ClassCastException on the first frame. Kinds 0, 2 and 5 and the default branch read a Float,
 * kinds 1 and 4 read an Integer, and kind 3 uses the animated fraction instead of the value.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Any value outside 0 to 5 selects the default branch, which scales a TextView on both axes.
     */
    public final byte kind;
    public final Object first;

    public AnimatorUpdateHandler(Object obj, byte b) {
        this.kind = b;
        this.first = obj;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                ShapeHolder shape = ((BottomSheetBehavior) this.first).l;
                // A null shape on the behaviour turns the update into a no-op.
                if (shape != null) {
                    shape.updateFraction(floatValue);
                    return;
                }
                return;
            case 1:
                ((CollapsingToolbarLayout) this.first).setScrimAlpha(((Integer) valueAnimator.getAnimatedValue()).intValue());
                return;
            case 2:
                // Maps the float to an alpha by multiplying by 255 and truncating, so a value of
                // 0.5 gives 127.
                int alpha = (int) (((Float) valueAnimator.getAnimatedValue()).floatValue() * 255.0f);
                FadeController fade = (FadeController) this.first;
                fade.primaryLayer.setAlpha(alpha);
                fade.secondaryLayer.setAlpha(alpha);
                // Both layers get the same alpha, and invalidate makes the host view redraw with
                // it.
                fade.hostView.invalidate();
                return;
            case 3:
                ((ProgressHolder) this.first).fraction = valueAnimator.getAnimatedFraction();
                return;
            case 4:
                ((TabLayout) this.first).scrollTo(((Integer) valueAnimator.getAnimatedValue()).intValue(), 0);
                return;
            case 5:
                ((TextInputLayout) this.first).y0.p(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            default:
                float scale = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                TextView textView = (TextView) this.first;
                textView.setScaleX(scale);
                textView.setScaleY(scale);
                return;
        }
    }
}
