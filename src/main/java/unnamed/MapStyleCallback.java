/*
 * Sets up a MapLibre map for the location screen once the map is ready. It hides the logo and
 * attribution, then loads the same remote style. With no location, the style is loaded plain; with
 * a location, it is loaded with a marker there. The marker path registers a pin image, a GeoJSON
 * point source and a symbol layer that draws the image at the point, then centres the camera on
 * it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.obratia.xtudrandroid.LocationActivity;
import com.obratia.xtudrandroid.R;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdate;
import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.OnMapReadyCallback;
import org.maplibre.android.maps.Style;
import org.maplibre.android.maps.UiSettings;
import org.maplibre.android.style.layers.PropertyFactory;
import org.maplibre.android.style.layers.SymbolLayer;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.android.utils.BitmapUtils;
import org.maplibre.geojson.Point;

public final class MapStyleCallback implements OnMapReadyCallback {
    public final LocationActivity activity;

    public MapStyleCallback(LocationActivity locationActivity) {
        this.activity = locationActivity;
    }

    @Override
    public final void onMapReady(MapLibreMap map) {
        map.getClass();
        UiSettings mapSettings = map.getUiSettings();
        mapSettings.setLogoEnabled(false);
        mapSettings.setAttributionEnabled(false);
        LocationActivity locationActivity = this.activity;
        LatLng latLng = locationActivity.location;
        // Without a location the map gets only the base style, and the camera is left where it is.
        if (latLng == null) {
            Style.Builder styleBuilder = new Style.Builder().fromUri("https://tiles.openfreemap.org/styles/liberty");
            map.setStyle(styleBuilder);
            return;
        }
        Drawable drawable = locationActivity.getDrawable(R.drawable.ic_location_on_red_24dp);
        drawable.getClass();
        Style.Builder styleBuilder2 = new Style.Builder().fromUri("https://tiles.openfreemap.org/styles/liberty");
        // A drawable that cannot become a bitmap falls through to the RuntimeException below.
        Bitmap bitmap = BitmapUtils.getBitmapFromDrawable(drawable);
        if (bitmap != null) {
            styleBuilder2.withImage("xt-pin", bitmap);
            // Point.fromLngLat takes longitude first, the GeoJSON order, so the LatLng parts are
            // passed in reverse.
            GeoJsonSource geoJsonSource = new GeoJsonSource("xt-punto", Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));
            styleBuilder2.withSource(geoJsonSource);
            // The layer names its source by id, so both ids must match the ones registered above.
            SymbolLayer symbolLayer = new SymbolLayer("xt-capa-punto", "xt-punto");
            // The icon is scaled 1.8 times and anchored at its bottom edge, so the pin tip sits on
            // the point. Overlap and placement checks are off so collisions with other symbols do
            // not hide it.
            symbolLayer.setProperties(PropertyFactory.iconImage("xt-pin"), PropertyFactory.iconSize(1.8f), PropertyFactory.iconAnchor("bottom"), PropertyFactory.iconAllowOverlap(true), PropertyFactory.iconIgnorePlacement(true));
            styleBuilder2.withLayer(symbolLayer);
            map.setStyle(styleBuilder2);
            // Zoom 15 centred on the location; moveCamera jumps there at once, without animating.
            CameraUpdate cameraMove = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15.0d, -1.0d, -1.0d, null));
            map.moveCamera(cameraMove);
            return;
        }
        throw new RuntimeException("Provided drawable couldn't be converted to a Bitmap.");
    }
}
