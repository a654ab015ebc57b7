/*
 * Keeps one CachedSpan per long key, created on the first request and returned on later ones.
 * getOrCreateSpan locks on the map, so concurrent callers with the same key get the same instance.
 * The constructor takes its id from the shared counter; index and name are not stored.
 */
package unnamed;

import androidx.collection.LongObjectMapKt;
import androidx.collection.MutableLongObjectMap;
import androidx.collection.ScatterMapKt;

public class SpanCache extends IdentifiedScope {
    public final MutableLongObjectMap longObjectMap;
    public volatile CachedSpan primarySpan;
    public volatile CachedSpan secondarySpan;

    public SpanCache(ScopeOwner owner, int index, String name) {
        super(owner, IdCounters.counter.incrementAndGet());
        this.longObjectMap = LongObjectMapKt.mutableLongObjectMapOf();
        ScatterMapKt.mutableScatterMapOf();
    }

    /**
     * extra and label are used only when the key is new; for an existing key they are ignored.
     */
    public CachedSpan getOrCreateSpan(long key, long extra, String label) {
        CachedSpan span;
        synchronized (this.longObjectMap) {
            MutableLongObjectMap mutableLongObjectMap = this.longObjectMap;
            Object obj = mutableLongObjectMap.get(key);
            if (obj == null) {
                CachedSpan created = new CachedSpan(key, extra, label, this);
                mutableLongObjectMap.set(key, created);
                obj = created;
            }
            span = (CachedSpan) obj;
        }
        return span;
    }
}
