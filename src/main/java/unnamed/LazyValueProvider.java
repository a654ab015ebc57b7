/*
 * Supplies a value on demand from its owner, with kind choosing the source. Kind 0 returns the
 * info of the AppInfoHolder from owner.appInfo.getValue(). Any other kind resolves process names
 * from the owner's context.
 */
package unnamed;

public final class LazyValueProvider implements ProviderFunction {
    public final byte kind;
    public final ProcessInfoProvider2 owner;

    public LazyValueProvider(ProcessInfoProvider2 processInfoProvider2, byte b) {
        this.kind = b;
        this.owner = processInfoProvider2;
    }

    @Override // unnamed.ProviderFunction
    public final Object invoke() {
        byte b = this.kind;
        ProcessInfoProvider2 processInfoProvider2 = this.owner;
        switch (b) {
            case 0:
                return ((AppInfoHolder) processInfoProvider2.appInfo.getValue()).info;
            default:
                return ProcessNames.resolve(processInfoProvider2.context);
        }
    }
}
