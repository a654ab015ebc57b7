/*
 * Adapts four untyped arguments to SieveCache.b, casting the fourth to Boolean.
 */
package unnamed;

import androidx.collection.SieveCache;

public final class SieveCacheInvoker implements QuadFunction {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        return SieveCache.b(obj, obj2, obj3, (Boolean) obj4);
    }
}
