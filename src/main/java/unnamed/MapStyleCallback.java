package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.obratia.xtudrandroid.LocationActivity;
import com.obratia.xtudrandroid.R;

import java.util.ArrayList;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.style.layers.SymbolLayer;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.android.style.types.Formatted;
import org.maplibre.geojson.Point;

public final class MapStyleCallback implements MapReadyListener {
    public final LocationActivity activity;

    public MapStyleCallback(LocationActivity locationActivity) {
        this.activity = locationActivity;
    }

    /**
     * Runs once the map is ready. Without a location only the base style loads, with no marker and
     * no camera move.
     */
    @Override
    public final void onMapReady(org.maplibre.android.maps.f map) {
        int requestCode = LocationActivity.requestCode;
        map.getClass();
        MapSettings mapSettings = map.b;
        int i = 0;
        // The logo and attribution are hidden before any style is set.
        mapSettings.setLogoEnabled(false);
        mapSettings.setAttributionEnabled(false);
        LocationActivity locationActivity = this.activity;
        LatLng latLng = locationActivity.location;
        if (latLng == null) {
            BloqueadoBinding bloqueadoBinding = new BloqueadoBinding((byte) 23);
            bloqueadoBinding.styleUrl = "https://tiles.openfreemap.org/styles/liberty";
            map.d(bloqueadoBinding);
            return;
        }
        Drawable drawable = locationActivity.getDrawable(R.drawable.ic_location_on_red_24dp);
        drawable.getClass();
        BloqueadoBinding bloqueadoBinding2 = new BloqueadoBinding((byte) 23);
        bloqueadoBinding2.styleUrl = "https://tiles.openfreemap.org/styles/liberty";
        // A null bitmap ends in a RuntimeException, and no style is set in that case.
        Bitmap bitmap = Owner.toBitmap(drawable);
        if (bitmap != null) {
            ((ArrayList) bloqueadoBinding2.images).add(new BitmapImage(bitmap));
            // Point.fromLngLat takes longitude before latitude.
            GeoJsonSource geoJsonSource = new GeoJsonSource(Point.fromLngLat(latLng.c(), latLng.a()));
            ((ArrayList) bloqueadoBinding2.sources).add(geoJsonSource);
            SymbolLayer symbolLayer = new SymbolLayer();
            ErrorReporter.report("Mbgl-Layer");
            symbolLayer.initialize("xt-capa-punto", "xt-punto");
            KeyValuePair2 keyValuePair2 = new KeyValuePair2("icon-image", "xt-pin");
            Float valueOf = Float.valueOf(1.8f);
            // Overlap and ignore-placement keep the pin drawn even where it collides with other
            // symbols. The bottom anchor puts the icon's base on the point.
            KeyValuePair2[] properties = {keyValuePair2, new KeyValuePair2("icon-size", valueOf), new KeyValuePair2("icon-anchor", "bottom"), new KeyValuePair2("icon-allow-overlap", Boolean.TRUE), new KeyValuePair2("icon-ignore-placement", Boolean.TRUE)};
            if (!symbolLayer.a) {
                ErrorReporter.report("Mbgl-Layer");
                // The bound 5 is the length of properties, so the two must change together.
                while (i < 5) {
                    KeyValuePair2 property = properties[i];
                    Object obj = property.value;
                    // Formatted values are turned into arrays before they reach the native setter.
                    if (obj instanceof Formatted) {
                        obj = ((Formatted) obj).toArray();
                    }
                    symbolLayer.nativeSetLayoutProperty(property.key, obj);
                    i++;
                }
            }
            ArrayList arrayList = (ArrayList) bloqueadoBinding2.layers;
            SymbolLayerHolder symbolLayerHolder = new SymbolLayerHolder();
            symbolLayerHolder.symbolLayer = symbolLayer;
            arrayList.add(symbolLayerHolder);
            // The style with its image, source and layer is applied before the camera moves.
            map.d(bloqueadoBinding2);
            // Centres the camera on the location at zoom 15.
            CameraMove cameraMove = CameraUpdateHelper.newCameraUpdate(new CameraPosition(latLng, 15.0d, -1.0d, -1.0d, null));
            map.b();
            map.d.g(map, cameraMove);
            return;
        }
        Errors.throwRuntime("Provided drawable couldn't be converted to a Bitmap.");
    }
}
