/*
 * Empty ViewBase subclass that declares no members of its own.
 */
package unnamed;

public final class ZoomViewDelegate extends ViewBase {
}
