/*
 * Blends a fill color between the default colors of two color lists as a ValueAnimator runs. On
 * each frame the animated fraction mixes the start and end defaults through zl4.A, and the result
 * goes into the ShapeHolder's fill as a single-color list. The same blended int also tints the app
 * bar's y, but only while its z matches targetTint.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.Iterator;

public final class AppBarTintUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final AppBarLayout appBarLayout;
    public final ColorStateList startColors;
    public final ColorStateList endColors;
    public final ShapeHolder shapeHolder;
    public final Integer targetTint;

    public AppBarTintUpdater(AppBarLayout appBarLayout, ColorStateList startColors, ColorStateList endColors, ShapeHolder shapeHolder, Integer targetTint) {
        this.appBarLayout = appBarLayout;
        this.startColors = startColors;
        this.endColors = endColors;
        this.shapeHolder = shapeHolder;
        this.targetTint = targetTint;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int i = AppBarLayout.C;
        AppBarLayout appBarLayout = this.appBarLayout;
        ArrayList list = appBarLayout.u;
        Object animatedValue = animator.getAnimatedValue();
        // The animator must produce Float values; any other value type makes this cast throw
        // ClassCastException.
        Float f = (Float) animatedValue;
        int mixedColor = zl4.A(f, startColors.getDefaultColor(), endColors.getDefaultColor());
        ColorStateList stateListOf = ColorStateList.valueOf(mixedColor);
        ShapeHolder shapeHolder = this.shapeHolder;
        shapeHolder.setFillColor(stateListOf);
        // Integer.equals compares by value, so y keeps following the animation only while z holds
        // the same number as targetTint; once z changes, later frames leave y alone.
        if (appBarLayout.y != null && appBarLayout.z != null && appBarLayout.z.equals(targetTint)) {
            appBarLayout.y.setTint(mixedColor);
        }
        if (!list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                if (it.next() != null) {
                    Logger2.fail();
                    return;
                }
                if (shapeHolder.state.fillColor != null) {
                    throw null;
                }
            }
        }
    }
}
