/*
 * Adds no members; it only gives h22 implementations this named type.
 */
package unnamed;

public interface ExpandableTransitionListener extends h22 {
}
