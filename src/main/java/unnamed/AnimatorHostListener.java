/*
 * Animator listener bound to a ProgressRing, with the kind byte choosing its role. Kind 1 resets
 * the ring when an animation ends and then notifies the ring's end callback. Kind 0 moves the ring
 * to its next indicator color each time an animation repeats.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorHostListener extends AnimatorListenerAdapter
{
	public final byte kind;
	public final ProgressRing	host;

	public AnimatorHostListener(ProgressRing progressRing, byte b) {
		super();
		this.kind = b;
		this.host = progressRing;
	}

	public final void onAnimationEnd(Animator animator) {
		switch (this.kind) {
			case 1 : {
				super.onAnimationEnd(animator);
				ProgressRing progressRing = this.host;
				progressRing.reset();
				AnimationEndCallback callback = progressRing.animationCallback;
				// The end callback is optional, and it runs only after reset has finished.
				if (callback != null) callback.onAnimationEnd((ProgressDrawable) progressRing.drawable);
				break;
			}
			default : {
				super.onAnimationEnd(animator);
				break;
			}
		}
	}

	public final void onAnimationRepeat(Animator animator) {
		switch (this.kind) {
			case 0 : {
				super.onAnimationRepeat(animator);
				ProgressRing target = this.host;
				ProgressRing ring = this.host;
				// Advance to the next indicator color, wrapping around
				target.colorIndex = (ring.colorIndex + 1) % ring.spec.indicatorColors.length;
				// Flags the colors for recomputation; e.g. with three colors, index 2 wraps to 0.
				// An empty color array makes the modulo throw ArithmeticException.
				ring.colorsDirty = true;
				break;
			}
			default : {
				super.onAnimationRepeat(animator);
				break;
			}
		}
	}
}
