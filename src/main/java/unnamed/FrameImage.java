/*
 * Declares a closeable image resource exposing its width, height, format and planes.
 */
package unnamed;

import java.io.Closeable;

public interface FrameImage extends Closeable, ImageResource {
    int getWidth();

    int getHeight();

    int getFormat();

    FilterResult getPlanes();
}
