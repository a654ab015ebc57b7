/*
 * Shows map previews in ImageViews for a latitude and longitude given as text; all state is static
 * and shared. showMapPreview parses the coordinates and turns them into a rounded key that also
 * tags the view. It answers from an in-memory bitmap cache when it can; otherwise it shows a
 * placeholder and hands a SnapshotTask2 to a single worker thread, holding the view only weakly.
 * startNextSnapshot takes queued MapSnapshotRequest entries one at a time and records the active
 * one in mapStyleOptions. It then starts a MapSnapshotter at zoom 16 with a tagged callback and an
 * error listener. getCacheFile maps each key to a PNG file in a cache subdirectory.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.obratia.xtudrandroid.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.maplibre.android.MapLibre;
import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.snapshotter.MapSnapshotter;

public abstract class MapPreviewLoader {

    /**
     * LruCache counts entries here because sizeOf is not overridden, so at most 40 bitmaps stay in
     * memory.
     */
    public static final LruCache previewCache = new LruCache<>(40);
    public static MapSnapshotter snapshotter;
    /**
     * A single worker thread runs submitted tasks one after another, in submission order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final PathDeque pendingRequests = new PathDeque();
    /**
     * This is the request now being rendered, or null when the queue ran empty.
     */
    public static MapSnapshotRequest mapStyleOptions = null;

    public static void showMapPreview(ImageView imageView, String latString, String lonString) {
        Double lat = NumberParser.toDoubleOrNull(latString);
        Double lon = NumberParser.toDoubleOrNull(lonString);

        // Text that doesn't parse shows only the placeholder and leaves any earlier key tag on the
        // view untouched.
        if (lat == null || lon == null) {
            Context context = imageView.getContext();
            imageView.setImageDrawable(createPlaceholder(context));
            return;
        }

        // Locale.US keeps '.' as the decimal mark in every locale. For example, 40.4167754 and
        // -3.7037902 become "40.41678_-3.70379", so points within about 0.00001 degrees share one
        // key and one cached bitmap.
        String key = String.format(Locale.US, "%.5f_%.5f", lat, lon);

        // The tag records the key this view last asked for, replacing any key from an earlier call
        // on the same view.
        imageView.setTag(R.id.xt_mapa_clave, key);

        Bitmap cached = (Bitmap) previewCache.get(key);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }

        Context context = imageView.getContext();
        imageView.setImageDrawable(createPlaceholder(context));

        Context appContext = imageView.getContext().getApplicationContext();
        // The application context and a weak view reference keep the queued task from holding the
        // view or its Activity alive.
        WeakReference<ImageView> weakImageView = new WeakReference<>(imageView);
        executor.execute(new SnapshotTask2(appContext, key, weakImageView, lat, lon, (byte) 1));
    }

    public static File getCacheFile(android.content.Context context, String key) {
        // Files go in a "mapas" folder under the app cache directory, named key plus ".png", for
        // example "40.41678_-3.70379.png".
        final File dir = new File(context.getCacheDir(), "mapas");
        if (!dir.exists()) dir.mkdirs();
        return new File(dir, key.concat(".png"));
    }

    public static GradientDrawable createPlaceholder(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(context.getColor(R.color.colorStatusDisabled));

        int sizeInDp = 160;
        float density = context.getResources().getDisplayMetrics().density;
        // 160 dp is turned into pixels and truncated; at density 2.75 that is 440 px square.
        int sizeInPx = (int) (sizeInDp * density);

        drawable.setSize(sizeInPx, sizeInPx);
        return drawable;
    }

    // Renders the next queued request, or clears the current one when the queue is empty.
    public static void startNextSnapshot(Context context) {
        MapSnapshotRequest next;
        if (pendingRequests.isEmpty()) {
            next = null;
        } else {
            next = (MapSnapshotRequest) pendingRequests.removeFirst();
        }

        if (next == null) {
            mapStyleOptions = null;
            return;
        }

        // The active request is stored before rendering starts and is also handed to the callback,
        // which then knows which request its result belongs to.
        mapStyleOptions = next;
        Context appContext = context.getApplicationContext();
        // MapLibre is initialized with the application context before a MapSnapshotter is built.
        MapLibre.getInstance(appContext);

        MapSnapshotOptions options = new MapSnapshotOptions();
        // The pixel ratio, logo and attribution set here are replaced further down by the screen
        // density, no logo and no attribution.
        options.pixelRatio = 1.0f;
        options.padding = new int[]{0,0,0,0};
        options.showLogo = true;
        options.showAttribution = true;

        BloqueadoBinding styleBuilder = new BloqueadoBinding((byte) 23);
        styleBuilder.url = "https://tiles.openfreemap.org/styles/liberty";
        options.styleBuilder = styleBuilder;

        LatLng location = next.location;
        // The camera is centered on the request's point at zoom 16, with -1 for both angle
        // arguments and no padding.
        options.cameraPosition = new CameraPosition(location, 16.0, -1.0, -1.0, null);
        options.pixelRatio = context.getResources().getDisplayMetrics().density;
        options.showLogo = false;
        options.showAttribution = false;

        // Each call replaces the static snapshotter with a new instance.
        snapshotter = new MapSnapshotter(context, options);

        TaggedCallback callback = new TaggedCallback(context, mapStyleOptions, (byte) 20);
        SnapshotErrorListener errorListener = new SnapshotErrorListener(context);

        snapshotter.start(callback, errorListener);
    }
}
