/*
 * Adds no fields or methods; every behavior is inherited from Ticker.
 */
package unnamed;

public final class EmptyVariant extends Ticker {
}
