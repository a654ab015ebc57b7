/*
 * Single-method contract for objects that can be destroyed on request.
 */
package unnamed;

public interface Destroyable {
    void destroy();
}
