/*
 * Joins ItemCallback and ProviderFunction into one type without adding members.
 */
package unnamed;

public interface ViewActionCallbacks extends ItemCallback, ProviderFunction {
}
