/*
 * Reads a text appearance style resource into fields once, at construction. It then resolves a
 * typeface and applies size, color, shadow and letter spacing to a TextPaint. There are three
 * typeface paths: loadFont fetches the font resource synchronously, ensureTypeface builds one from
 * the family name or the generic family index, and fetchFontAsync requests the resource through
 * FontResourceLoader and reports to a FontCallback. typeface and fontLoaded are shared across
 * these paths; once fontLoaded is true, loadFont returns the cached typeface. applyTextAppearance
 * and applyFontAsync are the entry points for painting.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

public final class TextAppearanceHolder {
    public static final String LOG_TAG = "TextAppearance";
    
    /**
     * Generic family index read from attribute 1, defaulting to 1. ensureTypeface maps 1, 2 and 3
     * to sans serif, serif and monospace, and anything else to the default typeface.
     */
    public final int fontFamily;
    public final String fontFamilyName;
    public final int style;
    
    public float textSize;
    public ColorStateList textColor;    // text color to use
    public final ColorStateList shadowColor; // color to use for shadows
    public final float shadowDx;    // horizontal offset of shadow
    public final float shadowDy;    // vertical offset of shadow
    public final float shadowRadius;    // blur radius of shadow
    
    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    
    /**
     * Set once a font resource attempt has finished, successful or not, so later loadFont calls
     * stop retrying.
     */
    public boolean fontLoaded = false;
    public Typeface typeface;
    
    /**
     * Font resource id, 0 when the style gives none. A value of 0 makes hasFontResource false and
     * makes fetchFontAsync report at once.
     */
    public final int fontResId;
    
    public TextAppearanceHolder(Context ctx, int resId) {
        final TypedArray a = ctx.obtainStyledAttributes(resId, StyleableAttrs.textAppearanceAttrs);
        textSize = a.getDimension(0, 0f);
        textColor = MessagesFragment.getColorStateList(ctx, a, 3);
        MessagesFragment.getColorStateList(ctx, a, 4);
        MessagesFragment.getColorStateList(ctx, a, 5);
        shadowColor = MessagesFragment.getColorStateList(ctx, a, 6);
        shadowDx = a.getFloat(7, 0f);
        shadowDy = a.getFloat(8, 0f);
        shadowRadius = a.getFloat(9, 0f);
        style = a.getInt(2, 0);
        fontFamily = a.getInt(1, 1);
        // The font family comes from index 12 when that attribute is set, otherwise from index 10.
        // Both the resource id and the name are read from the chosen index.
        final int fontFamilyIndex = a.hasValue(12) ? 12 : 10;
        fontResId = a.getResourceId(fontFamilyIndex, 0);
        fontFamilyName = a.getString(fontFamilyIndex);
        a.getBoolean(14, false);
        // The first array is recycled before the second one is obtained; none of its values may be
        // read after this point.
        a.recycle();
        final TypedArray a2 = ctx.obtainStyledAttributes(resId, StyleableAttrs.letterSpacingAttrs);
        // Letter spacing is read from a separate attribute array. hasLetterSpacing lets
        // applyFontToPaint leave the paint's spacing untouched when the style sets none.
        hasLetterSpacing = a2.hasValue(0);
        letterSpacing = a2.getFloat(0, 0);
        a2.recycle();
    }
    
    /**
     * Tries the family name with the stored style first. If that leaves typeface null, it uses the
     * generic family restyled with style, so no name, fontFamily 3 and style 2 give monospace
     * italic. A typeface that is already set is kept.
     */
    public final void ensureTypeface() {
        if (typeface == null && fontFamilyName != null) typeface = Typeface.create(fontFamilyName, style);
        if (typeface == null) {
            switch (fontFamily) {
                case 1:
                    typeface = Typeface.SANS_SERIF;
                    break;
                case 2:
                    typeface = Typeface.SERIF;
                    break;
                case 3:
                    typeface = Typeface.MONOSPACE;
                    break;
                default:
                    typeface = Typeface.DEFAULT;
                    break;
            }
            typeface = Typeface.create(typeface, style);
        }
    }
    
    public final Typeface loadFont(Context ctx) {
        // After any finished attempt, the cached typeface is returned without touching resources.
        if (fontLoaded) return typeface;
        // A restricted context skips the resource load and falls through to the fallback typeface.
        if (!ctx.isRestricted()) {
            try {
                typeface = FontResourceLoader.getFont(ctx, fontResId);
                // The loaded font is recreated with this appearance's style bits.
                if (typeface != null) typeface = Typeface.create(typeface, style);
            } catch (UnsupportedOperationException | Resources.NotFoundException e) {
                // Falls back to the default typeface below.
            } catch (Exception e) {
                Log.d(LOG_TAG, "Error loading font " + fontFamilyName, e);
            }
        }
        // Fills in a fallback only when the resource load produced no typeface.
        ensureTypeface();
        fontLoaded = true;
        return typeface;
    }
    
    public final void fetchFontAsync(final Context ctx, final FontCallback fontCallback) {
        // A font that can be loaded now is loaded; otherwise a fallback is prepared, so a typeface
        // is set before any callback runs.
        if (hasFontResource(ctx)) loadFont(ctx); else ensureTypeface();
        // With no font resource there is nothing to fetch, so the current typeface is reported as
        // final.
        if (fontResId == 0) fontLoaded = true;
        if (fontLoaded) {
            fontCallback.onFontRetrieved(typeface, true);
            return;
        }
        try {
            final ResourceFontCallback resourceCallback = new FontCallbackAdapter(this, fontCallback);
            ThreadLocal valueCache = FontResourceLoader.tempValueCache;
            if (ctx.isRestricted()) {
                // A restricted context reports failure code -4 through the adapter instead of
                // starting a load.
                resourceCallback.notifyFailure(-4);
                return;
            }
            // The result reaches fontCallback through FontCallbackAdapter, which also holds this
            // holder.
            FontResourceLoader.loadFont(ctx, fontResId, new TypedValue(), 0, resourceCallback, false, false);
        } catch (Resources.NotFoundException e) {
            // The holder is marked loaded so later calls stop retrying. The caller receives code 1
            // for a missing resource and -3 for any other error.
            fontLoaded = true;
            fontCallback.onFontRetrievalFailed(1);
        } catch (Exception e) {
            Log.d(LOG_TAG, "Error loading font " + fontFamilyName, e);
            fontLoaded = true;
            fontCallback.onFontRetrievalFailed(-3);
        }
    }
    
    /**
     * Returns true only when the resource id is nonzero, the context is not restricted and the
     * loader call returns a non-null typeface.
     */
    public final boolean hasFontResource(Context ctx) {
        Typeface tf = null;
        if (fontResId != 0) {
            ThreadLocal valueCache = FontResourceLoader.tempValueCache;
            if (!ctx.isRestricted()) {
                tf = FontResourceLoader.loadFont(ctx, fontResId, new TypedValue(), 0, null, false, true);
            }
        }
        return tf != null;
    }
    
    public final void applyTextAppearance(Context ctx, TextPaint textPaint, FontCallback fontCallback) {
        applyFontAsync(ctx, textPaint, fontCallback);
        // The text color follows the paint's drawable state and uses the list's default for states
        // the list lacks. Without a color list the text is black.
        textPaint.setColor(textColor != null ? textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor()) : Color.BLACK);
        
        // The shadow color resolves the same way but falls back to transparent, so with no shadow
        // color no shadow is visible.
        final int shadowColorState = shadowColor != null ? shadowColor.getColorForState(textPaint.drawableState, shadowColor.getDefaultColor()) : Color.TRANSPARENT;
        textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColorState);
    }
    
    public final void applyFontAsync(final Context ctx, final TextPaint paint, final FontCallback callback) {
        // A font that is ready now goes straight to the paint. Otherwise the fallback is applied
        // immediately, and the real font is fetched with a PaintFontCallback that holds the paint
        // and the caller's callback.
        if (hasFontResource(ctx)) {
            applyFontToPaint(ctx, paint, loadFont(ctx));
        } else {
            ensureTypeface();
            applyFontToPaint(ctx, paint, typeface);
            fetchFontAsync(ctx, new PaintFontCallback(this, ctx, paint, callback));
        }
    }
    
    public final void applyFontToPaint(Context ctx, TextPaint paint, Typeface typeface) {
        // A configuration-adjusted typeface replaces the given one whenever the adjuster returns
        // non-null.
        final Typeface fontTypeface = TypefaceAdjuster.adjustForConfiguration(ctx.getResources().getConfiguration(), typeface);
        if (fontTypeface != null) typeface = fontTypeface;
        paint.setTypeface(typeface);
        
        // Style bits the typeface lacks are faked. For example, style 3 (bold italic) on a
        // typeface of style 1 gives fake 2: no fake bold, but a -0.25 skew.
        int fake = style & (~typeface.getStyle());
        paint.setFakeBoldText((fake & Typeface.BOLD) != 0);
        paint.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25f : 0);
        paint.setTextSize(textSize);
        
        // Spacing is only written when the style defines it, so the paint keeps its earlier value
        // otherwise.
        if (hasLetterSpacing) paint.setLetterSpacing(letterSpacing);
    }
}
