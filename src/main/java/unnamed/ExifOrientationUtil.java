/*
 * Reads orientation data from a qx0 image, calling its C() method before reading its fields.
 */
package unnamed;

import java.util.Collections;

public abstract class ExifOrientationUtil {
    public static final ou1 INVERTED_ORIENTATIONS = new ou1(4);

    static {
        Integer[] elements = new Integer[]{2, 7, 4, 5};
        Collections.addAll(INVERTED_ORIENTATIONS, elements);
    }

    public static final int getInvertedAngle(qx0 encodedImage, wf3 rotationOptions) {
        encodedImage.C();
        Integer exifOrientation = encodedImage.g;
        ou1 list = INVERTED_ORIENTATIONS;
        // Example: a g of 7 is found at index 1 and 7 is returned. Values outside the list report
        // through cb.e and return 0.
        int index = list.indexOf(exifOrientation);
        if (index < 0) {
            cb.e("Only accepts inverted exif orientations");
            return 0;
        } else {
            return ((Number) list.get(index % list.size())).intValue();
        }
    }

    public static final int getRotationAngle(qx0 encodedImage, wf3 rotationOptions) {
        encodedImage.C();
        // Only 90, 180 and 270 pass through; any other f, such as 45 or 0, yields 0.
        if (encodedImage.f != 90 && encodedImage.f != 180 && encodedImage.f != 270) {
            return 0;
        } else {
            encodedImage.C();
            return encodedImage.f;
        }
    }
}
