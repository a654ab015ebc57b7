/*
 * Implements many unrelated callback interfaces in one class. Each method casts the final target
 * field to the type it needs, and some branch on the type byte. Roles include reading notification
 * extras from a Bundle with legacy-key fallback, answering HTTP callbacks for an event emitter or
 * a private-image fragment, scroll and fling control for a RecyclerView, child bounds for a layout
 * manager, and navigation-menu selection. It also builds and checks image memory-cache keys and
 * opens screens on click. Calling a method whose expected target type differs from the stored one
 * throws ClassCastException.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.collection.MutableIntObjectMap;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.xtudrandroid.ActividadActivity;
import com.obratia.xtudrandroid.ChatRoomActivity;
import com.obratia.xtudrandroid.GifMainActivity;
import com.obratia.xtudrandroid.MatchActivity;
import com.obratia.xtudrandroid.OptionsActivity;
import com.obratia.xtudrandroid.ProfilePagerActivity;
import com.obratia.xtudrandroid.ResultPracticaActivity;
import com.obratia.xtudrandroid.SendPrivateImageBottomSheetFragment;
import com.obratia.xtudrandroid.Xtudr;
import com.obratia.xtudrandroid.model.GsonHolder;
import com.obratia.xtudrandroid.model.PrivateImage;
import com.yalantis.ucrop.UCropActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingFormatArgumentException;

import org.json.JSONArray;
import org.json.JSONException;

public final class TaggedHandler implements ClickHandler, MenuCallback, ScaleListener, FlingTarget, HttpCallback, LifecycleHook,
        ChildBoundsCallback, CacheKeyFactory, CacheLookup, NotificationExtras, ExtrasFilter {
    public static TaggedHandler instance;
    /**
     * Selects the branch in onClick, onFailure and onResponse; the other methods ignore it and
     * rely on the target's type.
     */
    public final byte type;
    public final Object target;

    /**
     * Type 8 with the image loader as target, which buildCacheKey and lookupCached cast to
     * ImageLoaderCore.
     */
    public TaggedHandler(ImageLoaderCore imageLoader, ChangePasswordState changePasswordState) {
        this.type = (byte) 8;
        this.target = imageLoader;
    }

    public TaggedHandler(Bundle bundle) {
        this.type = (byte) 10;
        // Copies the bundle, so keys the caller adds or removes afterwards are not seen by the
        // getters.
        this.target = new Bundle(bundle);
    }

    public TaggedHandler(byte b) {
        this.type = b;
        // Type 23 gets a plain Object target and creates a main-looper Handler whose callback is
        // bound to this instance. Every other byte gets an empty int-keyed map as target.
        switch (b) {
            case 23:
                this.target = new Object();
                new Handler(Looper.getMainLooper(), new MainThreadCallback(this));
                return;
            default:
                this.target = new MutableIntObjectMap(0, 1, null);
                return;
        }
    }

    public TaggedHandler(Object obj, byte b) {
        this.type = b;
        this.target = obj;
    }

    public static boolean isNotificationBundle(Bundle bundle) {
        // Checks the short key and its legacy "gcm.notification.e" form. Only the exact string "1"
        // counts, so "true" returns false here, unlike getBoolean.
        if ("1".equals(bundle.getString("gcm.n.e")) || "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")))) {
            return true;
        }
        return false;
    }

    public static String shortKey(String str) {
        // Strips the six-character prefix for log messages, for example "gcm.n.title" becomes
        // "title"; other keys pass through unchanged.
        return str.startsWith("gcm.n.") ? str.substring(6) : str;
    }

    public final Integer getInteger(String str) {
        // An absent or empty value gives null, "12" gives 12, and "abc" is logged and gives null.
        String value = getString(str);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            Log.w("NotificationParams", "Couldn't parse value of " + shortKey(str) + "(" + value + ") into an int");
            return null;
        }
    }

    public final String getString(String str) {
        Bundle bundle = (Bundle) this.target;
        // falls back to the legacy "gcm.notification." prefix when the short key is absent
        if (!bundle.containsKey(str) && str.startsWith("gcm.n.")) {
            String legacyKey;
            if (!str.startsWith("gcm.n.")) {
                legacyKey = str;
            } else {
                legacyKey = str.replace("gcm.n.", "gcm.notification.");
            }
            // Switches to the legacy key only when the bundle holds it. Example: "gcm.n.body" is
            // absent and "gcm.notification.body" is present, so the latter is read; if neither
            // exists, the original key is looked up and null is returned.
            if (bundle.containsKey(legacyKey)) {
                str = legacyKey;
            }
        }
        return bundle.getString(str);
    }

    /**
     * Resolves in order: the literal value under key; otherwise a string resource named by key +
     * "_loc_key" in packageName; formatted with arguments from key + "_loc_args" when that holds a
     * JSON array.
     */
    public final String getLocalizedString(String packageName, Resources resources, String key) {
        String value = getString(key);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        String resourceKey = getString(key.concat("_loc_key"));
        if (TextUtils.isEmpty(resourceKey)) {
            return null;
        }
        int identifier = resources.getIdentifier(resourceKey, "string", packageName);
        // getIdentifier returns 0 when no string resource has that name, so null is returned and
        // the caller uses its default.
        if (identifier == 0) {
            Log.w("NotificationParams",
                    new StringBuilder(shortKey(key.concat("_loc_key"))).append(" resource not found: ").append(key)
                    .append(" Default value will be used.").toString());
            return null;
        }
        // A missing or malformed argument array leaves args null, and the resource is returned
        // unformatted.
        JSONArray array = getJsonArray(key.concat("_loc_args"));
        String[] args;
        if (array == null) {
            args = null;
        } else {
            int length = array.length();
            args = new String[length];
            for (int i = 0; i < length; i++) {
                args[i] = array.optString(i);
            }
        }
        if (args == null) {
            return resources.getString(identifier);
        }
        try {
            return resources.getString(identifier, args);
        } catch (MissingFormatArgumentException e) {
            Log.w("NotificationParams",
                    "Missing format argument for " + shortKey(key) + ": " + Arrays.toString(args) + " Default value will be used.",
                    e);
            return null;
        }
    }

    @Override
    public final void onStart(LifecycleSource source) {
        // The cast throws ClassCastException when the target is not a LeakHandler; apart from
        // that, the three lifecycle hooks change nothing.
        LeakHandler leakHandler = (LeakHandler) this.target;
        leakHandler.getClass();
    }

    @Override
    public final void onStop(LifecycleSource source) {
        LeakHandler leakHandler = (LeakHandler) this.target;
        leakHandler.getClass();
    }

    @Override
    public final void onDestroy(LifecycleSource source) {
        LeakHandler leakHandler = (LeakHandler) this.target;
        leakHandler.getClass();
    }

    @Override
    public final void onFailure(HttpCall call, IOException e) {
        // Type 13 forwards the exception to the emitter as an "error" event. Every other type
        // posts task variant 0 to the fragment's activity on the UI thread; requireActivity throws
        // if the fragment has no activity.
        switch (this.type) {
            case 13:
                ((RequestEmitter) this.target).emit("error", e);
                return;
            default:
                {
                    SendPrivateImageBottomSheetFragment sendPrivateImageBottomSheetFragment = (SendPrivateImageBottomSheetFragment) this.target;
                    sendPrivateImageBottomSheetFragment.requireActivity().runOnUiThread(new PrivateImageTask(sendPrivateImageBottomSheetFragment, (byte) 0));
                    return;
                }
        }
    }

    @Override
    public final void onResponse(HttpCall call, HttpResponse response) {
        switch (this.type) {
            case 13:
                {
                    RequestEmitter emitter = (RequestEmitter) this.target;
                    // The response is stored on the emitter before any event fires, so listeners
                    // can reach it from the "responseHeaders" handler.
                    emitter.response = response;
                    emitter.emit("responseHeaders", response.headers.toMultimap());
                    try {
                        if (response.successful) {
                            HttpResponseBody httpResponseBody = emitter.response.body;
                            try {
                                // keeps the IOException catch below legal for the compiler
                                if (false) {
                                    throw (IOException) null;
                                }
                                // The body is read once, and "success" fires only after "data" has
                                // been emitted.
                                emitter.emit("data", httpResponseBody.string());
                                emitter.emit("success");
                            } catch (IOException e) {
                                emitter.emit("error", e);
                            }
                        } else {
                            // A failed status becomes an IOException whose message is the code, so
                            // a 404 emits "error" with message "404".
                            emitter.emit("error", new IOException(Integer.toString(response.code)));
                        }
                    } finally {
                        // Closing in finally releases the response even when a listener throws
                        // while handling an event.
                        response.close();
                    }
                    return;
                }
            default:
                {
                    SendPrivateImageBottomSheetFragment sendPrivateImageBottomSheetFragment = (SendPrivateImageBottomSheetFragment) this.target;
                    // The body is read before the status is checked. An empty body on a successful
                    // response therefore counts as failure and posts task variant 1.
                    String json = response.body.string();
                    if (response.successful && json.length() > 0) {
                        Object images = GsonHolder.INSTANCE.getInstance().fromJson(json, PrivateImage[].class);
                        List list = ArrayHelpers.asList((Object[]) images);
                        // The parsed array is wrapped as a list and handed to the UI-thread task,
                        // variant 6, on the fragment's activity.
                        sendPrivateImageBottomSheetFragment.requireActivity().runOnUiThread(new TaskRunnable3(sendPrivateImageBottomSheetFragment, list, (byte) 6));
                    } else {
                        sendPrivateImageBottomSheetFragment.requireActivity().runOnUiThread(new PrivateImageTask(sendPrivateImageBottomSheetFragment, (byte) 1));
                    }
                    response.close();
                    return;
                }
        }
    }

    public final boolean getBoolean(String str) {
        String value = getString(str);
        // Accepts "1" or any case of "true"; a missing key gives false, because
        // Boolean.parseBoolean(null) is false.
        if ("1".equals(value) || Boolean.parseBoolean(value)) {
            return true;
        }
        return false;
    }

    // keeps only the analytics keys and the sender
    public final Bundle analyticsExtras() {
        // Iterates the original's keys while removing from the copy, so the set being looped over
        // is never modified. Example: "google.c.a.e", "from" and "gcm.n.title" leave only the
        // first two.
        Bundle extras = (Bundle) this.target;
        Bundle bundle = new Bundle(extras);
        for (String str : extras.keySet()) {
            if (!str.startsWith("google.c.a.") && !str.equals("from")) {
                bundle.remove(str);
            }
        }
        return bundle;
    }

    @Override
    public final float getScrollFactor() {
        RecyclerView recyclerView = (RecyclerView) this.target;
        float factor;
        // Vertical scrolling is checked first, so a view that scrolls both ways uses the vertical
        // factor. The factor is negated, and 0 is returned when the view scrolls neither way.
        if (recyclerView.q.canScrollVertically()) {
            factor = recyclerView.f0;
        } else {
            if (!recyclerView.q.canScrollHorizontally()) {
                return 0.0f;
            }
            factor = recyclerView.e0;
        }
        return -factor;
    }

    @Override
    public final int getParentStart() {
        return ((ListLayoutManager) this.target).paddingLeft();
    }

    @Override
    public final int getParentEnd() {
        ListLayoutManager layoutManager = (ListLayoutManager) this.target;
        // Example: width 1080 with right padding 16 gives an end of 1064.
        return layoutManager.width - layoutManager.paddingRight();
    }

    @Override
    public final View getChildAt(int i) {
        return ((ListLayoutManager) this.target).childAt(i);
    }

    @Override
    public final int getChildStart(View view) {
        // The start includes the item decoration and left margin: a left edge of 100, decoration
        // inset of 4 and margin of 8 give 88.
        return (view.getLeft() - ((ItemLayoutParams) view.getLayoutParams()).decorInsets.left) - ((ViewGroup.MarginLayoutParams) ((ItemLayoutParams) view.getLayoutParams())).leftMargin;
    }

    @Override
    public final int getChildEnd(View view) {
        // Mirrors getChildStart on the right side, adding the decoration inset and right margin to
        // the right edge.
        return (view.getRight() + ((ItemLayoutParams) view.getLayoutParams()).decorInsets.right) + ((ViewGroup.MarginLayoutParams) ((ItemLayoutParams) view.getLayoutParams())).rightMargin;
    }

    @Override
    public final void onMenuModeChange(MenuModel menuModel) {
    }

    @Override
    public final boolean onMenuItemSelected(MenuModel menuModel, MenuItem menuItem) {
        com.google.android.material.navigation.d navigationView = (com.google.android.material.navigation.d) this.target;
        // Reselecting the current item goes only to the reselection listener and reports handled.
        // Otherwise the result is true only when a selection listener exists and returns false for
        // the item.
        if (navigationView.i != null && menuItem.getItemId() == navigationView.getSelectedItemId()) {
            navigationView.i.onItemReselected(menuItem);
            return true;
        }
        ItemSelectedListener selectedListener = navigationView.h;
        return selectedListener != null && !selectedListener.onItemSelected(menuItem);
    }

    @Override
    public final boolean startFling(float f) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        int velocityX = 0;
        int velocityY = 0;
        // Velocity goes to one axis only, vertical first. The int cast truncates, so f of 0.7
        // becomes 0 and the method returns false without touching the view.
        if (recyclerView.q.canScrollVertically()) {
            velocityY = (int) f;
        } else if (recyclerView.q.canScrollHorizontally()) {
            velocityX = (int) f;
        }
        if (velocityX == 0 && velocityY == 0) {
            return false;
        }
        recyclerView.r0();
        return recyclerView.J(velocityX, velocityY, 0, Integer.MAX_VALUE);
    }

    @Override
    public final void stopFling() {
        ((RecyclerView) this.target).r0();
    }

    public final void showScalePercent(float f) {
        UCropActivity uCropActivity = (UCropActivity) this.target;
        Bitmap.CompressFormat compressFormat = UCropActivity.J;
        TextView textView = uCropActivity.B;
        if (textView != null) {
            // The scale is shown as a whole percentage, truncated: 1.25 shows "125%" and 0.999
            // shows "99%". Nothing happens while the label view is null.
            textView.setText(String.format(Locale.getDefault(), "%d%%", Integer.valueOf((int) (f * 100.0f))));
        }
    }

    /**
     * Returns null when the memory cache policy is DISABLED or no keyer yields a key. Keyers are
     * tried in order, and the first whose class accepts obj and produces a non-null string wins.
     */
    public final CacheKey buildCacheKey(ImageTarget imageTarget, Object obj, SourceHolder sourceHolder, ClosingReleaser closingReleaser) {
        CacheMode cachePolicy = imageTarget.memoryCachePolicy;
        Map extras = imageTarget.cacheKeyExtras;
        if (cachePolicy != CacheMode.DISABLED) {
            List keyers = ((ImageLoaderCore) this.target).components.keyers;
            int size = keyers.size();
            int index = 0;
            String str;
            while (true) {
                if (index >= size) {
                    str = null;
                    break;
                }
                KeyerEntry entry = (KeyerEntry) keyers.get(index);
                UriKeyer keyer = (UriKeyer) entry.first;
                if (((ClassRef) (ClassType) entry.second).isInstance(obj)) {
                    switch (keyer.kind) {
                        case 0:
                            {
                                ParsedUri uri = (ParsedUri) obj;
                                // Kind 0 only keys resource URIs, appending the night-mode bits;
                                // in night mode the key ends in ":32".
                                if (Equality.areEqual(uri.scheme, "android.resource")) {
                                    Configuration configuration = sourceHolder.context.getResources().getConfiguration();
                                    Bitmap.Config[] configs = BitmapConfigs.CONFIGS;
                                    // 0x30 keeps the night-mode bits of the UI mode
                                    int nightMode = configuration.uiMode & 0x30;
                                    str = uri + ":" + nightMode;
                                    break;
                                }
                                str = null;
                                break;
                            }
                        case 1:
                            {
                                ParsedUri uri = (ParsedUri) obj;
                                String scheme = uri.scheme;
                                // Kind 1 skips any URI whose scheme is present and not "file", and
                                // any URI without a path.
                                if (scheme != null && !scheme.equals("file") || uri.path == null) {
                                    str = null;
                                    break;
                                }
                                Bitmap.Config[] configs = BitmapConfigs.CONFIGS;
                                // Asset URIs, and requests whose addLastModified option is false,
                                // give no key, so a later keyer gets its turn.
                                if (Equality.areEqual(uri.scheme, "file") && Equality.areEqual(ListHelpers.firstOrNull(ArrayUtils2.pathSegments(uri)), "android_asset")
                                        || !(Boolean) RequestExtras.fromOptions(sourceHolder, ExtraKeys.addLastModified)) {
                                    str = null;
                                    break;
                                }
                                String filePath = ArrayUtils2.filePath(uri);
                                if (filePath != null) {
                                    FileStore fileSystem = sourceHolder.fileSystem;
                                    String separator = PathNames.SEPARATOR;
                                    Long lastModified = (Long) fileSystem.metadata(ClosingReleaser.toPath(filePath)).lastModifiedAtMillis;
                                    // The key ties the URI to the file's modification time, so an
                                    // edited file misses the old entry; a null timestamp yields a
                                    // key ending in "-null".
                                    str = uri + "-" + lastModified;
                                    break;
                                }
                                str = null;
                                break;
                            }
                        default:
                            str = ((ParsedUri) obj).text;
                            break;
                    }
                    // A null key falls through to the next keyer rather than ending the search.
                    if (str != null) {
                        break;
                    }
                }
                index++;
            }
            if (str == null) {
                return null;
            }
            // With transformations present, the size is added under "coil#size" in a copy of the
            // extras. The same URI at two sizes then gets distinct keys, and the request's own
            // extras map is left untouched.
            if (!((List) RequestExtras.fromRequest(imageTarget, ExtraKeys.transformations)).isEmpty()) {
                Map linkedHashMap = new LinkedHashMap<>(extras);
                linkedHashMap.put("coil#size", sourceHolder.size.toString());
                return new CacheKey(str, linkedHashMap);
            }
            return new CacheKey(str, extras);
        }
        return null;
    }

    /**
     * Returns the cached value only when reading is enabled, an entry is found, and it fits the
     * request. Lookup runs under the cache lock, trying the strong cache first and then each weak
     * entry whose image is still reachable.
     */
    public final CachedValue lookupCached(ImageTarget imageTarget, CacheKey cacheKey, TargetSize targetSize, Precision precision) {
        CacheMode cachePolicy = imageTarget.memoryCachePolicy;
        Exactness exactness = imageTarget.precision;
        if (cachePolicy.readEnabled) {
            MemoryCacheStore cache = ((ImageLoaderCore) this.target).memoryCache();
            boolean sampledByDefault = false;
            CachedValue cached;
            if (cache != null) {
                synchronized (cache.lock) {
                    StrongEntry strongEntry = (StrongEntry) ((LinkedHashMap) ((LruStore) cache.strongCache.lruStore).map).get(cacheKey);
                    if (strongEntry != null) {
                        cached = new CachedValue(strongEntry.image, strongEntry.extras);
                    } else {
                        cached = null;
                    }
                    if (cached == null) {
                        WeakCacheStore weakCache = cache.weakCache;
                        ArrayList entries = (ArrayList) ((LinkedHashMap) weakCache.map).get(cacheKey);
                        if (entries != null) {
                            int size = entries.size();
                            int index = 0;
                            while (true) {
                                if (index >= size) {
                                    cached = null;
                                    break;
                                }
                                WeakEntry weakEntry = (WeakEntry) entries.get(index);
                                ImageData image = (ImageData) weakEntry.imageRef.get();
                                if (image != null) {
                                    cached = new CachedValue(image, weakEntry.extras);
                                } else {
                                    cached = null;
                                }
                                if (cached != null) {
                                    break;
                                }
                                index++;
                            }
                            // Runs after every scan of a key's weak entries, whether or not one
                            // matched.
                            weakCache.cleanUp();
                        } else {
                            cached = null;
                        }
                    }
                    // an image that cannot be shared is handed out once and dropped from the cache
                    if (cached != null && !cached.image.isShareable()) {
                        // Re-entering the same lock is allowed because Java monitors are
                        // reentrant.
                        synchronized (cache.lock) {
                            LruStore lruStore = (LruStore) cache.strongCache.lruStore;
                            Object removed = ((LinkedHashMap) lruStore.map).remove(cacheKey);
                            if (removed != null) {
                                // The store's size is reduced by the removed entry's size before
                                // the removal callback runs, keeping the size total in step with
                                // the map.
                                lruStore.size = lruStore.currentSize() - lruStore.sizeOf(cacheKey, removed);
                                lruStore.entryRemoved(cacheKey, removed, null);
                            }
                            ((LinkedHashMap) cache.weakCache.map).remove(cacheKey);
                        }
                    }
                }
            } else {
                cached = null;
            }
            if (cached != null) {
                ImageData image = cached.image;
                boolean isBitmap = image instanceof BitmapData;
                BitmapData bitmapImage;
                if (isBitmap) {
                    bitmapImage = (BitmapData) image;
                } else {
                    bitmapImage = null;
                }
                boolean configValid;
                if (bitmapImage == null) {
                    configValid = true;
                } else {
                    Bitmap.Config config = bitmapImage.bitmap.getConfig();
                    // A bitmap with no reported config is checked as ARGB_8888; non-bitmap images
                    // skip this check.
                    configValid = ChangePasswordState.isConfigValid(imageTarget, config == null ? Bitmap.Config.ARGB_8888 : config);
                }
                if (configValid) {
                    String cachedSize = (String) cacheKey.extras.get("coil#size");
                    if (cachedSize != null) {
                        // A key carrying a size only matches the same size string, so any other
                        // target size misses.
                        if (!cachedSize.equals(targetSize.toString())) {
                            return null;
                        }
                    } else {
                        Object sampledValue = cached.extras.get("coil#is_sampled");
                        Boolean isSampled;
                        if (sampledValue instanceof Boolean) {
                            isSampled = (Boolean) sampledValue;
                        } else {
                            isSampled = null;
                        }
                        // A missing or non-Boolean sampled flag counts as not sampled. The size
                        // check then runs only when the target is not ORIGINAL and the request is
                        // not INEXACT.
                        if ((isSampled != null ? isSampled.booleanValue() : sampledByDefault)
                                || !Equality.areEqual(targetSize, TargetSize.ORIGINAL) && exactness != Exactness.INEXACT) {
                            int width = image.getWidth();
                            int height = image.getHeight();
                            TargetSize maxSize;
                            if (isBitmap) {
                                maxSize = (TargetSize) RequestExtras.fromRequest(imageTarget, ExtraKeys.maxBitmapSize);
                            } else {
                                maxSize = TargetSize.ORIGINAL;
                            }
                            SizeDimension requestedWidth = targetSize.width;
                            // A dimension that is not a pixel value counts as unbounded
                            // (Integer.MAX_VALUE), and the max bitmap size caps each side.
                            int widthLimit = requestedWidth instanceof PixelDimension ? ((PixelDimension) requestedWidth).px : Integer.MAX_VALUE;
                            SizeDimension maxWidth = maxSize.width;
                            int dstWidth = Math.min(widthLimit, maxWidth instanceof PixelDimension ? ((PixelDimension) maxWidth).px : Integer.MAX_VALUE);
                            SizeDimension requestedHeight = targetSize.height;
                            int heightLimit = requestedHeight instanceof PixelDimension ? ((PixelDimension) requestedHeight).px : Integer.MAX_VALUE;
                            SizeDimension maxHeight = maxSize.height;
                            int dstHeight = Math.min(heightLimit, maxHeight instanceof PixelDimension ? ((PixelDimension) maxHeight).px : Integer.MAX_VALUE);
                            double widthRatio = (double) dstWidth / width;
                            double ratio = (double) dstHeight / height;
                            // ordinal 0 uses the larger ratio, ordinal 1 the smaller one
                            int ordinal = (dstWidth != Integer.MAX_VALUE && dstHeight != Integer.MAX_VALUE ? precision : Precision.FIT)
                                    .ordinal();
                            int difference;
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    CallbackDispatcher.noWhenBranchMatched();
                                    return null;
                                }
                                // Example: a 200×100 image and a 100×100 target give ratios 0.5
                                // and 1.0. The smaller pick is 0.5, and the width difference is
                                // 100.
                                if (!(widthRatio < ratio)) {
                                    difference = Math.abs(dstHeight - height);
                                } else {
                                    difference = Math.abs(dstWidth - width);
                                    ratio = widthRatio;
                                }
                            } else if (!(widthRatio > ratio)) {
                                difference = Math.abs(dstHeight - height);
                            } else {
                                difference = Math.abs(dstWidth - width);
                                ratio = widthRatio;
                            }
                            // A difference of at most one pixel is accepted regardless of ratio;
                            // 100 against 101 passes.
                            if (difference > 1) {
                                int exactnessOrdinal = exactness.ordinal();
                                if (exactnessOrdinal != 0) {
                                    if (exactnessOrdinal != 1) {
                                        CallbackDispatcher.noWhenBranchMatched();
                                        return null;
                                    }
                                    // With exactness ordinal 1, only ratios of 1 or less are
                                    // accepted; 0.5 in the example passes. Ordinal 0 needs a ratio
                                    // of exactly 1.0.
                                    if (!(ratio <= 1.0)) {
                                        return null;
                                    }
                                } else if (ratio != 1.0) {
                                    return null;
                                }
                            }
                        }
                    }
                    return cached;
                }
            }
        }
        return null;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        // Each branch first clears the pending image load on the activity's image view, then
        // starts the next screen from it.
        switch (this.type) {
            case 0:
                {
                    GifMainActivity activity = (GifMainActivity) target;
                    ImageRequests.with(activity).clear(activity.imageView);
                    UserSettings settings = Xtudr.preferenceStore;
                    // Opens the chat room with extras read from the stored user settings; the
                    // image thumb value is sent as both the thumb and the large thumb.
                    activity.startActivity(new Intent(UserSettings.getAppContext(), ChatRoomActivity.class).putExtra("message_nickname", settings.getUsuariotitusocket()).putExtra("message_image_thumb", settings.getUsuarioimagesocket()).putExtra("message_large_thumb", settings.getUsuarioimagesocket()).putExtra("message_status", settings.getUsuariostatussocket()).putExtra("conv_id", settings.getUsuarioconvsocket()).putExtra("message_dest", settings.getUsuarioprofilesocket()));
                    return;
                }
            case 6:
                {
                    MatchActivity activity = (MatchActivity) target;
                    ImageRequests.with(activity).clear(activity.imageView);
                    UserSettings settings = Xtudr.preferenceStore;
                    activity.startActivity(new Intent(UserSettings.getAppContext(), ChatRoomActivity.class).putExtra("message_nickname", settings.getUsuariotitusocket()).putExtra("message_image_thumb", settings.getUsuarioimagesocket()).putExtra("message_large_thumb", settings.getUsuarioimagesocket()).putExtra("message_status", settings.getUsuariostatussocket()).putExtra("conv_id", settings.getUsuarioconvsocket()).putExtra("message_dest", settings.getUsuarioprofilesocket()));
                    return;
                }
            case 11:
                {
                    OptionsActivity optionsActivity = (OptionsActivity) target;
                    ImageRequests.with(optionsActivity).clear(optionsActivity.imageView);
                    Intent intent = new Intent(optionsActivity, ActividadActivity.class);
                    // 131072 is Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, so an existing instance of
                    // that activity is brought forward rather than started again.
                    intent.setFlags(131072);
                    optionsActivity.startActivity(intent);
                    return;
                }
            case 14:
                {
                    ProfilePagerActivity profilePagerActivity = (ProfilePagerActivity) target;
                    ImageRequests.with(profilePagerActivity).clear(profilePagerActivity.imageView);
                    Intent intent = new Intent(profilePagerActivity, ActividadActivity.class);
                    intent.setFlags(131072);
                    profilePagerActivity.startActivity(intent);
                    return;
                }
            default:
                {
                    ResultPracticaActivity activity = (ResultPracticaActivity) target;
                    ImageRequests.with(activity).clear(activity.imageView);
                    UserSettings settings = Xtudr.preferenceStore;
                    activity.startActivity(new Intent(UserSettings.getAppContext(), ChatRoomActivity.class).putExtra("message_nickname", settings.getUsuariotitusocket()).putExtra("message_image_thumb", settings.getUsuarioimagesocket()).putExtra("message_large_thumb", settings.getUsuarioimagesocket()).putExtra("message_status", settings.getUsuariostatussocket()).putExtra("conv_id", settings.getUsuarioconvsocket()).putExtra("message_dest", settings.getUsuarioprofilesocket()));
                    return;
                }
        }
    }

    public final JSONArray getJsonArray(String str) {
        // An absent or empty value gives null; text that is not a JSON array is logged and also
        // gives null.
        String value = getString(str);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return new JSONArray(value);
        } catch (JSONException e) {
            Log.w("NotificationParams", "Malformed JSON for key " + shortKey(str) + ": " + value + ", falling back to default");
            return null;
        }
    }
}
