/*
 * Immutable text style value holding a foreground source, font size, weight, style, synthesis,
 * feature settings, letter spacing, baseline shift, geometric transform, locale list, background,
 * decoration and shadow. equals compares field by field through helper comparisons, hashCode folds
 * the fields with a 31 multiplier, and toString prints them together with fixed null entries.
 */
package unnamed;

public final class SpanStyle implements bf
{
    /**
     * Supplies both color and alpha: b() feeds the hash and the color text, and a() gives the
     * alpha.
     */
    public final l24 textForeground;
    /**
     * A long compared with d34.a and printed through d34.d, as is letterSpacing.
     */
    public final long fontSize;
    public final mc1 fontWeight;
    public final jc1 fontStyle;
    public final kc1 fontSynthesis;
    public final String fontFeatureSettings;
    public final long letterSpacing;
    public final is baselineShift;
    public final m24 textGeometricTransform;
    public final a92 localeList;
    /**
     * A long compared with b94.a and printed through y50.f, like the foreground's b() value.
     */
    public final long background;
    public final e24 textDecoration;
    public final no3 shadow;
    
    public SpanStyle(final l24 textForeground, final long fontSize, final mc1 fontWeight, final jc1 fontStyle, final kc1 fontSynthesis, final String fontFeatureSettings, final long letterSpacing, final is baselineShift, final m24 textGeometricTransform, final a92 localeList, final long background, final e24 textDecoration, final no3 shadow) {
        this.textForeground = textForeground;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.fontSynthesis = fontSynthesis;
        this.fontFeatureSettings = fontFeatureSettings;
        this.letterSpacing = letterSpacing;
        this.baselineShift = baselineShift;
        this.textGeometricTransform = textGeometricTransform;
        this.localeList = localeList;
        this.background = background;
        this.textDecoration = textDecoration;
        this.shadow = shadow;
    }
    
   @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SpanStyle)) {
            return false;
        }
        final SpanStyle tk = (SpanStyle)o;
        // The && chain stops at the first mismatch. textForeground.equals is called directly, so a
        // null textForeground here throws NullPointerException, while the other object fields go
        // through oy1.c.
        return this == tk || (d34.a(this.fontSize, tk.fontSize) && oy1.c(this.fontWeight, tk.fontWeight) && oy1.c(this.fontStyle, tk.fontStyle) && oy1.c(this.fontSynthesis, tk.fontSynthesis) && oy1.c(this.fontFeatureSettings, tk.fontFeatureSettings) && d34.a(this.letterSpacing, tk.letterSpacing) && oy1.c(this.baselineShift, tk.baselineShift) && oy1.c(this.textGeometricTransform, tk.textGeometricTransform) && oy1.c(this.localeList, tk.localeList) && b94.a(this.background, tk.background) && this.textForeground.equals(tk.textForeground) && oy1.c(this.textDecoration, tk.textDecoration) && oy1.c(this.shadow, tk.shadow));
    }
    
   @Override
    public final int hashCode() {
        final l24 textForeground = this.textForeground;
        // 961 is 31 * 31, so each multiply by 961 acts as two steps with a zero field between
        // them. Here the color hash times 961, plus the alpha hash, times 31, goes to mv2.c
        // together with 31 and fontSize.
        final int n = Long.hashCode(textForeground.b()) * 961;
        final int n2 = mv2.c((Float.hashCode(textForeground.a()) + n) * 31, 31, this.fontSize);
        final mc1 fontWeight = this.fontWeight;
        // Null fields add 0; fontWeight adds its d, and fontStyle and fontSynthesis add their a
        // values.
        final int n3 = (n2 + (fontWeight != null ? fontWeight.d : 0)) * 31;
        final jc1 fontStyle = this.fontStyle;
        final int n4 = (n3 + (fontStyle != null ? Integer.hashCode(fontStyle.a) : 0)) * 31;
        final kc1 fontSynthesis = this.fontSynthesis;
        // Multiplying by 961 instead of 31 leaves one empty slot before fontFeatureSettings.
        final int n5 = (n4 + (fontSynthesis != null ? Integer.hashCode(fontSynthesis.a) : 0)) * 961;
        final String fontFeatureSettings = this.fontFeatureSettings;
        final int n6 = mv2.c((n5 + (fontFeatureSettings != null ? fontFeatureSettings.hashCode() : 0)) * 31, 31, this.letterSpacing);
        final is baselineShift = this.baselineShift;
        final int n7 = (n6 + (baselineShift != null ? Float.hashCode(baselineShift.a) : 0)) * 31;
        final m24 textGeometricTransform = this.textGeometricTransform;
        final int n8 = (n7 + (textGeometricTransform != null ? textGeometricTransform.hashCode() : 0)) * 31;
        final a92 localeList = this.localeList;
        final int n9 = mv2.c((n8 + (localeList != null ? localeList.d.hashCode() : 0)) * 31, 31, this.background);
        final e24 textDecoration = this.textDecoration;
        final int n10 = (n9 + (textDecoration != null ? textDecoration.a : 0)) * 31;
        final no3 shadow = this.shadow;
        // The final 961 adds two empty slots after shadow.
        return (n10 + (shadow != null ? shadow.hashCode() : 0)) * 961;
    }
    
    @Override
    public final String toString() {
        final l24 textForeground = this.textForeground;
        final String f = y50.f(textForeground.b());
        final float alpha = textForeground.a();
        // fontSize and letterSpacing become text through d34.d, while the color and background
        // become text through y50.f.
        final String fontSizeText = d34.d(this.fontSize);
        final String letterSpacingText = d34.d(this.letterSpacing);
        final String f2 = y50.f(this.background);
        final StringBuilder sb = new StringBuilder("SpanStyle(color=");
        sb.append(f);
        sb.append(", brush=");
        // brush, fontFamily, platformStyle and drawStyle have no field and always print as null.
        sb.append((Object)null);
        sb.append(", alpha=");
        sb.append(alpha);
        sb.append(", fontSize=");
        sb.append(fontSizeText);
        sb.append(", fontWeight=");
        sb.append(this.fontWeight);
        sb.append(", fontStyle=");
        sb.append(this.fontStyle);
        sb.append(", fontSynthesis=");
        sb.append(this.fontSynthesis);
        sb.append(", fontFamily=");
        sb.append((Object)null);
        sb.append(", fontFeatureSettings=");
        // mv2.v receives the builder with the feature settings, the letterSpacing label and text,
        // and the baselineShift label, in print order.
        mv2.v(sb, this.fontFeatureSettings, ", letterSpacing=", letterSpacingText, ", baselineShift=");
        sb.append(this.baselineShift);
        sb.append(", textGeometricTransform=");
        sb.append(this.textGeometricTransform);
        sb.append(", localeList=");
        sb.append(this.localeList);
        sb.append(", background=");
        sb.append(f2);
        sb.append(", textDecoration=");
        sb.append(this.textDecoration);
        sb.append(", shadow=");
        sb.append(this.shadow);
        sb.append(", platformStyle=");
        sb.append((Object)null);
        sb.append(", drawStyle=");
        sb.append((Object)null);
        sb.append(')');
        return sb.toString();
    }
}
