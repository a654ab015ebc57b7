/*
 * Lists five positions, with NONE standing for no side.
 */
package unnamed;

public enum Side {
    LEFT,
    RIGHT,
    TOP,
    BOTTOM,
    NONE;
}
