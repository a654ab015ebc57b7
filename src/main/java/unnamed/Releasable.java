/*
 * Declares one method, release, taking nothing and returning nothing.
 */
package unnamed;

public interface Releasable {
    void release();
}
