/*
 * Holds two shared lazy values, each built by a class descriptor factory constructed with kind 27
 * or kind 28.
 */
package unnamed;

public abstract class ConverterHolder2 {

    public static final LazyValue2 CONVERTER_27 = new LazyValue2(new ClassDescriptorFactory((byte) 27));
    public static final LazyValue2 CONVERTER_28 = new LazyValue2(new ClassDescriptorFactory((byte) 28));
}
