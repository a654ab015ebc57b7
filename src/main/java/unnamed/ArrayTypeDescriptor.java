/*
 * Wraps another descriptor and reports its serial name with "Array" appended, so an element named
 * "Foo" yields "FooArray"; everything else is inherited.
 */
package unnamed;

public final class ArrayTypeDescriptor extends ElementDescriptorWrapper {

    public final String arrayName;

    public ArrayTypeDescriptor(SerialDescriptor serialDescriptor) {
        super(serialDescriptor);
        serialDescriptor.getClass();
        this.arrayName = serialDescriptor.getSerialName() + "Array";
    }

    @Override // unnamed.SerialDescriptor
    public final String getSerialName() {
        return this.arrayName;
    }
}
