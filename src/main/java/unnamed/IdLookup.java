/*
 * Resolves a string key to a Long through wf1.H, passing scopeRef, true, false and a kp0 built
 * from the key.
 */
package unnamed;

public final class IdLookup {
    public final if3 scopeRef;
    public final b4 cache;
    public IdLookup(if3 scopeRef) {
        this.scopeRef = scopeRef;
        this.cache = new b4((byte) 6);
    }
    public final Long lookup(String key) {
        return (Long) wf1.H(scopeRef, true, false, new kp0(key, (byte) 3));
    }
}
