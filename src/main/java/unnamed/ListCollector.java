/*
 * Drains one of two provider lists on a ComponentRegistry: kind 0 uses pendingProviders, and any
 * other kind uses pendingDeferredProviders. Each provider is invoked in list order and must return
 * a List. The results are concatenated, and the registry field is then replaced with
 * EmptyAnnotations.instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListCollector implements ProviderFunction
{
    public final byte kind;
    public final ComponentRegistry source;
    
    public ListCollector(final ComponentRegistry source, final byte kind) {
        this.kind = kind;
        this.source = source;
    }
    
    @Override
    public final Object invoke() {
        final byte kind = this.kind;
        final EmptyAnnotations instance = EmptyAnnotations.instance;
        int i = 0;
        final ComponentRegistry source = this.source;
        switch (kind) {
            default: {
                final List list = source.pendingDeferredProviders;
                final ArrayList list2 = new ArrayList();
                // Example: providers returning [a] and [b, c] yield [a, b, c]; if one throws, the
                // field keeps its old list.
                for (int size = list.size(); i < size; ++i) {
                    CollectionUtils.addAll(list2, (List)((ProviderFunction)list.get(i)).invoke());
                }
                // The field is swapped only after every provider has run, so a later call reads
                // the replacement list instead of rerunning these providers.
                source.pendingDeferredProviders = instance;
                return list2;
            }
            case 0: {
                final List list3 = source.pendingProviders;
                final ArrayList list4 = new ArrayList();
                for (int size2 = list3.size(); i < size2; ++i) {
                    CollectionUtils.addAll(list4, (List)((ProviderFunction)list3.get(i)).invoke());
                }
                source.pendingProviders = instance;
                return list4;
            }
        }
    }
}
