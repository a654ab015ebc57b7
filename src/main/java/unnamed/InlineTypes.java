package unnamed;

import java.util.Set;

/**
 * Keeps a fixed set of four descriptor instances. A descriptor qualifies only if it reports itself
 * as inline and also belongs to that set.
 */
public abstract class InlineTypes {
    public static final Set<TypeDescriptor> inlineTypes;

    public static final boolean isInlineSupported(TypeDescriptor descriptor) {
        // isInline is checked first, so the set lookup is skipped for descriptors that are not
        // inline.
        return descriptor.isInline() && inlineTypes.contains(descriptor);
    }
    static{
        inlineTypes = ArrayUtils.asSet(new TypeDescriptor[] {
                InlineDescriptorA.INSTANCE,
                InlineDescriptorB.INSTANCE,
                InlineDescriptorC.INSTANCE,
                InlineDescriptorD.INSTANCE});
    }
}
