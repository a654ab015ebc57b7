/*
 * Applies each ValueAnimator frame to a target chosen by kind. Kind 0 recolors and transforms a
 * spinner ring and redraws its drawable. Kind 1 hands the value and a point to a PointAnimation
 * listener. Kind 2 writes the value to every view in an array. The generic constructor stores the
 * callback in extra and the target in target. The view constructor reverses that: it puts the
 * ViewErrors mode holder in target and the views in extra. Every kind expects the animated value
 * to be a Float.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
	
	public final byte kind;
	public final Object target;
	public final Object extra;
	
	public AnimatorUpdateDispatcher(Object callback, Object target, byte kind) {
		this.kind = kind;
		this.extra = callback;
		this.target = target;
	}
	
	/**
	 * Builds a kind 2 dispatcher with mode 14, so each frame sets translationY on every given
	 * view.
	 */
	public static AnimatorUpdateDispatcher forViews(View... views) {
		return new AnimatorUpdateDispatcher(new ViewErrors((byte) 14), views);
	}
	
	public AnimatorUpdateDispatcher(ViewErrors viewAnimation, View[] viewsArray) {
		this.kind = 2;
		this.target = viewAnimation;
		this.extra = viewsArray;
	}
	
	@Override public void onAnimationUpdate(ValueAnimator animation) {
		if (this.kind == 0) {
			float progress = (Float) animation.getAnimatedValue();
			ProgressSpinnerDrawable drawable = (ProgressSpinnerDrawable) this.extra;
			SpinnerRing ring = (SpinnerRing) this.target;
			// The ring color is updated before the transformation, and invalidateSelf then
			// schedules a redraw that shows both.
			ProgressSpinnerDrawable.updateRingColor(progress, ring);
			drawable.applyTransformation(progress, ring, false);
			drawable.invalidateSelf();
			return;
		}
		// The stored point and the frame value go to the listener together; the point is the same
		// object on every frame.
		if (this.kind == 1) {
			((PointAnimation) this.extra).listener.onPointAnimated(((Float) animation.getAnimatedValue()).floatValue(), (PointF) this.target);
			return;
		}
		final View[] viewArr = (View[]) extra;
		for (View view : viewArr) {
			// The mode is read again for each view on every frame. Mode 13 moves along X, 14 moves
			// along Y, and 15 scales both axes by one value, so 0.5 halves width and height. Any
			// other mode sets alpha.
			switch (((ViewErrors) this.target).mode) {
				case 13:
					view.setTranslationX((Float) animation.getAnimatedValue());
					break;
				case 14:
					view.setTranslationY((Float) animation.getAnimatedValue());
					break;
				case 15:
					final float scale = (Float) animation.getAnimatedValue();
					view.setScaleX(scale);
					view.setScaleY(scale);
					break;
				default:
					view.setAlpha((Float) animation.getAnimatedValue());
					break;
			}
		}
	}
}
