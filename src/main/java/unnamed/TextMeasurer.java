/*
 * Holds a TextPaint preset to text size 10, next to a static ThreadLocal that gives each thread
 * its own slot.
 */
package unnamed;

import android.text.TextPaint;

public final class TextMeasurer {

    public static final ThreadLocal threadLocalPaint = new ThreadLocal();
    public final TextPaint paint;

    public TextMeasurer() {
        TextPaint textPaint = new TextPaint();
        this.paint = textPaint;
        textPaint.setTextSize(10.0f);
    }
}
