/*
 * Wraps a DescriptorData with a class reference. Almost every descriptor query is delegated to the
 * wrapped data, while the name is computed once with the class's simple name in angle brackets.
 * Equality and hashing combine the wrapped data and the class reference.
 */
package unnamed;

import java.util.List;

public final class TypeContextDescriptor implements SerialDescriptor
{
    public final DescriptorData baseDescriptor;
    public final KClassRef classifier;
    public final String descriptorName;
    
    public TypeContextDescriptor(final DescriptorData baseDescriptor, final KClassRef classifier) {
        this.baseDescriptor = baseDescriptor;
        this.classifier = classifier;
        // Computed once here. Worked example: serialName "Foo" and simple name "Bar" give
        // "Foo<Bar>". The cast means a classifier that is not a ClassRef throws
        // ClassCastException.
        this.descriptorName = baseDescriptor.serialName + '<' + ((ClassRef)classifier).getSimpleName() + '>';
    }
    
    @Override
    public final List getAnnotations() {
        return this.baseDescriptor.annotations;
    }
    
    @Override
    public final String getDescriptorName() {
        return this.descriptorName;
    }
    
    @Override
    public final SerialDescriptor getElementDescriptor(final int n) {
        // Index bounds come from the wrapped arrays; an index outside them throws
        // ArrayIndexOutOfBoundsException.
        return this.baseDescriptor.elementDescriptors[n];
    }
    
    @Override
    public final int getElementIndex(final String s) {
        return this.baseDescriptor.getElementIndex(s);
    }
    
    @Override
    public final List getElementAnnotations(final int n) {
        return this.baseDescriptor.elementAnnotations[n];
    }
    
    @Override
    public final String getElementName(final int n) {
        return this.baseDescriptor.elementNames[n];
    }
    
    @Override
    public final int getElementsCount() {
        return this.baseDescriptor.elementsCount;
    }
    
    @Override
    public final SerialKind2 getKind() {
        return this.baseDescriptor.kind;
    }
    
    @Override
    public final boolean isElementOptional(final int n) {
        return this.baseDescriptor.elementOptionality[n];
    }
    
    @Override
    public final boolean isInline() {
        // Fixed values that ignore the wrapped descriptor.
        return false;
    }
    
    @Override
    public final boolean isNullable() {
        return false;
    }
    
    @Override
    public final int hashCode() {
        final int hashCode = ((ClassRef)this.classifier).hashCode();
        // The classifier hash weighted by 31 plus the name hash. Equal instances produce the same
        // inputs, so this stays consistent with equals.
        return this.descriptorName.hashCode() + hashCode * 31;
    }
    
    @Override
    public final boolean equals(final Object o) {
        final boolean b = o instanceof TypeContextDescriptor;
        TypeContextDescriptor typeContextDescriptor2;
        if (b) {
            typeContextDescriptor2 = (TypeContextDescriptor)o;
        }
        else {
            typeContextDescriptor2 = null;
        }
        if (typeContextDescriptor2 != null) {
            final TypeContextDescriptor typeContextDescriptor3 = this;
            // The name is not compared here because it is built from these two parts.
            if (typeContextDescriptor3.baseDescriptor.equals(typeContextDescriptor2.baseDescriptor) && typeContextDescriptor2.classifier.equals(typeContextDescriptor3.classifier)) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final String toString() {
        return "ContextDescriptor(kClass: " + this.classifier + ", original: " + this.baseDescriptor + ')';
    }
}
