/*
 * Builds and keeps up to date the background, foreground, ripple, checked icon and insets of one
 * MaterialCardView. The constructor creates the background shape from theme attributes, may
 * override its corner radius, and pushes the shape appearance to every shape holder.
 * updateForeground uses a lazily built layer of ripple, foreground shape and icon for clickable
 * cards, and the plain foreground shape otherwise. With compat padding, both drawables are wrapped
 * in insets derived from elevation and corner geometry. setCheckedState either sets the icon alpha
 * at once or animates a 0–1 progress value.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.material.card.MaterialCardView;
import com.obratia.xtudrandroid.R;

import java.util.WeakHashMap;

public final class CardViewHelper {
	/**
	 * On API 28 and lower, this shared ColorDrawable replaces a null checked icon. On newer
	 * versions it is null.
	 */
	public static final ColorDrawable COMPAT_DRAWABLE = Build.VERSION.SDK_INT <= 28 ? new ColorDrawable() : null;

	public final MaterialCardView card;
	public final ShapeHolder shape;
	public final ShapeHolder foreground_shape;
	public final Rect contentRect;
	public final TimeInterpolator checkInterpolator;
	public final int durationIn;
	public final int durationOut;
	public boolean backgroundAsForeground;
	public Drawable foreground;
	public ColorStateList rippleColor;
	public ShapeModel shapeAppearance;
	public boolean dirty;
	public ColorStateList strokeColor;
	public Drawable checkedIcon;
	public ColorStateList checkedTint;
	public ValueAnimator checkAnimator;
	public float checkedProgress;
	public int borderWidth;
	public int insetPadding;
	public int gravity;
	public int padding;
	public ShapeHolder rippleShape;
	public RippleDrawable rippleDrawable;
	public LayerDrawable checkedLayer;

	public CardViewHelper(MaterialCardView materialCardView, AttributeSet attributeSet, int i) {
		contentRect = new Rect();
		backgroundAsForeground = false;
		checkedProgress = 0.0F;
		card = materialCardView;
		shape = new ShapeHolder(materialCardView.getContext(), attributeSet, i, R.style.Widget_MaterialComponents_CardView);
		shape.initialize(materialCardView.getContext());
		shape.prepare();
		ProfileBinding toBuilder = shape.shapeState.builder.toBuilder();
		TypedArray obtainStyledAttributes = materialCardView.getContext().obtainStyledAttributes(attributeSet, StyleableAttrs.CARD_VIEW_ATTRS, i, R.style.CardView);
		// The corner radius is overridden only when index 3 of the styled attributes has a value.
		if (obtainStyledAttributes.hasValue(3)) {
			toBuilder.setCornerRadius(obtainStyledAttributes.getDimension(3, 0.0f));
		}
		foreground_shape = new ShapeHolder();
		setShapeAppearance(toBuilder.build());
		checkInterpolator = Interpolators.loadInterpolator(materialCardView.getContext(), R.attr.motionEasingLinearInterpolator, AnimationCurves.LINEAR);
		durationIn = Owner.getThemeInt(materialCardView.getContext(), R.attr.motionDurationShort2, 300);
		durationOut = Owner.getThemeInt(materialCardView.getContext(), R.attr.motionDurationShort1, 300);
		obtainStyledAttributes.recycle();
	}

	/**
	 * Example with f = 10: a DiagonalEdge gives about 2.93, a ZoomViewDelegate gives 5, and any
	 * other corner gives 0.
	 */
	public static float edgeInset(ViewBase viewBase, float f) {
		if (viewBase instanceof DiagonalEdge) {
			// 1 - cos(45°)
			return (float) (0.2928932188134524 * f);
		} else if (viewBase instanceof ZoomViewDelegate) {
			return f / 2.0f;
		} else {
			return 0.0f;
		}
	}

	/**
	 * Takes the largest of the four per-corner insets, each found from that corner's treatment
	 * class and a size.
	 */
	public final float maxEdgeInset() {
		float edgeInset = edgeInset(shapeAppearance.topLeft, shape.getStrokeWidth());
		float edgeInset2 = edgeInset(shapeAppearance.topRight, shape.shapeState.builder.topRightCorner.getCornerSize(shape.getRadius()));
		float edgeInset3 = edgeInset(shapeAppearance.bottomRight, shape.shapeState.builder.bottomRightCorner.getCornerSize(shape.getRadius()));
		float edgeInset4 = edgeInset(shapeAppearance.bottomLeft, shape.shapeState.builder.bottomLeftCorner.getCornerSize(shape.getRadius()));
		return Math.max(Math.max(edgeInset, edgeInset2), Math.max(edgeInset3, edgeInset4));
	}

	/**
	 * Creates the ripple and the layer once and returns the same layer after that. Layer index 2
	 * holds the icon and gets the id that setCheckedIcon uses to swap it.
	 */
	public final LayerDrawable createCheckedLayer() {
		if (this.rippleDrawable == null) {
			int[] pressed_state = RippleColorUtils.PRESSED_STATE;
			rippleShape = new ShapeHolder(shapeAppearance);
			rippleDrawable = new RippleDrawable(rippleColor, null, rippleShape);
		}
		if (checkedLayer == null) {
			checkedLayer = new LayerDrawable(new Drawable[]{rippleDrawable, foreground_shape, checkedIcon});
			checkedLayer.setId(2, R.id.mtrl_card_checked_layer_id);
		}
		return checkedLayer;
	}

	/**
	 * Example with compat padding, max elevation 4 and no corner padding: i is 4 and i2 is
	 * ceil(6.0) = 6. Without compat padding, both are 0.
	 */
	public final ForegroundInset wrapForeground(Drawable drawable) {
		int i;
		int i2;
		MaterialCardView materialCardView = card;
		if (materialCardView.getUseCompatPadding()) {
			i2 = (int) Math.ceil((materialCardView.getMaxCardElevation() * 1.5f) + (shouldApplyCornerPadding() ? maxEdgeInset() : 0.0f));
			i = (int) Math.ceil(materialCardView.getMaxCardElevation() + (shouldApplyCornerPadding() ? maxEdgeInset() : 0.0f));
		} else {
			i = 0;
			i2 = 0;
		}
		return new ForegroundInset(drawable, i, i2, i, i2);
	}

	/**
	 * Places icon layer 2 inside a card of width i and height i2. END gravity (8388613) puts it at
	 * the right and BOTTOM (80) puts it at the bottom; otherwise it sits at the opposite edge.
	 * Example: width 200, borderWidth 8, insetPadding 24, END and no compat: left is 168 and right
	 * is 8.
	 */
	public final void updateLayerInsets(int i, int i2) {
		if (checkedLayer != null) {
			MaterialCardView materialCardView = card;
			int i3 = 0;
			int ceil = 0;
			if (materialCardView.getUseCompatPadding()) {
				float maxEdgeInset = shouldApplyCornerPadding() ? maxEdgeInset() : 0.0f;
				i3 = (int) Math.ceil(((materialCardView.getMaxCardElevation() * 1.5f) + maxEdgeInset) * 2.0f);
				ceil = (int) Math.ceil((materialCardView.getMaxCardElevation() + (shouldApplyCornerPadding() ? maxEdgeInset() : 0.0f)) * 2.0f);
			}
			int i4 = gravity;
			boolean z = (i4 & 0x800005) == 8388613;
			int i5 = borderWidth;
			int i6 = z ? i - i5 - insetPadding - ceil : i5;
			int i7 = (i4 & 80) == 80 ? i5 : i2 - i5 - insetPadding - i3;
			int i8 = (i4 & 0x800005) == 8388613 ? i5 : i - i5 - insetPadding - ceil;
			int i9 = (i4 & 80) == 80 ? i2 - i5 - insetPadding - i3 : i5;
			WeakHashMap animators = ViewPropertyState.animatorMap;
			// In right-to-left layout, left and right are swapped so that END stays at the
			// trailing edge.
			if (materialCardView.getLayoutDirection() == 1) {
				int swap = i6;
				i6 = i8;
				i8 = swap;
			}
			checkedLayer.setLayerInset(2, i6, i9, i8, i7);
		}
	}

	/**
	 * Without animation, the alpha and progress jump to the end state. With animation, it animates
	 * from the current progress, and the duration is scaled by the distance left. Example:
	 * progress 0.25 while checking with durationIn 300 gives f2 = 0.75 and 225 ms.
	 */
	public final void setCheckedState(boolean z, boolean z2) {
		Drawable drawable = checkedIcon;
		if (drawable != null) {
			float f = 0.0f;
			if (!z2) {
				drawable.setAlpha(z ? 255 : 0);
				if (z) {
					f = 1.0f;
				}
				checkedProgress = f;
				return;
			}
			float f2 = checkedProgress;
			if (z) {
				f = 1.0f;
				f2 = 1.0f - f2;
			}
			ValueAnimator valueAnimator = checkAnimator;
			if (valueAnimator != null) {
				// Cancels the running animator first so that two animators never drive the
				// progress at once.
				valueAnimator.cancel();
				checkAnimator = null;
			}
			checkAnimator = ValueAnimator.ofFloat(checkedProgress, f);
			checkAnimator.addUpdateListener(new DrawableUpdateListener(this, (byte) 4));
			checkAnimator.setInterpolator(checkInterpolator);
			checkAnimator.setDuration((long) ((z ? durationIn : durationOut) * f2));
			checkAnimator.start();
		}
	}

	public final void setCheckedIcon(Drawable drawable) {
		if (drawable != null) {
			// mutate keeps the tint from reaching other users of the same drawable state.
			checkedIcon = drawable.mutate();
			checkedIcon.setTintList(checkedTint);
			setCheckedState(card.checked, false);
		} else {
			// On API 29 and up this sets checkedIcon to null.
			checkedIcon = COMPAT_DRAWABLE;
		}
		LayerDrawable layerDrawable = checkedLayer;
		if (layerDrawable != null) {
			layerDrawable.setDrawableByLayerId(R.id.mtrl_card_checked_layer_id, checkedIcon);
		}
	}

	public final void setShapeAppearance(ShapeModel shapeModel) {
		shapeAppearance = shapeModel;
		ShapeHolder holder = shape;
		holder.setShapeAppearanceModel(shapeModel);
		boolean z = false;
		// Only non-round-rect shapes get the compat shadow.
		if (!holder.isRoundRect()) {
			z = true;
		}
		holder.compatShadow = z;
		ShapeHolder holder2 = foreground_shape;
		// rippleShape stays null until createCheckedLayer runs, so it is updated only if it
		// exists.
		if (holder2 != null) {
			holder2.setShapeAppearanceModel(shapeModel);
		}
		ShapeHolder holder3 = rippleShape;
		if (holder3 != null) {
			holder3.setShapeAppearanceModel(shapeModel);
		}
	}

	public final boolean shouldApplyCornerPadding() {
		CardView cardView = card;
		return cardView.getPreventCornerOverlap() && shape.isRoundRect() && cardView.getUseCompatPadding();
	}

	public final boolean isClickableCard() {
		View view = card;
		if (view.isClickable()) {
			return true;
		}
		// Climbs while the view takes its state from its parent, so a card inside a clickable
		// parent counts as clickable.
		while (view.isDuplicateParentStateEnabled() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		return view.isClickable();
	}

	public final void updateForeground() {
		Drawable drawable = foreground;
		Drawable createCheckedLayer = isClickableCard() ? createCheckedLayer() : foreground_shape;
		foreground = createCheckedLayer;
		// The foreground changes only when the chosen drawable differs. An existing InsetDrawable
		// is reused, not wrapped again.
		if (drawable != createCheckedLayer) {
			MaterialCardView materialCardView = card;
			if (materialCardView.getForeground() instanceof InsetDrawable) {
				((InsetDrawable) materialCardView.getForeground()).setDrawable(createCheckedLayer);
			} else {
				materialCardView.setForeground(wrapForeground(createCheckedLayer));
			}
		}
	}

	public final void updateInsets() {
		MaterialCardView materialCardView = card;
		// The corner inset is reduced by radius times the 45° factor when overlap prevention and
		// compat padding are both on. The int cast truncates the result.
		int inset = (int) ((materialCardView.getPreventCornerOverlap() && !shape.isRoundRect() || shouldApplyCornerPadding() ? maxEdgeInset() : 0.0f)
				- (materialCardView.getPreventCornerOverlap() && materialCardView.getUseCompatPadding() ? (float) (materialCardView.getCardViewRadius() * 0.2928932188134524) : 0.0f));
		materialCardView.mContentPadding.set(contentRect.left + inset, contentRect.top + inset, contentRect.right + inset, contentRect.bottom + inset);
		CrashMarkerPair crashMarkerPair = materialCardView.mCardViewDelegate;
		CardView cardView = (CardView) crashMarkerPair.second;
		// Without compat padding the delegate gets zero insets. Otherwise horizontal insets are
		// ceil(elevation plus radius factor when overlap is prevented), and vertical insets come
		// from ShadowMath.
		if (!cardView.getUseCompatPadding()) {
			crashMarkerPair.setInsets(0, 0, 0, 0);
			return;
		}
		CornerMetrics cornerMetrics = (CornerMetrics) crashMarkerPair.first;
		float f = cornerMetrics.elevation;
		float f2 = cornerMetrics.radius;
		boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
		int i = ShadowMath.DEFAULT;
		int i2 = (int) Math.ceil(preventCornerOverlap ? (float) (0.2928932188134524 * f2 + f) : f);
		int i3 = (int) Math.ceil(ShadowMath.calculateInset(f, f2, cardView.getPreventCornerOverlap()));
		crashMarkerPair.setInsets(i2, i3, i2, i3);
	}

	public final void updateBackground() {
		boolean z = backgroundAsForeground;
		MaterialCardView materialCardView = card;
		// When backgroundAsForeground is set, the background is left alone, but the foreground is
		// always wrapped again.
		if (!z) {
			materialCardView.setBackgroundInternal(wrapForeground(shape));
		}
		materialCardView.setForeground(wrapForeground(foreground));
	}
}
