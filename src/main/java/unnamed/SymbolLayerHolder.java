package unnamed;

import org.maplibre.android.style.layers.SymbolLayer;

/**
 * A mutable holder for one MapLibre symbol layer, null until assigned.
 */
public final class SymbolLayerHolder {
    public SymbolLayer symbolLayer;
}
