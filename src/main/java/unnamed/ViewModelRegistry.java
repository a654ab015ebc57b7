/*
 * Groups six objects, each built with its own byte kind. keySelector and factory are mutable and
 * can be swapped, while the three stores and the lazy cache stay fixed for the registry's
 * lifetime.
 */
package unnamed;

public final class ViewModelRegistry {
    public DismissProgressListener keySelector = new MappingFunction((byte) 24);
    public ProviderFunction factory = new ProviderFactory((byte) 13);
    public final ProviderFactory primaryStore = new ProviderFactory((byte) 14);
    public final ProviderFactory secondaryStore = new ProviderFactory((byte) 15);
    public final ProviderFactory tertiaryStore = new ProviderFactory((byte) 16);
    public final LazyCache lazyCache = new LazyCache((byte) 12);
}
