/*
 * Returns the shared DeviceInfoSerializer.a on every call.
 */
package unnamed;

public final class SerializerCompanion {
    public final ObjectSerializer serializer() {
        return DeviceInfoSerializer.a;
    }
}
