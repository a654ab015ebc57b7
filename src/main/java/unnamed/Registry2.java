/*
 * Static holder whose initializer resolves the Registration class reference, wraps a
 * ComponentFactory built with byte 11 in a LazyValue2, and takes the default PlatformHelper.
 */
package unnamed;

public final class Registry2 {
    public static final Registry2 instance = new Registry2();
    public static final LazyValue2 encoder;
    public static final PlatformHelper sharedLogger;

    static {
        ClassRefs.of(Registration.class).resolve();
        ComponentFactory componentFactory = new ComponentFactory((byte) 11);
        encoder = new LazyValue2(componentFactory);
        sharedLogger = PlatformHelper.DEFAULT;
    }
}
