/*
 * Immutable holder for two Reference2 values, kept in constructor argument order.
 */
package unnamed;

public final class ReferencePair {
    public final Reference2 first;
    public final Reference2 second;

    public ReferencePair(Reference2 reference2, Reference2 reference22) {
        this.first = reference2;
        this.second = reference22;
    }
}
