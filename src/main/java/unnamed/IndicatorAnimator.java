/*
 * Declares a final subtype of ItemAwareInput that adds no members of its own.
 */
package unnamed;

public final class IndicatorAnimator extends ItemAwareInput {
}
