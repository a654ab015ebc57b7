/*
 * Holds the given scope reference alongside a new Converter created once per instance.
 */
package unnamed;

public final class ConverterHolder {
    public final CoroutineScopeRef config;
    public final Converter converter;

    public ConverterHolder(CoroutineScopeRef config) {
        this.config = config;
        this.converter = new Converter((byte)12);
    }
}
