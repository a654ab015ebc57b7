/*
 * Casts its argument to SidecarDisplayFeature and returns dr3.e's result for it; any other
 * argument type throws ClassCastException.
 */
package unnamed;

import androidx.window.sidecar.SidecarDisplayFeature;

public final class DisplayFeatureMapper implements DismissProgressListener {
    @Override
    public final Object invoke(Object obj) {
        SidecarDisplayFeature p0 = (SidecarDisplayFeature) obj;
        return dr3.e(p0);
    }
}
