/*
 * Makes a receiverless property reference whose one-argument invoke reads the value through get
 * and whose computeReflected returns the reference itself.
 */
package unnamed;

public abstract class TopLevelPropertyReference extends PropertyReferenceBase implements ObjectValueSource {
    public TopLevelPropertyReference(Class ownerClass, String name, String signature) {
        super(KCallableNoReceiver.NO_RECEIVER, ownerClass, name, signature, 0);
    }

    @Override
    public final ReflectedCallable computeReflected() {
        ClassRefs.factory.getClass();
        return this;
    }

    @Override
    public final Object invoke(Object p1) {
        return get(p1);
    }
}
