/*
 * Supplies a value on demand by passing the stored source through ArrayUtils2.wrap. Both switch
 * branches make the same call, so the kind byte does not change the result.
 */
package unnamed;

public final class ThunkInvoker implements ProviderFunction {
    public final byte kind;
    public final ThunkSource source;

    public ThunkInvoker(ThunkSource thunkSource, byte b) {
        this.kind = b;
        this.source = thunkSource;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ArrayUtils2.wrap(this.source);
            default:
                return ArrayUtils2.wrap(this.source);
        }
    }
}
