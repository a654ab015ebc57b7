/*
 * Returns the shared AppInfoSerializer instance as the serializer.
 */
package unnamed;

public final class SerializerAccess {
    public final ObjectSerializer serializer() {
        return AppInfoSerializer.INSTANCE;
    }
}
