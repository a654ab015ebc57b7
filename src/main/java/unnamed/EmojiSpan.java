/*
 * Replacement span that draws one emoji glyph from a GlyphRepository, scaled to the surrounding
 * text. getSize measures first: it scales the emoji's stored width by the ratio of the paint's
 * font height to the emoji's stored height, caches the result in cachedWidth and copies out the
 * paint's metrics. draw then picks a paint that carries the other character styles on the same
 * range. It fills a background over cachedWidth when that paint has a background color, and draws
 * the glyph's two chars in the repository typeface. The background width relies on an earlier
 * getSize call, because cachedWidth is -1 until then.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;
import android.text.style.ReplacementSpan;

import java.nio.ByteBuffer;

public final class EmojiSpan extends ReplacementSpan
{
    /**
     * Width from the last getSize call, or -1 before the first one; draw uses it for the
     * background rectangle.
     */
    public short cachedWidth;
    public final EmojiRasterizer rasterizer;
    /**
     * Ratio of font height to the emoji's stored height, recomputed on each getSize call.
     */
    public float scale;
    /**
     * Scratch metrics, reused and refilled from the paint on every getSize call.
     */
    public final Paint.FontMetricsInt fontMetrics;
    /**
     * Paint created on first need and reused across draw calls, so other spans' styles can be
     * merged without changing the caller's paint.
     */
    public TextPaint workPaint;
    
    public EmojiSpan(EmojiRasterizer emojiRasterizer) {
        Checks.checkNotNull(emojiRasterizer, "rasterizer cannot be null");
        this.fontMetrics = new Paint.FontMetricsInt();
        this.cachedWidth = -1;
        this.scale = 1.0f;
        this.rasterizer = emojiRasterizer;
    }
    
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        TextPaint paintToDraw = null;
        resolvePaint: {
            if (text instanceof Spanned) {
                final CharacterStyle[] spans = ((Spanned)text).getSpans(start, end, CharacterStyle.class);
                // Other styles apply only when some span besides this one covers the range; if
                // this span is the only match, the caller's paint is kept.
                if (spans.length != 0 && (spans.length != 1 || spans[0] != this)) {
                    paintToDraw = this.workPaint;
                    if (paintToDraw == null) {
                        paintToDraw = new TextPaint();
                        this.workPaint = paintToDraw;
                    }
                    // The copy comes first, so span updates change only the work paint.
                    paintToDraw.set(paint);
                    for (int i = 0; i < spans.length; ++i) {
                        final CharacterStyle characterStyle = spans[i];
                        // Metric-affecting spans are skipped; every other span updates the work
                        // paint's draw state.
                        if (characterStyle instanceof MetricAffectingSpan) {}
                        else {
                            characterStyle.updateDrawState(paintToDraw);
                        }
                    }
                    break resolvePaint;
                }
                if (paint instanceof TextPaint) {
                    paintToDraw = (TextPaint)paint;
                }
            }
            else if (paint instanceof TextPaint) {
                paintToDraw = (TextPaint)paint;
            }
        }
        Paint textPaint = paintToDraw;
        if (paintToDraw != null) {
            textPaint = paintToDraw;
            // A bgColor of 0 means no background. Otherwise the rectangle runs from x across
            // cachedWidth, and the original color and style are put back afterwards.
            if (paintToDraw.bgColor != 0) {
                final float right = this.cachedWidth + x;
                final int color = paintToDraw.getColor();
                final Paint.Style style = paintToDraw.getStyle();
                paintToDraw.setColor(paintToDraw.bgColor);
                paintToDraw.setStyle(Paint.Style.FILL);
                canvas.drawRect(x, (float)top, right, (float)bottom, paintToDraw);
                paintToDraw.setStyle(style);
                paintToDraw.setColor(color);
                textPaint = paintToDraw;
            }
        }
        // getClass throws NullPointerException if the registry instance is null.
        EmojiRegistry.get().getClass();
        final float baseline = (float)y;
        // When no TextPaint was found, the caller's plain paint is used.
        if (textPaint == null) {
            textPaint = paint;
        }
        final EmojiRasterizer rasterizer = this.rasterizer;
        final GlyphRepository repository = rasterizer.metadataRepo;
        final Typeface emojiTypeface = repository.typeface;
        final Typeface typeface = textPaint.getTypeface();
        textPaint.setTypeface(emojiTypeface);
        // Each emoji takes two chars in emojiChars, so index 5 draws chars 10 and 11.
        canvas.drawText(repository.emojiChars, rasterizer.index << 1, 2, x, baseline, textPaint);
        // Restores the typeface so the caller's paint is left as it was.
        textPaint.setTypeface(typeface);
    }
    
    /**
     * The int parameter named scale is overwritten with the computed width; the value passed in is
     * never read.
     */
    public final int getSize(Paint paint, CharSequence text, int start, int scale, Paint.FontMetricsInt fontMetricsInt) {
        final Paint.FontMetricsInt fontMetrics = this.fontMetrics;
        paint.getFontMetricsInt(fontMetrics);
        // Font height from ascent and descent; e.g. ascent -40 and descent 10 give 50.
        final float fontHeight = Math.abs(fontMetrics.descent - fontMetrics.ascent) * 1.0f;
        final EmojiRasterizer rasterizer = this.rasterizer;
        final MetadataEntry entry = rasterizer.getMetadataItem();
        final int offset = entry.offset(14);
        short height;
        // A zero offset means the field is absent, which gives 0.
        if (offset != 0) {
            height = ((ByteBuffer)entry.buffer).getShort(offset + entry.position);
        }
        else {
            height = 0;
        }
        // e.g. a font height of 50 over a stored height of 100 gives a scale of 0.5.
        this.scale = fontHeight / height;
        final MetadataEntry entry2 = rasterizer.getMetadataItem();
        final int offset2 = entry2.offset(14);
        if (offset2 != 0) {
            ((ByteBuffer)entry2.buffer).getShort(offset2 + entry2.position);
        }
        final MetadataEntry entry3 = rasterizer.getMetadataItem();
        final int offset3 = entry3.offset(12);
        short width;
        if (offset3 != 0) {
            width = ((ByteBuffer)entry3.buffer).getShort(offset3 + entry3.position);
        }
        else {
            width = 0;
        }
        // e.g. a stored width of 120 times 0.5 gives 60, which is truncated, narrowed to short,
        // cached and returned.
        scale = (short)(int)(width * this.scale);
        this.cachedWidth = (short)scale;
        // Copies the paint's own metrics into the caller's, so the line keeps the text's height.
        if (fontMetricsInt != null) {
            fontMetricsInt.ascent = fontMetrics.ascent;
            fontMetricsInt.descent = fontMetrics.descent;
            fontMetricsInt.top = fontMetrics.top;
            fontMetricsInt.bottom = fontMetrics.bottom;
        }
        return scale;
    }
}
