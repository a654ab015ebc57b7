/*
 * Three traversal outcomes, declared in the order TERMINATE, NEXT, SKIP, which sets their
 * ordinals.
 */
package unnamed;

public enum TraversalAction {
    TERMINATE,
    NEXT,
    SKIP
}
