/*
 * Tracks the last two colors and a packed size used for drawing, and reports whether a new draw
 * state differs from them. It also owns an int-keyed map that is created empty.
 */
package unnamed;

import androidx.collection.IntObjectMapKt;
import androidx.collection.MutableIntObjectMap;

public final class MeasureCache {
    public long lastId;
    public long lastBrush;
    public long lastKey;
    public long lastColor;
    public final MutableIntObjectMap layoutCache;

    public MeasureCache() {
        MutableIntObjectMap mutableIntObjectMapOf = IntObjectMapKt.mutableIntObjectMapOf();
        this.layoutCache = mutableIntObjectMapOf;
        this.lastId = -1L;
        this.lastKey = 0L;
        this.lastColor = 0L;
        this.lastBrush = 0L;
    }

    /**
     * Every comparison runs and stores its new value, so one call refreshes all fields. A non-null
     * uRadii always counts as a change. First call with colors 0, null radii and size 0x0: the key
     * is 0, which matches the starting values, so the result is false.
     */
    public final boolean updateDrawState(long color, long highlightColor, float[] uRadii, int iWidth, int iHeight) {
        boolean z = false;
        if (!CommonUtils.equalLongs(highlightColor, this.lastColor)) {
            this.lastColor = highlightColor;
            z = true;
        }
        if (!CommonUtils.equalLongs(color, this.lastBrush)) {
            this.lastBrush = color;
            z = true;
        }
        if (uRadii != null) {
            z = true;
        }
        // width in the high 32 bits, height in the low 32 bits
        long j = (((long) iWidth) << 32) | (((long) iHeight) & 4294967295L);
        if (j != this.lastKey) {
            this.lastKey = j;
            return true;
        }
        return z;
    }
}
