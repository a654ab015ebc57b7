/*
 * Groups three cache-related objects with a size; the Context constructor stores the context in
 * objectIdSelector and a new dispatcher key in memoryCache, and leaves diskCache null.
 */
package unnamed;

import android.content.Context;

public final class ImageCacheConfig {
    public Object diskCache;
    /**
     * 41943040 is 40 × 1024 × 1024; only the Context constructor keeps this default.
     */
    public int diskCacheSize = 41943040;
    public final Object memoryCache;
    public final Object objectIdSelector;

    public ImageCacheConfig(CacheLayer cacheLayer, CacheLayer cacheLayer2, CacheLayer cacheLayer3, int i) {
        this.diskCache = cacheLayer;
        this.memoryCache = cacheLayer2;
        this.objectIdSelector = cacheLayer3;
        this.diskCacheSize = i;
    }

    public ImageCacheConfig(Context context) {
        this.objectIdSelector = context;
        this.memoryCache = new CoroutineDispatcherKey();
    }
}
