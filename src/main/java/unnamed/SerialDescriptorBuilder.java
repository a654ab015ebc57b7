/*
 * Fills a ClassDescriptorBuilder for a sealed-class serializer and chooses what to add by kind.
 * Kind 0 builds the outer descriptor with a "type" element and a "value" element. The value
 * descriptor is built with a second instance of kind 1, which adds one element per entry of the
 * serializer's subclassSerializers map, named by the map key. Any kind other than 0 takes that
 * subclass branch. Each call returns Unit.INSTANCE.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SerialDescriptorBuilder implements DismissProgressListener {

    public final byte kind;
    public final GeneratedSerializer serializer;

    public SerialDescriptorBuilder(GeneratedSerializer sealedClassSerializer, byte kind) {
        this.kind = kind;
        this.serializer = sealedClassSerializer;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        GeneratedSerializer classDescriptorBuilder = this.serializer;
        ClassDescriptorBuilder classDescriptorBuilder1 = (ClassDescriptorBuilder) obj;
        switch (kind) {
            case 0:
                // getClass() on the argument throws NullPointerException when it is null; its
                // result is unused.
                classDescriptorBuilder1.getClass();
                ClassDescriptorBuilder.element(classDescriptorBuilder1, "type", EmptyCoroutineContext.descriptor);
                // The value descriptor's name embeds the base class's simple name, for example
                // Sealed<Shape>.
                ClassDescriptorBuilder.element(classDescriptorBuilder1, "value", Bounds2.buildDescriptor("kotlinx.serialization.Sealed<" + classDescriptorBuilder.baseClass.getSimpleName() + '>', SerialKind.valueKind, new SerialDescriptor[0], new SerialDescriptorBuilder(classDescriptorBuilder, (byte) 1)));
                List list = classDescriptorBuilder.annotations;
                list.getClass();
                classDescriptorBuilder1.annotations = list;
                return unit;

            default:
                classDescriptorBuilder1.getClass();
                for (Map.Entry entry : (Set<Map.Entry>) classDescriptorBuilder.subclassSerializers.entrySet()) {
                    ClassDescriptorBuilder.element(classDescriptorBuilder1, (String) entry.getKey(), ((ObjectSerializer) entry.getValue()).getDescriptor());
                }
                return unit;
        }
    }
}
