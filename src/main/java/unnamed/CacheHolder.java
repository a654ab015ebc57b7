/*
 * Interface exposing one shared CoroutineDispatcherKey instance as the static constant
 * defaultHolder.
 */
package unnamed;

public interface CacheHolder {
    public static final CoroutineDispatcherKey defaultHolder = new CoroutineDispatcherKey();
}
