/*
 * Applies a move gesture's distance to the map transform after filtering out bad and empty input.
 */
package unnamed;

import java.util.Iterator;

import org.maplibre.android.log.Logger;

public final class MoveGestureHandler {
    public final GestureDetectorState detector;


    public MoveGestureHandler(GestureDetectorState detector) {
        this.detector = detector;
    }

    public final void onMove(float distanceX, float distanceY) {
        // NaN on either axis is logged and dropped before anything is signalled.
        if (Float.isNaN(distanceX) || Float.isNaN(distanceY)) {
            Logger.e("MapGestureDetector", "Could not call onMove with parameters " + distanceX + "," + distanceY);
            return;
        }

        // A (0, 0) move returns before moveNotifier is signalled.
        if (distanceX == 0f && distanceY == 0f) {
            return;
        }

        this.detector.moveNotifier.signal(1);
        GestureDetectorState detector = this.detector;
        if (!detector.uiSettings.horizontalScrollEnabled) {
            distanceX = 0f;
        }
        // Distances are negated, so (10, -5) moves by (-10, 5); with horizontal scrolling
        // disabled, X is first set to 0, giving (0, 5).
        detector.transform.moveBy(-distanceX, -distanceY, 0L);

        // any registered move listener is reported as an error
        Iterator iterator = detector.moveListeners.iterator();
        if (iterator.hasNext())
            throw IteratorErrors.unexpectedItem(iterator);
    }
}
