/*
 * A marker type whose only behaviour is a fixed toString of "RectangleShape".
 */
package unnamed;

public final class RectangleShape {
    @Override
    public final String toString() {
        return "RectangleShape";
    }
}
