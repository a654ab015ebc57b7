/*
 * Draws a page indicator of pageCount dots into one shared RectF and Paint. The dots are square or
 * rounded, depending on the shape byte. drawIndicator reads sizes, colours, current position and
 * slide progress from the config, then picks a layout. With equal normal and checked widths and a
 * nonzero slide mode, it draws plain dots and overlays a moving checked dot. Mode 4 with unequal
 * widths animates a widening dot with blended colours. Every other case draws a static row with
 * the current dot in the checked width and colour. The ArgbEvaluator is created lazily and kept
 * for later draws.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public final class DotsIndicatorDrawable extends DrawableBase {
    public final byte shape;
    public final RectF bounds = new RectF();

    public DotsIndicatorDrawable(DotsConfig dotsConfig, byte shape) {
        super(dotsConfig);
        this.shape = shape;
        dotsConfig.getClass();
    }

    /**
     * Shape 0 draws a square rectangle; any other value draws a rounded one. Every caller passes
     * the slider height as both radii.
     */
    public final void drawShape(Canvas canvas, float rx, float ry) {
        byte b = this.shape;
        Paint paint = this.paint;
        RectF rect = this.bounds;
        switch (b) {
            case 0:
                canvas.drawRect(rect, paint);
                return;
            default:
                canvas.drawRoundRect(rect, rx, ry, paint);
                return;
        }
    }

    @Override // unnamed.DrawableBase
    public final void drawIndicator(Canvas canvas) {
        DotsConfig dotsConfig = this.config;
        int pageCount = dotsConfig.pageCount;
        // Fewer than two pages draws nothing.
        if (pageCount <= 1) {
            return;
        }
        float normalWidth = dotsConfig.normalWidth;
        float checkedWidth = dotsConfig.checkedWidth;
        RectF rect = this.bounds;
        Paint paint = this.paint;
        // Base dots in the normal colour come first, then the checked overlay for modes 2, 3 and
        // 5. Any other nonzero mode, including 4, stops after the base dots.
        if (normalWidth == checkedWidth && dotsConfig.slideMode != 0) {
            for (int index = 0; index < pageCount; index++) {
                paint.setColor(dotsConfig.normalColor);
                float position = index;
                float selectedWidth = this.selectedDotWidth;
                float start = (position * dotsConfig.gap) + (position * selectedWidth);
                float width = this.dotWidth;
                // Each slot is selectedDotWidth wide, and the dot is pushed to the slot's right
                // end by the width difference. With selected 10, dot 8 and gap 4, index 1 starts
                // at 14 + 2 = 16.
                float left = (selectedWidth - width) + start;
                rect.set(left, 0.0f, width + left, dotsConfig.sliderHeight());
                drawShape(canvas, dotsConfig.sliderHeight(), dotsConfig.sliderHeight());
            }
            paint.setColor(dotsConfig.checkedColor);
            int slideMode = dotsConfig.slideMode;
            if (slideMode == 2) {
                int current = dotsConfig.currentPosition;
                float gap = dotsConfig.gap;
                float height = dotsConfig.sliderHeight();
                float position = current;
                float selectedWidth = this.selectedDotWidth;
                // The checked dot slides linearly by one slot per unit of progress. With gap 4,
                // width 8, current 1 and progress 0.5, left = 12 + 6 = 18, giving rect 18..26.
                float left = ((gap + selectedWidth) * dotsConfig.slideProgress) + ((position * gap) + (position * selectedWidth));
                rect.set(left, 0.0f, selectedWidth + left, height);
                drawShape(canvas, height, height);
                return;
            }
            if (slideMode == 3) {
                float height = dotsConfig.sliderHeight();
                float progress = dotsConfig.slideProgress;
                int current = dotsConfig.currentPosition;
                float gap = dotsConfig.gap;
                float width = dotsConfig.normalWidth;
                float step = gap + width;
                float center = (current * step) + (this.selectedDotWidth / 2.0f);
                float leftShift = (progress - 0.5f) * step * 2.0f;
                float halfWidth = width / 2.0f;
                float rightShift = progress * step * 2.0f;
                // The right edge stretches toward the next dot during the first half of progress,
                // and the left edge catches up in the second half. With width 8, gap 4 (step 12),
                // current 0 and progress 0.25, the rect is 0..14. At progress 0.75 it is 6..20.
                rect.set((leftShift < 0.0f ? 0.0f : leftShift) + center - halfWidth, 0.0f, center + (rightShift > step ? step : rightShift) + halfWidth, height);
                drawShape(canvas, height, height);
                return;
            }
            if (slideMode == 5) {
                int current = dotsConfig.currentPosition;
                float progress = dotsConfig.slideProgress;
                float position = current;
                float offset = this.dotWidth * position;
                float left = (position * dotsConfig.gap) + offset;
                ArgbEvaluator evaluator = this.argbEvaluator;
                // The evaluator is kept in a field so later draws reuse it instead of allocating.
                if (evaluator == null) {
                    evaluator = new ArgbEvaluator();
                    this.argbEvaluator = evaluator;
                }
                // The outgoing dot fades from checked toward normal as progress rises and is
                // skipped once progress reaches 0.99.
                if (progress < 0.99d) {
                    Object color = evaluator.evaluate(progress, Integer.valueOf(dotsConfig.checkedColor), Integer.valueOf(dotsConfig.normalColor));
                    color.getClass();
                    paint.setColor(((Integer) color).intValue());
                    rect.set(left, 0.0f, this.dotWidth + left, dotsConfig.sliderHeight());
                    drawShape(canvas, dotsConfig.sliderHeight(), dotsConfig.sliderHeight());
                }
                float nextLeft = left + dotsConfig.gap + dotsConfig.normalWidth;
                if (current == dotsConfig.pageCount - 1) {
                    // When the current dot is the last page, the incoming dot is the first one at
                    // x = 0, so the highlight wraps around.
                    nextLeft = 0.0f;
                }
                ArgbEvaluator nextEvaluator = this.argbEvaluator;
                if (nextEvaluator != null) {
                    // The incoming dot uses 1 - progress, so it moves toward the checked colour as
                    // the outgoing one leaves it.
                    Object color = nextEvaluator.evaluate(1.0f - progress, Integer.valueOf(dotsConfig.checkedColor), Integer.valueOf(dotsConfig.normalColor));
                    color.getClass();
                    paint.setColor(((Integer) color).intValue());
                }
                rect.set(nextLeft, 0.0f, this.dotWidth + nextLeft, dotsConfig.sliderHeight());
                drawShape(canvas, dotsConfig.sliderHeight(), dotsConfig.sliderHeight());
                return;
            }
            return;
        }
        // Reached only with unequal widths. The current dot shrinks from the checked width while
        // its neighbour grows into it, with colours blended by progress.
        if (dotsConfig.slideMode == 4) {
            for (int index = 0; index < pageCount; index++) {
                int checkedColor = dotsConfig.checkedColor;
                float gap = dotsConfig.gap;
                float height = dotsConfig.sliderHeight();
                int current = dotsConfig.currentPosition;
                float normalSize = dotsConfig.normalWidth;
                float checkedSize = dotsConfig.checkedWidth;
                if (this.argbEvaluator == null) {
                    this.argbEvaluator = new ArgbEvaluator();
                }
                if (index < current) {
                    paint.setColor(dotsConfig.normalColor);
                    float left;
                    if (current == dotsConfig.pageCount - 1) {
                        // When the last page is current, the earlier dots slide right by (checked
                        // - normal) * progress to make room for the first dot widening.
                        left = ((checkedSize - normalSize) * dotsConfig.slideProgress) + ((index * gap) + (index * normalSize));
                    } else {
                        left = (index * gap) + (index * normalSize);
                    }
                    rect.set(left, 0.0f, normalSize + left, height);
                    drawShape(canvas, height, height);
                } else if (index == current) {
                    paint.setColor(checkedColor);
                    float progress = dotsConfig.slideProgress;
                    if (current == dotsConfig.pageCount - 1) {
                        ArgbEvaluator evaluator = this.argbEvaluator;
                        if (evaluator != null) {
                            Object color = evaluator.evaluate(progress, Integer.valueOf(checkedColor), Integer.valueOf(dotsConfig.normalColor));
                            color.getClass();
                            paint.setColor(((Integer) color).intValue());
                        }
                        float last = dotsConfig.pageCount - 1;
                        float right = ((dotsConfig.gap + normalSize) * last) + checkedSize;
                        // The right edge is pinned at the end of the row: (gap + normal) *
                        // (pageCount - 1) + checked. The left edge comes from scaleAndOffset over
                        // the two widths and progress.
                        rect.set(MiscUtils.scaleAndOffset(checkedSize, normalSize, progress, right - checkedSize), 0.0f, right, height);
                        drawShape(canvas, height, height);
                    } else if (progress < 1.0f) {
                        ArgbEvaluator evaluator = this.argbEvaluator;
                        if (evaluator != null) {
                            Object color = evaluator.evaluate(progress, Integer.valueOf(checkedColor), Integer.valueOf(dotsConfig.normalColor));
                            color.getClass();
                            paint.setColor(((Integer) color).intValue());
                        }
                        float left = (index * gap) + (index * normalSize);
                        // Once progress reaches 1, the outgoing dot is not drawn here at all.
                        rect.set(left, 0.0f, MiscUtils.scaleAndOffset(1.0f, progress, checkedSize - normalSize, left + normalSize), height);
                        drawShape(canvas, height, height);
                    }
                    if (current == dotsConfig.pageCount - 1) {
                        if (progress > 0.0f) {
                            ArgbEvaluator evaluator = this.argbEvaluator;
                            if (evaluator != null) {
                                Object color = evaluator.evaluate(1.0f - progress, Integer.valueOf(checkedColor), Integer.valueOf(dotsConfig.normalColor));
                                color.getClass();
                                paint.setColor(((Integer) color).intValue());
                            }
                            rect.set(0.0f, 0.0f, MiscUtils.scaleAndOffset(checkedSize, normalSize, progress, normalSize + 0.0f), height);
                            drawShape(canvas, height, height);
                        }
                    } else if (progress > 0.0f) {
                        ArgbEvaluator evaluator = this.argbEvaluator;
                        if (evaluator != null) {
                            Object color = evaluator.evaluate(1.0f - progress, Integer.valueOf(checkedColor), Integer.valueOf(dotsConfig.normalColor));
                            color.getClass();
                            paint.setColor(((Integer) color).intValue());
                        }
                        float right = gap + checkedSize + ((index * gap) + (index * normalSize) + normalSize);
                        // The right edge stays fixed and the left edge moves left as the dot
                        // widens. With normal 8, checked 16, gap 4 and index 0, right = 28, so
                        // left goes from 20 at progress 0 to 12 at progress 1.
                        rect.set(right - normalSize - ((checkedSize - normalSize) * progress), 0.0f, right, height);
                        drawShape(canvas, height, height);
                    }
                } else if (current + 1 != index || dotsConfig.slideProgress == 0.0f) {
                    paint.setColor(dotsConfig.normalColor);
                    float position = index;
                    float width = this.dotWidth;
                    float left = (checkedSize - width) + ((position * gap) + (position * width));
                    rect.set(left, 0.0f, width + left, height);
                    drawShape(canvas, height, height);
                }
            }
            return;
        }
        // Static layout: each dot takes its own width plus the gap. With dot 8, selected 16, gap 4
        // and current 1, three dots land at 0..8, 12..28 and 32..40.
        float start = 0.0f;
        for (int index = 0; index < pageCount; index++) {
            float width;
            int color;
            if (index == dotsConfig.currentPosition) {
                width = this.selectedDotWidth;
                color = dotsConfig.checkedColor;
            } else {
                width = this.dotWidth;
                color = dotsConfig.normalColor;
            }
            paint.setColor(color);
            rect.set(start, 0.0f, width + start, dotsConfig.sliderHeight());
            drawShape(canvas, dotsConfig.sliderHeight(), dotsConfig.sliderHeight());
            start += width + dotsConfig.gap;
        }
    }
}
