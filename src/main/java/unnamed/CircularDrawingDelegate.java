/*
 * Draws circular progress arcs and tracks. adjustCanvas must run before drawing in each frame: it
 * moves the origin to the center, rotates so angle 0 points up, scales to the bounds and stores
 * the stroke width, cap radius, arc radius and fractionScale that drawArcSegment reads.
 * fillIndicator and fillTrack both go through drawArcSegment, which turns fractions of a turn into
 * degrees, splits segments crossing the top when fractionScale is below 1, and draws either a
 * stroked arc with caps or, for very short arcs, one scaled rounded cap.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.google.android.material.progressindicator.CircularProgressIndicatorSpec;

public final class CircularDrawingDelegate extends ProgressDrawingDelegate {
    public boolean roundCaps;
    public float strokeWidth;
    public float capRadius;
    public float radius;
    public float fractionScale;

    public CircularDrawingDelegate(IndicatorSpecBase indicatorSpec) {
        super(indicatorSpec);
    }

    @Override
    public final void adjustCanvas(Canvas canvas, Rect rect, float fraction, boolean showing, boolean hiding) {
        // Scale factors from design units to pixels; a 96-pixel-wide rect with getSize 48 gives 2.
        float width = ((float) rect.width()) / getSize();
        float height = ((float) rect.height()) / getSize();
        CircularProgressIndicatorSpec spec = (CircularProgressIndicatorSpec) this.spec;
        float halfSize = spec.h / 2.0f;
        // outerRadius is half of getSize, so the translate puts the origin at the rect's center.
        float outerRadius = halfSize + spec.i;
        canvas.translate((outerRadius * width) + rect.left, (outerRadius * height) + rect.top);
        canvas.rotate(-90.0f);
        canvas.scale(width, height);
        if (spec.j != 0) {
            canvas.scale(1.0f, -1.0f);
        }
        float negativeRadius = -outerRadius;
        // Clips to the square of side 2 * outerRadius around the new origin, in scaled units.
        canvas.clipRect(negativeRadius, negativeRadius, outerRadius, outerRadius);
        int thickness = spec.a;
        // Integer division: thickness 5 gives 2, so round caps are used when spec.b is at least 2;
        // otherwise butt caps plus drawn rounded rectangles form the ends.
        this.roundCaps = thickness / 2 <= spec.b;
        this.strokeWidth = thickness * fraction;
        this.capRadius = Math.min(thickness / 2, spec.b) * fraction;
        // Places the stroke centerline half a thickness inside the h bound.
        float baseRadius = (spec.h - spec.a) / 2.0f;
        this.radius = baseRadius;
        // Shifts the radius by half the hidden part of the stroke; thickness 4, fraction 0.5 and
        // baseRadius 20 give 21 for the outward branches and 19 for the inward one, and 20 when no
        // branch matches.
        if (showing && spec.e == 2) {
            this.radius = ((1.0f - fraction) * spec.a) / 2.0f + baseRadius;
        } else if (showing || hiding) {
            if (hiding && spec.f == 1) {
                this.radius = ((1.0f - fraction) * spec.a) / 2.0f + baseRadius;
            } else if ((showing && spec.e == 1) || (hiding && spec.f == 2)) {
                this.radius = baseRadius - ((1.0f - fraction) * spec.a) / 2.0f;
            }
        }
        // fractionScale differs from 1 only while hiding with f == 3; at 1, segments are never
        // split.
        if (hiding && spec.f == 3) {
            this.fractionScale = fraction;
            return;
        }
        this.fractionScale = 1.0f;
    }

    @Override
    public final void fillIndicator(Canvas canvas, Paint paint, ItemPosition itemPosition, int alpha) {
        int color = ColorCompositor.compositeWithAlpha(itemPosition.startIndex, alpha);
        int gapSize = itemPosition.gapSize;
        drawArcSegment(canvas, paint, itemPosition.offsetX, itemPosition.offsetY, color, gapSize, gapSize);
    }

    @Override
    public final void fillTrack(Canvas canvas, Paint paint, float startFraction, float endFraction, int color, int alpha, int gapSize) {
        drawArcSegment(canvas, paint, startFraction, endFraction, ColorCompositor.compositeWithAlpha(color, alpha), gapSize, gapSize);
    }

    @Override
    public final int getIntrinsicWidth() {
        return getSize();
    }

    @Override
    public final int getIntrinsicHeight() {
        return getSize();
    }

    public final void drawArcSegment(Canvas canvas, Paint paint, float startFraction, float endFraction, int color, int startInset, int endInset) {
        float sweep;
        // A wrapped segment goes through the top: start 0.8 and end 0.2 give a sweep of 0.4.
        if (endFraction >= startFraction) {
            sweep = endFraction - startFraction;
        } else {
            sweep = (endFraction + 1.0f) - startFraction;
        }
        float start = startFraction % 1.0f;
        // Start 0.8 with sweep 0.4 becomes [0.8, 1] and [1, 1.2]; the second call reduces 1.0 to 0
        // and keeps only the end inset, the first only the start inset.
        if (this.fractionScale < 1.0f && start + sweep > 1.0f) {
            drawArcSegment(canvas, paint, start, 1.0f, color, startInset, 0);
            drawArcSegment(canvas, paint, 1.0f, start + sweep, color, 0, endInset);
            return;
        }
        // Cap radius over arc radius is the cap's angle in radians; capRadius 2 at radius 20 is
        // 0.1 rad, about 5.73°. A sweep of 0.995 from 0 gains one cap angle's share of a turn.
        float capAngleDegrees = (float) Math.toDegrees(this.capRadius / this.radius);
        // a full circle is stretched slightly so the caps overlap
        float adjustedSweep = (start == 0.0f && sweep >= 0.99f) ? sweep + capAngleDegrees * 2.0f / 360.0f * (sweep - 0.99f) / 0.01f : sweep;
        float startAngle = SerialKind2.lerp(1.0f - this.fractionScale, 1.0f, start) * 360.0f;
        float scaledSweep = SerialKind2.lerp(0.0f, this.fractionScale, adjustedSweep);
        float startInsetDegrees = (float) Math.toDegrees(startInset / this.radius);
        // Insets are pixel lengths turned into degrees and taken off the sweep; an inset of 4 at
        // radius 20 removes about 11.46°.
        float sweepAngle = (scaledSweep * 360.0f) - startInsetDegrees - ((float) Math.toDegrees(endInset / this.radius));
        float arcStart = startInsetDegrees + startAngle;
        // Nothing is drawn when the insets use up the whole sweep.
        if (!(sweepAngle <= 0.0f)) {
            paint.setAntiAlias(true);
            paint.setColor(color);
            paint.setStrokeWidth(this.strokeWidth);
            // Too short for two caps: one cap scaled by the ratio is drawn at the arc's middle; a
            // 10° arc with 10° cap angles gives 0.5, centered 5° past arcStart.
            if (sweepAngle < capAngleDegrees * 2.0f) {
                float proportion = sweepAngle / (capAngleDegrees * 2.0f);
                paint.setStyle(Paint.Style.FILL);
                drawCap(canvas, paint, arcStart + (capAngleDegrees * proportion), this.capRadius * 2.0f, this.strokeWidth, proportion);
                return;
            }
            RectF rectF = new RectF(-this.radius, -this.radius, this.radius, this.radius);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(this.roundCaps ? Paint.Cap.ROUND : Paint.Cap.BUTT);
            // The stroked arc is shortened by one cap angle at each end, leaving room for the
            // round stroke caps or the drawn caps.
            float adjustedStart = arcStart + capAngleDegrees;
            canvas.drawArc(rectF, adjustedStart, sweepAngle - (capAngleDegrees * 2.0f), false, paint);
            if (!this.roundCaps && this.capRadius > 0.0f) {
                paint.setStyle(Paint.Style.FILL);
                drawCap(canvas, paint, adjustedStart, this.capRadius * 2.0f, this.strokeWidth, 1.0f);
                drawCap(canvas, paint, (arcStart + sweepAngle) - capAngleDegrees, this.capRadius * 2.0f, this.strokeWidth, 1.0f);
            }
        }
    }

    public final void drawCap(Canvas canvas, Paint paint, float capStartAngle, float capLength, float capWidth, float highlightProportion) {
        // The int cast truncates the cap width to whole units.
        float capHeight = (int) Math.min(capWidth, this.strokeWidth);
        // The corner radius shrinks with the cap width and never exceeds half the cap length.
        float cornerRadius = Math.min(capLength / 2.0f, (this.capRadius * capHeight) / this.strokeWidth);
        RectF rectF = new RectF(-capHeight / 2.0f, -capLength / 2.0f, capHeight / 2.0f, capLength / 2.0f);
        canvas.save();
        // Moves to the arc point at the cap angle and turns the rect along the circle; save and
        // restore keep the transform from leaking into later draws.
        canvas.translate((float) (Math.cos(Math.toRadians(capStartAngle)) * this.radius), (float) (Math.sin(Math.toRadians(capStartAngle)) * this.radius));
        canvas.rotate(capStartAngle);
        canvas.scale(highlightProportion, highlightProportion);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        canvas.restore();
    }

    /**
     * h plus twice i, used as intrinsic width and height and as the reference size in
     * adjustCanvas.
     */
    public final int getSize() {
        IndicatorSpecBase indicatorSpec = this.spec;
        return ((CircularProgressIndicatorSpec) indicatorSpec).h + (((CircularProgressIndicatorSpec) indicatorSpec).i << 1);
    }
}
