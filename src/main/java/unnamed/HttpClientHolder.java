/*
 * Holds one shared value, built on first access through a synchronized lazy holder.
 */
package unnamed;

public abstract class HttpClientHolder {
    public static final SynchronizedLazyImpl httpClient = new SynchronizedLazyImpl(new ComponentFactory((byte) 8));
}
