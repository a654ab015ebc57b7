/*
 * Exposes the source, ClipData, flags and underlying android.view.ContentInfo of one
 * implementation.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoWrapper {
    public abstract int getSource();
    public abstract ClipData getClip();
    public abstract int getFlags();
    public abstract ContentInfo getWrapped();
}
