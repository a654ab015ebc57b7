/*
 * Pairs a zt3 kind, which must not be null, with a payload and a position. getMedia returns the
 * payload as Media only for the Gif, Video and two DynamicText kinds, and only when the payload
 * really is a Media; otherwise it returns null.
 */
package unnamed;

import com.giphy.sdk.core.models.Media;

import java.util.Objects;

public final class MediaItem {

    public final zt3 type;
    public final Object data;
    public final int position;


    public MediaItem(zt3 type, Object data, int position) {
        this.type = (zt3) Objects.requireNonNull(type);
        this.data = data;
        this.position = position;
    }

    public final Media getMedia() {
        return (ArrayUtils2.U(new zt3[]{zt3.Gif, zt3.Video, zt3.DynamicText, zt3.DynamicTextWithMoreByYou}).contains(this.type) && (this.data instanceof Media)) ? (Media) this.data : null;
    }
}
